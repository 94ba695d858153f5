/*
 * Names a conference and the user IDs to remove from it.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class KickMembersReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 被踢人的userId列表
     */
    public ArrayList<String> kickedUserList;

    public KickMembersReq(String confId, ArrayList<String> kickedUserList) {
        this.confId = "";
        this.confId = confId;
        // The list is stored by reference, not copied, so later changes by the caller show up here
        // and through getKickedUserList.
        this.kickedUserList = kickedUserList;
    }

    public String getConfId() {
        return this.confId;
    }

    public ArrayList<String> getKickedUserList() {
        return this.kickedUserList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("KickMembersReq{confId=");
        builder.append(this.confId);
        builder.append(",kickedUserList=");
        builder.append(this.kickedUserList);
        builder.append("}");
        return builder.toString();
    }

    /**
     * kickedUserList stays null with this constructor until the public field is set.
     */
    public KickMembersReq() {
        this.confId = "";
    }
}
