/*
 * Holds the request data for creating a live-plugin entry: anchor id, title, planned start and end
 * values and an introduction. All of these are public mutable fields with getters. The
 * five-argument constructor copies its arguments as given. The no-arg constructor keeps the field
 * defaults of empty strings and zero.
 */
package com.alibaba.dingpaas.live;

/**
 * 创建直播扩展信息的请求
 */
public final class LivePluginCreateReq {

    /**
     * Arguments are stored without checks, so passing null replaces the empty-string default, and
     * a later toString then prints it as "null".
     */
    public LivePluginCreateReq(String anchorId, String title, long preStartDate, long preEndDate, String introduction) {
        this.anchorId = anchorId;
        this.title = title;
        this.preStartDate = preStartDate;
        this.preEndDate = preEndDate;
        this.introduction = introduction;
    }

    public LivePluginCreateReq() {
    }

    /**
     * 直播主播id
     */
    public String anchorId = "";

    /**
     * 直播标题
     */
    public String title = "";

    /**
     * 预计开始时间
     */
    public long preStartDate = 0;

    /**
     * 预计结束时间
     */
    public long preEndDate = 0;

    /**
     * 简介
     */
    public String introduction = "";

    public String getAnchorId() {
        return anchorId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getPreEndDate() {
        return preEndDate;
    }

    public long getPreStartDate() {
        return preStartDate;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Fields are joined with commas and no spaces. For example, anchorId "a1", title "t", 100,
        // 200 and an empty introduction give
        // "LivePluginCreateReq{anchorId=a1,title=t,preStartDate=100,preEndDate=200,introduction=}".
        StringBuilder ret = new StringBuilder();
        ret.append("LivePluginCreateReq{");
        ret.append("anchorId=").append(anchorId).append(",");
        ret.append("title=").append(title).append(",");
        ret.append("preStartDate=").append(preStartDate).append(",");
        ret.append("preEndDate=").append(preEndDate).append(",");
        ret.append("introduction=").append(introduction).append("}");
        return ret.toString();
    }
}
