// Stand-in for the RoomPaaS SDK engine (not served by the registry): sign-in only records the user id; rooms, their
// users and the class scene are kept in memory in this process, which plays the server. Several users may act in
// one process: each signed-in user gets their own room channels, and room events reach every channel of the room.
package com.aliyun.roompaas.biz;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.room.RoomInfo;
import com.aliyun.roompaas.base.base.Consumer;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.RoomEventHandler;
import com.aliyun.roompaas.biz.exposable.RoomSceneClass;
import com.aliyun.roompaas.biz.exposable.model.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RoomEngine {
    private static final RoomEngine INSTANCE = new RoomEngine();

    private final Map<String, RoomDetail> rooms = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> roomUsers = new ConcurrentHashMap<>();
    private final Map<String, RoomChannel> channels = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final RoomSceneClass sceneClass = new RoomSceneClass(this);
    private Context context;
    private String userId;

    public static RoomEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isInit() {
        return context != null;
    }

    /** Signs userId in; the SDK has no password, the app has checked the user already. */
    public void login(final String userId, final Callback<Void> callback) {
        ThreadUtil.runOnUiThread(() -> {
            if (!isInit()) {
                callback.onError("engine not initialized");
            } else if (TextUtils.isEmpty(userId)) {
                callback.onError("empty userId");
            } else {
                RoomEngine.this.userId = userId;
                callback.onSuccess(null);
            }
        });
    }

    public void logout() {
        userId = null;
    }

    public String getUserId() {
        return userId;
    }

    public Result<RoomSceneClass> getRoomSceneClass() {
        return userId == null ? Result.error("not logged in") : Result.of(sceneClass);
    }

    public Result<RoomChannel> getRoomChannel(String roomId) {
        if (userId == null) {
            return Result.error("not logged in");
        }
        if (TextUtils.isEmpty(roomId) || !rooms.containsKey(roomId)) {
            return Result.error("room not exist: " + roomId);
        }
        String key = userId + "/" + roomId;
        RoomChannel channel = channels.get(key);
        if (channel == null) {
            channel = new RoomChannel(this, context, roomId, userId);
            channels.put(key, channel);
        }
        return Result.of(channel);
    }

    // ---- the in-memory server, shared by the stand-in services ----

    public String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    /** Creates a room owned by ownerId with one instance of each plugin. */
    public RoomDetail createRoom(String title, String ownerId) {
        RoomDetail detail = new RoomDetail();
        detail.roomInfo = new RoomInfo();
        detail.roomInfo.roomId = nextId("room-");
        detail.roomInfo.title = title;
        detail.roomInfo.ownerId = ownerId;
        detail.roomInfo.notice = "";
        for (String plugin : new String[]{"live", "rtc", "whiteboard", "chat"}) {
            detail.pluginInstances.put(plugin, nextId(plugin + "-"));
        }
        rooms.put(detail.roomInfo.roomId, detail);
        roomUsers.put(detail.roomInfo.roomId, new LinkedHashMap<>());
        return detail;
    }

    public RoomDetail findRoom(String roomId) {
        return roomId != null ? rooms.get(roomId) : null;
    }

    /** The users in the room, id to nick, in order of entry (the live map). */
    public Map<String, String> usersOf(String roomId) {
        Map<String, String> users = roomUsers.get(roomId);
        return users != null ? users : new LinkedHashMap<>();
    }

    private List<RoomChannel> channelsOf(String roomId) {
        List<RoomChannel> list = new ArrayList<>();
        for (RoomChannel channel : channels.values()) {
            if (channel.getRoomId().equals(roomId)) {
                list.add(channel);
            }
        }
        return list;
    }

    /** The plugin service of type of every channel of the room. */
    public <T> List<T> servicesOf(String roomId, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (RoomChannel channel : channelsOf(roomId)) {
            T service = channel.getPluginService(type);
            if (service != null) {
                list.add(service);
            }
        }
        return list;
    }

    public void dispatchRoomEvent(String roomId, Consumer<RoomEventHandler> event) {
        for (RoomChannel channel : channelsOf(roomId)) {
            for (RoomEventHandler handler : channel.eventHandlers()) {
                event.accept(handler);
            }
        }
    }
}
