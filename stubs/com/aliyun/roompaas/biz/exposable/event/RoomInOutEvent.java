// Stand-in for the RoomPaaS SDK (not served by the registry): a user entered or left the room.
package com.aliyun.roompaas.biz.exposable.event;

public class RoomInOutEvent {
    public boolean enter;
    public String nick;
    public String userId;
}
