/*
 * Gives a success flag and transaction id for a continue-playback-timing call; success defaults to
 * false, so an object built with the no-argument constructor reads as unsuccessful until the field
 * is set.
 */
package com.alibaba.dingpaas.live;

public final class ContinuePlaybackTimingRsp
{
    public boolean success = false;
    public String transId = "";

    public ContinuePlaybackTimingRsp(boolean success, String transId)
    {
        this.success = success;
        this.transId = transId;
    }

    public boolean getSuccess()
    {
        return success;
    }

    public String getTransId()
    {
        return transId;
    }

    @Override
    public String toString()
    {
        return "ContinuePlaybackTimingRsp{" + "success=" + success + "," + "transId=" + transId + "}";
    }

    public ContinuePlaybackTimingRsp()
    {
    }
}
