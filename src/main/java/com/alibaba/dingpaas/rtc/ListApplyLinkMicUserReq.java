/*
 * Requests one page of a conference's link-mic applicants by conference ID, page index and page
 * size.
 */
package com.alibaba.dingpaas.rtc;

public final class ListApplyLinkMicUserReq {
    /**
     * 会议ID
     */
    public String confId;
    /**
     * 页序号
     */
    public int pageIndex;
    /**
     * 页大小
     */
    public int pageSize;

    /**
     * No range checks are done: zero, negative or oversized page values are stored as given, and
     * this class does not fix whether pageIndex counts from 0 or 1.
     */
    public ListApplyLinkMicUserReq(String confId, int pageIndex, int pageSize) {
        this.confId = "";
        this.pageIndex = 0;
        this.pageSize = 0;
        this.confId = confId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getConfId() {
        return this.confId;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ListApplyLinkMicUserReq{confId=");
        builder.append(this.confId);
        builder.append(",pageIndex=");
        builder.append(this.pageIndex);
        builder.append(",pageSize=");
        builder.append(this.pageSize);
        builder.append("}");
        return builder.toString();
    }

    /**
     * With this constructor pageIndex and pageSize are both 0 until the public fields are
     * assigned.
     */
    public ListApplyLinkMicUserReq() {
        this.confId = "";
        this.pageIndex = 0;
        this.pageSize = 0;
    }
}
