/*
 * Holds one page of link-mic applicants, together with a flag for further pages and an overall
 * count.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class ListApplyLinkMicUserRsp {
    /**
     * 申请连麦人员信息
     */
    public ArrayList<ConfUserModel> userList;
    /**
     * 是否有下页
     */
    public boolean hasMore;
    /**
     * 总数
     */
    public int totalCount;

    /**
     * userList gets no default, so it is exactly the list passed in, possibly null; totalCount and
     * userList.size() are separate values and nothing here keeps them equal.
     */
    public ListApplyLinkMicUserRsp(ArrayList<ConfUserModel> userList, boolean hasMore, int totalCount) {
        this.hasMore = false;
        this.totalCount = 0;
        this.userList = userList;
        this.hasMore = hasMore;
        this.totalCount = totalCount;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public ArrayList<ConfUserModel> getUserList() {
        return this.userList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ListApplyLinkMicUserRsp{userList=");
        builder.append(this.userList);
        builder.append(",hasMore=");
        builder.append(this.hasMore);
        builder.append(",totalCount=");
        builder.append(this.totalCount);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Here userList stays null, hasMore false and totalCount 0, so toString shows
     * userList=null,hasMore=false,totalCount=0.
     */
    public ListApplyLinkMicUserRsp() {
        this.hasMore = false;
        this.totalCount = 0;
    }
}
