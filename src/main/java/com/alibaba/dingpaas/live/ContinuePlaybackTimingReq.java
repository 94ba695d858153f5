/*
 * Holds a uuid and a transaction id for a request to continue playback timing; both are strings
 * that default to empty and are returned unchanged by their getters.
 */
package com.alibaba.dingpaas.live;

public final class ContinuePlaybackTimingReq
{
    public String uuid = "";
    public String transId = "";

    public ContinuePlaybackTimingReq(String uuid, String transId)
    {
        this.uuid = uuid;
        this.transId = transId;
    }

    public String getTransId()
    {
        return transId;
    }

    public String getUuid()
    {
        return uuid;
    }

    @Override
    public String toString()
    {
        return "ContinuePlaybackTimingReq{" + "uuid=" + uuid + "," + "transId=" + transId + "}";
    }

    public ContinuePlaybackTimingReq()
    {
    }
}
