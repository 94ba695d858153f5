/*
 * Reports whether starting playback timing succeeded and carries a transaction id. success
 * defaults to false and transId to an empty string.
 */
package com.alibaba.dingpaas.live;

/**
 * StartPlaybackTimingReq的响应
 */
public final class StartPlaybackTimingRsp {

    public StartPlaybackTimingRsp(boolean success, String transId) {
        this.success = success;
        this.transId = transId;
    }

    /**
     * With this constructor the response reads as a failure until success is set, since false is
     * the field default.
     */
    public StartPlaybackTimingRsp() {
    }

    /**
     * 结果
     */
    public boolean success = false;

    /**
     * 事务id
     */
    public String transId = "";

    public boolean getSuccess() {
        return success;
    }

    public String getTransId() {
        return transId;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("StartPlaybackTimingRsp{");
        ret.append("success=").append(success).append(",");
        ret.append("transId=").append(transId).append("}");
        return ret.toString();
    }
}
