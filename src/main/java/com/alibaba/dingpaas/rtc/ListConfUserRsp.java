/*
 * Holds one page of conference participants, together with a flag for further pages and an overall
 * count.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class ListConfUserRsp {
    /**
     * 与会人员信息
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
     * userList gets no default and is stored by reference, possibly null; totalCount is set on its
     * own and need not equal the list's size.
     */
    public ListConfUserRsp(ArrayList<ConfUserModel> userList, boolean hasMore, int totalCount) {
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
        builder.append("ListConfUserRsp{userList=");
        builder.append(this.userList);
        builder.append(",hasMore=");
        builder.append(this.hasMore);
        builder.append(",totalCount=");
        builder.append(this.totalCount);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Here userList stays null, hasMore false and totalCount 0; toString then prints
     * userList=null.
     */
    public ListConfUserRsp() {
        this.hasMore = false;
        this.totalCount = 0;
    }
}
