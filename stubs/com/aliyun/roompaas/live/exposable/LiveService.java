// Stand-in for the RoomPaaS SDK live module (not served by the registry): a room's live stream plugin.
package com.aliyun.roompaas.live.exposable;

public interface LiveService {
    void addEventHandler(LiveEventHandler handler);

    LivePlayerService getPlayerService();

    LivePusherService getPusherService();
}
