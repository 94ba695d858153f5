/*
 * Requests a conference-wide mute switch, given by conference ID and a boolean.
 */
package com.alibaba.dingpaas.rtc;

public final class RtcMuteAllReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 全局静音开关
     */
    public boolean open;

    /**
     * The arguments replace the defaults directly, so a null confId stays null.
     */
    public RtcMuteAllReq(String confId, boolean open) {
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
     * Prints text such as RtcMuteAllReq{confId=c1,open=true}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RtcMuteAllReq{confId=");
        builder.append(this.confId);
        builder.append(",open=");
        builder.append(this.open);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Defaults are an empty confId and open false.
     */
    public RtcMuteAllReq() {
        this.confId = "";
        this.open = false;
    }
}
