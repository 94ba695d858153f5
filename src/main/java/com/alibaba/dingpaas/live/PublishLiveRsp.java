/*
 * Holds the result of publishing a live session: its id, push address, live-page address and
 * integer status. These are public mutable fields with getters, plus a toString that lists them in
 * declaration order.
 */
package com.alibaba.dingpaas.live;

/**
 * 发布直播的响应
 */
public final class PublishLiveRsp {

    /**
     * Stores the four arguments unchanged, so null arguments replace the empty-string defaults.
     */
    public PublishLiveRsp(String uuid, String pushUrl, String liveUrl, int status) {
        this.uuid = uuid;
        this.pushUrl = pushUrl;
        this.liveUrl = liveUrl;
        this.status = status;
    }

    public PublishLiveRsp() {
    }

    /**
     * 直播ID
     */
    public String uuid = "";

    /**
     * 直播推流地址
     */
    public String pushUrl = "";

    /**
     * 直播页地址
     */
    public String liveUrl = "";

    /**
     * 直播状态
     */
    public int status = 0;

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // For example, uuid "u1", empty addresses and status 1 give
        // "PublishLiveRsp{uuid=u1,pushUrl=,liveUrl=,status=1}".
        StringBuilder ret = new StringBuilder();
        ret.append("PublishLiveRsp{");
        ret.append("uuid=").append(uuid).append(",");
        ret.append("pushUrl=").append(pushUrl).append(",");
        ret.append("liveUrl=").append(liveUrl).append(",");
        ret.append("status=").append(status).append("}");
        return ret.toString();
    }
}
