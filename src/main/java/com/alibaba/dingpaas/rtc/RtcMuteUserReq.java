/*
 * Requests a mute switch for one user in a conference, carrying the conference ID, the target user
 * ID and a boolean.
 */
package com.alibaba.dingpaas.rtc;

public final class RtcMuteUserReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 被静音人ID
     */
    public String userId ;
    /**
     * 开关状态
     */
    public boolean open;

    /**
     * confId and userId are both Strings, so passing them in swapped order compiles and is stored
     * as given.
     */
    public RtcMuteUserReq(String confId, String userId, boolean open) {
        this.confId = "";
        this.userId = "";
        this.open = false;
        this.confId = confId;
        this.userId = userId;
        this.open = open;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getOpen() {
        return this.open;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Prints text such as RtcMuteUserReq{confId=c1,userId=u2,open=true}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RtcMuteUserReq{confId=");
        builder.append(this.confId);
        builder.append(",userId=");
        builder.append(this.userId);
        builder.append(",open=");
        builder.append(this.open);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Defaults are empty IDs and open false.
     */
    public RtcMuteUserReq() {
        this.confId = "";
        this.userId = "";
        this.open = false;
    }
}
