/*
 * Asks to push a conference's stream to an RTMP address at a given resolution type.
 */
package com.alibaba.dingpaas.rtc;

public final class PushLiveStreamReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * rtmp地址
     */
    public String rtmpUrl;
    /**
     * 画面分辨率
     */
    public int resolutionType;

    /**
     * rtmpUrl is stored as given, with no format or scheme check, and resolutionType is an int
     * code whose values this class does not define.
     */
    public PushLiveStreamReq(String confId, String rtmpUrl, int resolutionType) {
        this.confId = "";
        this.rtmpUrl = "";
        this.resolutionType = 0;
        this.confId = confId;
        this.rtmpUrl = rtmpUrl;
        this.resolutionType = resolutionType;
    }

    public String getConfId() {
        return this.confId;
    }

    public int getResolutionType() {
        return this.resolutionType;
    }

    public String getRtmpUrl() {
        return this.rtmpUrl;
    }

    /**
     * The RTMP address is printed in full by toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PushLiveStreamReq{confId=");
        builder.append(this.confId);
        builder.append(",rtmpUrl=");
        builder.append(this.rtmpUrl);
        builder.append(",resolutionType=");
        builder.append(this.resolutionType);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Defaults are an empty confId and rtmpUrl and a resolutionType of 0.
     */
    public PushLiveStreamReq() {
        this.confId = "";
        this.rtmpUrl = "";
        this.resolutionType = 0;
    }
}
