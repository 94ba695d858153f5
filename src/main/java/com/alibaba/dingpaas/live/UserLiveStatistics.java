/*
 * Records one user's watch time for live broadcast and for playback, keyed by a user id string.
 * Both times are longs starting at zero and uid starts empty. Nothing here adds up or checks the
 * two values.
 */
package com.alibaba.dingpaas.live;

/**
 * 用户观看直播和回看的时长
 */
public final class UserLiveStatistics {

    /**
     * The two times come first and uid last, which differs from the getter order.
     */
    public UserLiveStatistics(long watchLiveTime, long watchPlaybackTime, String uid) {
        this.watchLiveTime = watchLiveTime;
        this.watchPlaybackTime = watchPlaybackTime;
        this.uid = uid;
    }

    public UserLiveStatistics() {
    }

    /**
     * 看直播时长
     */
    public long watchLiveTime = 0;

    /**
     * 看回放时长
     */
    public long watchPlaybackTime = 0;

    /**
     * 用户ID
     */
    public String uid = "";

    public String getUid() {
        return uid;
    }

    public long getWatchLiveTime() {
        return watchLiveTime;
    }

    public long getWatchPlaybackTime() {
        return watchPlaybackTime;
    }

    @Override
    public String toString() {
        // For example, 30, 0 and "u1" give
        // "UserLiveStatistics{watchLiveTime=30,watchPlaybackTime=0,uid=u1}".
        StringBuilder ret = new StringBuilder();
        ret.append("UserLiveStatistics{");
        ret.append("watchLiveTime=").append(watchLiveTime).append(",");
        ret.append("watchPlaybackTime=").append(watchPlaybackTime).append(",");
        ret.append("uid=").append(uid).append("}");
        return ret.toString();
    }
}
