// Stand-in for the RoomPaaS SDK (not served by the registry): a user present in a room.
package com.aliyun.roompaas.biz.exposable.model;

public class UserInfo {
    public final String userId;
    public final String nick;

    public UserInfo(String userId, String nick) {
        this.userId = userId;
        this.nick = nick;
    }
}
