/*
 * Carries the result of a live-plugin creation: ids, title, playback, push and live-page
 * addresses, time values, duration, status and introduction. Each of the thirteen fields is
 * public, mutable and exposed through a getter. The thirteen-argument constructor assigns each
 * argument to the field of the same name. The no-arg constructor leaves strings empty and numbers
 * at zero, and toString renders the fields in declaration order.
 */
package com.alibaba.dingpaas.live;

/**
 * LivePluginCreateReq的响应
 */
public final class LivePluginCreateRsp {

    /**
     * Parameter order follows field declaration order, not the alphabetical getter order. The five
     * adjacent longs, createDate through duration, and the Strings pushUrl and liveUrl share
     * types, so swapped arguments still compile and callers must keep this exact order.
     */
    public LivePluginCreateRsp(String anchorId, String uuid, String title, String playUrl, long createDate, long endDate, long preStartDate, long preEndDate, long duration, String pushUrl, String liveUrl, int status, String introduction) {
        this.anchorId = anchorId;
        this.uuid = uuid;
        this.title = title;
        this.playUrl = playUrl;
        this.createDate = createDate;
        this.endDate = endDate;
        this.preStartDate = preStartDate;
        this.preEndDate = preEndDate;
        this.duration = duration;
        this.pushUrl = pushUrl;
        this.liveUrl = liveUrl;
        this.status = status;
        this.introduction = introduction;
    }

    /**
     * Every field stays at its declared default, so a fresh response reads as status 0 with empty
     * strings and zero times.
     */
    public LivePluginCreateRsp() {
    }

    /**
     * 直播主播id
     */
    public String anchorId = "";

    /**
     * 直播ID
     */
    public String uuid = "";

    /**
     * 直播标题
     */
    public String title = "";

    /**
     * 播放地址
     */
    public String playUrl = "";

    /**
     * 直播开始时间
     */
    public long createDate = 0;

    /**
     * 直播结束时间
     */
    public long endDate = 0;

    /**
     * 预计开始时间
     */
    public long preStartDate = 0;

    /**
     * 预计结束时间
     */
    public long preEndDate = 0;

    /**
     * 直播时长
     */
    public long duration = 0;

    /**
     * 直播推流地址
     */
    public String pushUrl = "";

    /**
     * 直播页地址
     */
    public String liveUrl = "";

    /**
     * 直播状态
     */
    public int status = 0;

    /**
     * 简介
     */
    public String introduction = "";

    public String getAnchorId() {
        return anchorId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getPreEndDate() {
        return preEndDate;
    }

    public long getPreStartDate() {
        return preStartDate;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    /**
     * Returns the raw int status. 0 is also the value the no-arg constructor leaves, so an unset
     * status cannot be told apart from a status of 0.
     */
    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Uses the same field order as the constructor, with commas and no spaces, and closes with
        // "}".
        StringBuilder ret = new StringBuilder();
        ret.append("LivePluginCreateRsp{");
        ret.append("anchorId=").append(anchorId).append(",");
        ret.append("uuid=").append(uuid).append(",");
        ret.append("title=").append(title).append(",");
        ret.append("playUrl=").append(playUrl).append(",");
        ret.append("createDate=").append(createDate).append(",");
        ret.append("endDate=").append(endDate).append(",");
        ret.append("preStartDate=").append(preStartDate).append(",");
        ret.append("preEndDate=").append(preEndDate).append(",");
        ret.append("duration=").append(duration).append(",");
        ret.append("pushUrl=").append(pushUrl).append(",");
        ret.append("liveUrl=").append(liveUrl).append(",");
        ret.append("status=").append(status).append(",");
        ret.append("introduction=").append(introduction).append("}");
        return ret.toString();
    }
}
