// Stand-in for the RoomPaaS SDK room channel (not served by the registry): one user's view of one room. It finds a
// plugin service implementation for an interface x.y.exposable.ZService as the class x.y.ZServiceImpl marked
// @PluginServiceInject, built with the room's RoomContext. Answers arrive on the main thread.
package com.aliyun.roompaas.biz.exposable;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.base.RoomContext;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.event.KickUserEvent;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;
import com.aliyun.roompaas.biz.exposable.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomChannel {
    private static final String TAG = "RoomChannel";

    private final RoomEngine engine;
    private final Context context;
    private final String roomId;
    private final String userId;
    private final List<RoomEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public RoomChannel(RoomEngine engine, Context context, String roomId, String userId) {
        this.engine = engine;
        this.context = context;
        this.roomId = roomId;
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public RoomDetail getRoomDetail() {
        return engine.findRoom(roomId);
    }

    public boolean isOwner() {
        RoomDetail detail = getRoomDetail();
        return detail != null && TextUtils.equals(detail.roomInfo.ownerId, userId);
    }

    public void addEventHandler(RoomEventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public List<RoomEventHandler> eventHandlers() {
        return handlers;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getPluginService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            String name = type.getName().replace(".exposable.", ".") + "Impl";
            try {
                Class<?> impl = Class.forName(name);
                if (!type.isAssignableFrom(impl) || !impl.isAnnotationPresent(PluginServiceInject.class)) {
                    return null;
                }
                service = impl.getConstructor(RoomContext.class).newInstance(new RoomContext(context, roomId, userId));
                services.put(type, service);
            } catch (Exception e) {
                Logger.e(TAG, "no plugin service for " + type + ": " + e);
                return null;
            }
        }
        return (T) service;
    }

    /** Enters the room as nick; everyone in the room (this user too) is told. */
    public void enterRoom(final String nick, final Callback<RoomDetail> callback) {
        ThreadUtil.runOnUiThread(() -> {
            RoomDetail detail = getRoomDetail();
            if (detail == null) {
                callback.onError("room not exist: " + roomId);
                return;
            }
            engine.usersOf(roomId).put(userId, TextUtils.isEmpty(nick) ? userId : nick);
            callback.onSuccess(detail);
            dispatchInOut(true, engine.usersOf(roomId).get(userId));
        });
    }

    public void leaveRoom() {
        String nick = engine.usersOf(roomId).remove(userId);
        if (nick != null) {
            dispatchInOut(false, nick);
        }
    }

    private void dispatchInOut(boolean enter, String nick) {
        RoomInOutEvent event = new RoomInOutEvent();
        event.enter = enter;
        event.nick = nick;
        event.userId = userId;
        engine.dispatchRoomEvent(roomId, handler -> handler.onEnterOrLeaveRoom(event));
    }

    public void listUser(final Callback<List<UserInfo>> callback) {
        ThreadUtil.runOnUiThread(() -> {
            List<UserInfo> list = new ArrayList<>();
            for (Map.Entry<String, String> user : engine.usersOf(roomId).entrySet()) {
                list.add(new UserInfo(user.getKey(), user.getValue()));
            }
            callback.onSuccess(list);
        });
    }

    /** Only the owner may change the notice; everyone in the room is told. */
    public void updateNotice(final String notice, final Callback<Void> callback) {
        ThreadUtil.runOnUiThread(() -> {
            if (!isOwner()) {
                callback.onError("only the room owner may change the notice");
                return;
            }
            getRoomDetail().roomInfo.notice = notice != null ? notice : "";
            callback.onSuccess(null);
            engine.dispatchRoomEvent(roomId, handler -> handler.onRoomNoticeChanged(getRoomDetail().roomInfo.notice));
        });
    }

    /** Only the owner may remove a user from the room; everyone in the room is told. */
    public void kickUser(final String kickedUserId, final Callback<Void> callback) {
        ThreadUtil.runOnUiThread(() -> {
            String nick = isOwner() ? engine.usersOf(roomId).remove(kickedUserId) : null;
            if (nick == null) {
                callback.onError(isOwner() ? "user not in room: " + kickedUserId : "only the room owner may remove users");
                return;
            }
            callback.onSuccess(null);
            KickUserEvent event = new KickUserEvent();
            event.kickUser = kickedUserId;
            event.userId = kickedUserId;
            event.kickUserName = nick;
            engine.dispatchRoomEvent(roomId, handler -> handler.onRoomUserKicked(event));
        });
    }
}
