/*
 * Requests recording of a conference at an int resolution type.
 */
package com.alibaba.dingpaas.rtc;

public final class StartRecordReq {
    /**
     * 会议ID
     */
    public String confId;
    /**
     * 分辨率
     */
    public int resolutionType;

    /**
     * resolutionType is stored with no check, so any int, including 0 or a negative value, is kept
     * as given.
     */
    public StartRecordReq(String confId, int resolutionType) {
        this.confId = "";
        this.resolutionType = 0;
        this.confId = confId;
        this.resolutionType = resolutionType;
    }

    public String getConfId() {
        return this.confId;
    }

    public int getResolutionType() {
        return this.resolutionType;
    }

    /**
     * Prints text such as StartRecordReq{confId=c1,resolutionType=2}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StartRecordReq{confId=");
        builder.append(this.confId);
        builder.append(",resolutionType=");
        builder.append(this.resolutionType);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Defaults are an empty confId and resolutionType 0.
     */
    public StartRecordReq() {
        this.confId = "";
        this.resolutionType = 0;
    }
}
