/*
 * Carries the uuid and transaction id for ending playback timing, in the same shape as the
 * continue request; toString prints both fields inside EndPlaybackTimingReq{...}.
 */
package com.alibaba.dingpaas.live;

public final class EndPlaybackTimingReq
{
    public String uuid = "";
    public String transId = "";

    public EndPlaybackTimingReq(String uuid, String transId)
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
        return "EndPlaybackTimingReq{" + "uuid=" + uuid + "," + "transId=" + transId + "}";
    }

    public EndPlaybackTimingReq()
    {
    }
}
