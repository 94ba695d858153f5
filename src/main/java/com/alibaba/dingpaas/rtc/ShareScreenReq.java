/*
 * Requests starting or stopping screen sharing in a conference through a boolean.
 */
package com.alibaba.dingpaas.rtc;

public final class ShareScreenReq {
    /**
     * 会议ID
     */
    public String confId;
    /**
     * 共享屏幕开关状态
     */
    public boolean open;

    /**
     * The defaults are replaced at once, so a null confId is stored as null.
     */
    public ShareScreenReq(String confId, boolean open) {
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
     * Prints text such as ShareScreenReq{confId=c1,open=true}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShareScreenReq{confId=");
        builder.append(this.confId);
        builder.append(",open=");
        builder.append(this.open);
        builder.append("}");
        return builder.toString();
    }

    /**
     * An unfilled request has an empty confId and open false.
     */
    public ShareScreenReq() {
        this.confId = "";
        this.open = false;
    }
}
