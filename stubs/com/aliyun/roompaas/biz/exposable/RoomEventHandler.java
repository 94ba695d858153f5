// Stand-in for the RoomPaaS SDK (not served by the registry): room events delivered to a room channel's handlers.
package com.aliyun.roompaas.biz.exposable;

import com.aliyun.roompaas.biz.exposable.event.KickUserEvent;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;

public interface RoomEventHandler {
    void onEnterOrLeaveRoom(RoomInOutEvent event);

    void onRoomUserKicked(KickUserEvent event);

    void onRoomNoticeChanged(String notice);

    /** A document conversion ended: status 0 done, -1 failed. */
    void onDocConversionTaskStatus(int status, String sourceDocId, String targetDocId);
}
