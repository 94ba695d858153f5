/*
 * Pairs a live uuid with a transaction id for a start-playback-timing request. Both are public
 * strings that default to empty and are read through getters.
 */
package com.alibaba.dingpaas.live;

/**
 * 开始回放计时的请求
 */
public final class StartPlaybackTimingReq {

    /**
     * Takes uuid first and transId second. Both are Strings, so a swapped call still compiles.
     */
    public StartPlaybackTimingReq(String uuid, String transId) {
        this.uuid = uuid;
        this.transId = transId;
    }

    public StartPlaybackTimingReq() {
    }

    /**
     * 直播uuid
     */
    public String uuid = "";

    /**
     * 事务id
     */
    public String transId = "";

    public String getTransId() {
        return transId;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("StartPlaybackTimingReq{");
        ret.append("uuid=").append(uuid).append(",");
        ret.append("transId=").append(transId).append("}");
        return ret.toString();
    }
}
