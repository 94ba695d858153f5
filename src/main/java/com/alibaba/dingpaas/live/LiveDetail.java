/*
 * Wraps a single LiveInfo reference, null by default, returned by getLiveInfo and printed by
 * toString through string concatenation.
 */
package com.alibaba.dingpaas.live;

public final class LiveDetail
{
    public LiveInfo liveInfo;

    public LiveDetail(LiveInfo liveInfo)
    {
        this.liveInfo = liveInfo;
    }

    public LiveInfo getLiveInfo()
    {
        return liveInfo;
    }

    @Override
    public String toString()
    {
        return "LiveDetail{" + "liveInfo=" + liveInfo + "}";
    }

    public LiveDetail()
    {
    }
}
