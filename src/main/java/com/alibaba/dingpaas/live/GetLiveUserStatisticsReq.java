/*
 * Asks for per-user statistics for the given uuid one page at a time; pageSize and page are ints
 * that default to 0 and are stored without range checks.
 */
package com.alibaba.dingpaas.live;

public final class GetLiveUserStatisticsReq
{
    public String uuid = "";
    public int pageSize = 0;
    public int page = 0;

    public GetLiveUserStatisticsReq(String uuid, int pageSize, int page)
    {
        this.uuid = uuid;
        this.pageSize = pageSize;
        this.page = page;
    }

    public int getPage()
    {
        return page;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public String getUuid()
    {
        return uuid;
    }

    @Override
    public String toString()
    {
        return "GetLiveUserStatisticsReq{" + "uuid=" + uuid + "," + "pageSize=" + pageSize + "," + "page=" + page + "}";
    }

    public GetLiveUserStatisticsReq()
    {
    }
}
