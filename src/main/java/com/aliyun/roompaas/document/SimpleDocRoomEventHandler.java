package com.aliyun.roompaas.document;

import com.aliyun.roompaas.biz.exposable.RoomEventHandler;
import com.aliyun.roompaas.biz.exposable.event.KickUserEvent;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;

/**
 * A room event handler for the document plugin: only conversion status matters, the other room events are ignored.
 */
public abstract class SimpleDocRoomEventHandler implements RoomEventHandler {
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
    public abstract void onDocConversionTaskStatus(int status, String sourceDocId, String targetDocId);
}
