/*
 * Returns the conference info model, a version and a heartbeat period in milliseconds after a join
 * report.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportJoinStatusRsp {
    /**
     * 会议信息模型
     */
    public ConfInfoModel confInfo ;
    /**
     * 版本
     */
    public long version;
    /**
     * 心跳周期
     */
    public long heartBeatPeriodMillis;

    /**
     * confInfo is stored as passed, possibly null; heartBeatPeriodMillis is a long of
     * milliseconds, so 5000 means five seconds, and no check rejects 0 or negative values.
     */
    public ReportJoinStatusRsp(ConfInfoModel confInfo, long version, long heartBeatPeriodMillis) {
        this.version = 0L;
        this.heartBeatPeriodMillis = 0L;
        this.confInfo = confInfo;
        this.version = version;
        this.heartBeatPeriodMillis = heartBeatPeriodMillis;
    }

    public ConfInfoModel getConfInfo() {
        return this.confInfo;
    }

    public long getHeartBeatPeriodMillis() {
        return this.heartBeatPeriodMillis;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * confInfo prints through its own toString, or as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReportJoinStatusRsp{confInfo=");
        builder.append(this.confInfo);
        builder.append(",version=");
        builder.append(this.version);
        builder.append(",heartBeatPeriodMillis=");
        builder.append(this.heartBeatPeriodMillis);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Here confInfo stays null and both longs are 0.
     */
    public ReportJoinStatusRsp() {
        this.version = 0L;
        this.heartBeatPeriodMillis = 0L;
    }
}
