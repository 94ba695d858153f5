/*
 * Names the conference whose live stream push should stop.
 */
package com.alibaba.dingpaas.rtc;

public final class StopLiveStreamReq {
    /**
     * 会议ID
     */
    public String confId;

    /**
     * The empty default is replaced at once, so a null confId is stored and printed as null.
     */
    public StopLiveStreamReq(String confId) {
        this.confId = "";
        this.confId = confId;
    }

    public String getConfId() {
        return this.confId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StopLiveStreamReq{confId=");
        builder.append(this.confId);
        builder.append("}");
        return builder.toString();
    }

    public StopLiveStreamReq() {
        this.confId = "";
    }
}
