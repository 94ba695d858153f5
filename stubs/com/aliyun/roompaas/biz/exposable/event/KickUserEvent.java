// Stand-in for the RoomPaaS SDK (not served by the registry): the room owner removed a user from the room;
// kickUser and userId both hold the removed user's id.
package com.aliyun.roompaas.biz.exposable.event;

public class KickUserEvent {
    public String kickUser;
    public String kickUserName;
    public String userId;
}
