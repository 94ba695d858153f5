/*
 * Wraps a single Live object, which is null after the no-argument constructor, so getLive then
 * returns null and toString prints live=null.
 */
package com.alibaba.dingpaas.live;

public final class GetLiveDetailRsp
{
    public Live live;

    public GetLiveDetailRsp(Live live)
    {
        this.live = live;
    }

    public Live getLive()
    {
        return live;
    }

    @Override
    public String toString()
    {
        return "GetLiveDetailRsp{" + "live=" + live + "}";
    }

    public GetLiveDetailRsp()
    {
    }
}
