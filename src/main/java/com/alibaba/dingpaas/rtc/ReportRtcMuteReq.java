/*
 * Reports a client's microphone on/off state for a conference.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportRtcMuteReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 麦克风开关状态
     */
    public boolean open;

    /**
     * The false default for open is replaced by the argument; a null confId stays null.
     */
    public ReportRtcMuteReq(String confId, boolean open) {
        this.confId = "";
        this.open = false;
        this.confId = confId;
        this.open = open;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getOpen() {
        return this.open;
    }

    /**
     * Prints text such as ReportRtcMuteReq{confId=c1,open=false}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReportRtcMuteReq{confId=");
        builder.append(this.confId);
        builder.append(",open=");
        builder.append(this.open);
        builder.append("}");
        return builder.toString();
    }

    /**
     * An unfilled request has an empty confId and open false.
     */
    public ReportRtcMuteReq() {
        this.confId = "";
        this.open = false;
    }
}
