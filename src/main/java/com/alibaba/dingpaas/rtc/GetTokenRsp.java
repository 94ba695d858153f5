/*
 * Carries a token response as six public, mutable fields. The full constructor fills them all. The
 * no-arg constructor leaves every string empty and the timestamp zero. toString joins the fields
 * in declaration order.
 */
package com.alibaba.dingpaas.rtc;

public final class GetTokenRsp {
    /**
     * 媒体配置
     */
    public String mediaConfig;
    /**
     * token
     */
    public String token;
    /**
     * gslb
     */
    public String gslb;
    /**
     * appId
     */
    public String appId;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 随机数
     */
    public String nonce;

    public GetTokenRsp(String mediaConfig, String token, String gslb, String appId, long timestamp, String nonce) {
        // These defaults are replaced by the arguments below, so the constructor stores exactly
        // what it is given, including null.
        this.mediaConfig = "";
        this.token = "";
        this.gslb = "";
        this.appId = "";
        this.timestamp = 0L;
        this.nonce = "";
        this.mediaConfig = mediaConfig;
        this.token = token;
        this.gslb = gslb;
        this.appId = appId;
        this.timestamp = timestamp;
        this.nonce = nonce;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getGslb() {
        return this.gslb;
    }

    public String getMediaConfig() {
        return this.mediaConfig;
    }

    public String getNonce() {
        return this.nonce;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Builds text such as GetTokenRsp{mediaConfig=m,token=t,gslb=g,appId=a,timestamp=0,nonce=n}; a
     * null string field appears as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetTokenRsp{mediaConfig=");
        builder.append(this.mediaConfig);
        builder.append(",token=");
        builder.append(this.token);
        builder.append(",gslb=");
        builder.append(this.gslb);
        builder.append(",appId=");
        builder.append(this.appId);
        builder.append(",timestamp=");
        builder.append(this.timestamp);
        builder.append(",nonce=");
        builder.append(this.nonce);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Leaves every field at its empty value, so a response built here and never filled reads as
     * empty strings and a zero timestamp rather than nulls.
     */
    public GetTokenRsp() {
        this.mediaConfig = "";
        this.token = "";
        this.gslb = "";
        this.appId = "";
        this.timestamp = 0L;
        this.nonce = "";
    }
}
