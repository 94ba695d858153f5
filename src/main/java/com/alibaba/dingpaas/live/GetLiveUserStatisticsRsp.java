/*
 * Returns one page of per-user statistics for a uuid: a list of UserLiveStatistics and a hasMore
 * flag, which defaults to false, each with a getter and printed by toString.
 */
package com.alibaba.dingpaas.live;

import java.util.ArrayList;

public final class GetLiveUserStatisticsRsp
{
    public String uuid = "";
    /**
     * Stored as the caller's list reference with no copy; it is null after the no-argument
     * constructor, and getUserLiveStatisticList hands back that same reference.
     */
    public ArrayList<UserLiveStatistics> userLiveStatisticList;
    public boolean hasMore = false;

    public GetLiveUserStatisticsRsp(String uuid, ArrayList<UserLiveStatistics> userLiveStatisticList, boolean hasMore)
    {
        this.uuid = uuid;
        this.userLiveStatisticList = userLiveStatisticList;
        this.hasMore = hasMore;
    }

    public boolean getHasMore()
    {
        return hasMore;
    }

    public ArrayList<UserLiveStatistics> getUserLiveStatisticList()
    {
        return userLiveStatisticList;
    }

    public String getUuid()
    {
        return uuid;
    }

    @Override
    public String toString()
    {
        return "GetLiveUserStatisticsRsp{" + "uuid=" + uuid + "," + "userLiveStatisticList=" + userLiveStatisticList + "," + "hasMore=" + hasMore + "}";
    }

    public GetLiveUserStatisticsRsp()
    {
    }
}
