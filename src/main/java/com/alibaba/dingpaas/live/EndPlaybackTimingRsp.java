/*
 * Reports the outcome of ending playback timing as a success flag and transaction id; success is
 * false by default and getSuccess returns the field unchanged.
 */
package com.alibaba.dingpaas.live;

public final class EndPlaybackTimingRsp
{
    public boolean success = false;
    public String transId = "";

    public EndPlaybackTimingRsp(boolean success, String transId)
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
        return "EndPlaybackTimingRsp{" + "success=" + success + "," + "transId=" + transId + "}";
    }

    public EndPlaybackTimingRsp()
    {
    }
}
