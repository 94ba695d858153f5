// Stand-in for the RoomPaaS SDK room base (not served by the registry): room naming.
package com.aliyun.roompaas.roombase;

public class RoomHelper {
    public static String asRoomTitle(String userId) {
        return userId + "的房间";
    }
}
