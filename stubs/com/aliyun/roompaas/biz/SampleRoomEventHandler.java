// Stand-in for the RoomPaaS SDK (not served by the registry): a room event handler that ignores every event, for
// subclasses to override what they need.
package com.aliyun.roompaas.biz;

import com.aliyun.roompaas.biz.exposable.RoomEventHandler;
import com.aliyun.roompaas.biz.exposable.event.KickUserEvent;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;

public class SampleRoomEventHandler implements RoomEventHandler {
    @Override
    public void onEnterOrLeaveRoom(RoomInOutEvent event) {
    }

    @Override
    public void onRoomUserKicked(KickUserEvent event) {
    }

    @Override
    public void onRoomNoticeChanged(String notice) {
    }

    @Override
    public void onDocConversionTaskStatus(int status, String sourceDocId, String targetDocId) {
    }
}
