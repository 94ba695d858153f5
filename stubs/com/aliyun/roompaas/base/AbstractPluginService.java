// Stand-in for the RoomPaaS SDK base library (not served by the registry): base of a room plugin service, which
// keeps the event handlers registered on it.
package com.aliyun.roompaas.base;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractPluginService<H> {
    public final Context context;
    public final String roomId;
    public final String userId;
    protected final List<H> eventHandlers = new CopyOnWriteArrayList<>();

    public AbstractPluginService(RoomContext roomContext) {
        this.context = roomContext.getContext();
        this.roomId = roomContext.getRoomId();
        this.userId = roomContext.getUserId();
    }

    public void addEventHandler(H handler) {
        if (handler != null && !eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    public void removeEventHandler(H handler) {
        eventHandlers.remove(handler);
    }

    public abstract String getPluginId();
}
