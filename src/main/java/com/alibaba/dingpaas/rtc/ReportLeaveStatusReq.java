/*
 * Reports leaving a conference, with an error code string alongside the conference ID.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportLeaveStatusReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 错误码
     */
    public String errorCode;

    /**
     * Both string defaults are replaced by the arguments, so null inputs remain null and print as
     * null in toString.
     */
    public ReportLeaveStatusReq(String confId, String errorCode) {
        this.confId = "";
        this.errorCode = "";
        this.confId = confId;
        this.errorCode = errorCode;
    }

    public String getConfId() {
        return this.confId;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReportLeaveStatusReq{confId=");
        builder.append(this.confId);
        builder.append(",errorCode=");
        builder.append(this.errorCode);
        builder.append("}");
        return builder.toString();
    }

    /**
     * An empty errorCode is the default when nothing is reported.
     */
    public ReportLeaveStatusReq() {
        this.confId = "";
        this.errorCode = "";
    }
}
