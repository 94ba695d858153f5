/*
 * Holds the conference ID for a token request; its toString renders it as GetTokenReq{confId=...}.
 */
package com.alibaba.dingpaas.rtc;

public final class GetTokenReq {
    /**
     * 会议ID
     */
    public String confId;

    public GetTokenReq(String confId) {
        // The empty default is replaced at once, so a null argument leaves confId null and
        // toString prints confId=null.
        this.confId = "";
        this.confId = confId;
    }

    public String getConfId() {
        return this.confId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GetTokenReq{confId=");
        builder.append(this.confId);
        builder.append("}");
        return builder.toString();
    }

    public GetTokenReq() {
        this.confId = "";
    }
}
