// Stand-in for the RoomPaaS SDK base library (not served by the registry): what a room plugin service knows
// about its room: the room, the signed-in user and the application context.
package com.aliyun.roompaas.base;

import android.content.Context;

public class RoomContext {
    private final Context context;
    private final String roomId;
    private final String userId;

    public RoomContext(Context context, String roomId, String userId) {
        this.context = context;
        this.roomId = roomId;
        this.userId = userId;
    }

    public Context getContext() {
        return context;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }
}
