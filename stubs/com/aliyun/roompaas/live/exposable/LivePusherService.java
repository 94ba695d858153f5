// Stand-in for the RoomPaaS SDK live module (not served by the registry): the room owner's live push.
package com.aliyun.roompaas.live.exposable;

import com.aliyun.roompaas.base.exposable.Callback;

public interface LivePusherService {
    void stopLive(Callback<Void> callback);
}
