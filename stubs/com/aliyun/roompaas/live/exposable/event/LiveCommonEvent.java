// Stand-in for the RoomPaaS SDK live module (not served by the registry): a live stream started or stopped.
package com.aliyun.roompaas.live.exposable.event;

public class LiveCommonEvent {
    public final String liveId;

    public LiveCommonEvent(String liveId) {
        this.liveId = liveId;
    }
}
