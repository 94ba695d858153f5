/*
 * Holds live statistics: duration and watch time as longs defaulting to 0L, plus a cover URL and
 * title as strings, each exposed through a getter and printed by toString.
 */
package com.alibaba.dingpaas.live;

public final class GetLiveStatisticsRsp
{
    public long duration = 0L;
    public String coverUrl = "";
    public String title = "";
    public long watchTime = 0L;

    /**
     * The two long parameters sit first and last, so passing them in swapped order still compiles
     * and stores them in the wrong fields.
     */
    public GetLiveStatisticsRsp(long duration, String coverUrl, String title, long watchTime)
    {
        this.duration = duration;
        this.coverUrl = coverUrl;
        this.title = title;
        this.watchTime = watchTime;
    }

    public String getCoverUrl()
    {
        return coverUrl;
    }

    public long getDuration()
    {
        return duration;
    }

    public String getTitle()
    {
        return title;
    }

    public long getWatchTime()
    {
        return watchTime;
    }

    @Override
    public String toString()
    {
        return "GetLiveStatisticsRsp{" + "duration=" + duration + "," + "coverUrl=" + coverUrl + "," + "title=" + title + "," + "watchTime=" + watchTime + "}";
    }

    public GetLiveStatisticsRsp()
    {
    }
}
