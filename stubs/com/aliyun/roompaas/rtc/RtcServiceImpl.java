// Stand-in for the RoomPaaS SDK RTC module (not served by the registry): a plain stand-in with no media. The
// conference of each room (running or not, members, applicants, invitees, road publish) is kept in memory and every
// change is told to the RTC services of everyone in the room; camera views are empty SurfaceViews. Publishing a
// conference's road stream puts the room's live stream on air and leaves a recording. Answers arrive on the main
// thread.
package com.aliyun.roompaas.rtc;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.rtc.ConfUserModel;
import com.aliyun.roompaas.base.AbstractPluginService;
import com.aliyun.roompaas.base.RoomContext;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.base.Consumer;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.live.LiveServiceImpl;
import com.aliyun.roompaas.rtc.exposable.RtcEventHandler;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.rtc.exposable.event.ConfUserEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@PluginServiceInject
public class RtcServiceImpl extends AbstractPluginService<RtcEventHandler> implements RtcService {
    private static final String TAG = "RtcServiceImpl";
    private static final Map<String, Conf> CONFS = new ConcurrentHashMap<>();
    private static final Map<String, String> RECORDS = new ConcurrentHashMap<>();

    /** One room's conference as the server keeps it. */
    private static final class Conf {
        int status;
        int count;
        String confId;
        boolean publishing;
        final Map<String, String> members = new LinkedHashMap<>();
        final Map<String, String> applicants = new LinkedHashMap<>();
        final Map<String, String> invited = new LinkedHashMap<>();
    }

    private final Map<String, View> renderViews = new HashMap<>();
    private boolean micMuted;
    private boolean cameraMuted;
    private boolean frontCamera = true;

    public RtcServiceImpl(RoomContext roomContext) {
        super(roomContext);
    }

    @Override
    public String getPluginId() {
        return "rtc";
    }

    private Conf conf() {
        synchronized (CONFS) {
            Conf conf = CONFS.get(roomId);
            if (conf == null) {
                conf = new Conf();
                CONFS.put(roomId, conf);
            }
            return conf;
        }
    }

    private boolean isOwner() {
        RoomDetail room = RoomEngine.getInstance().findRoom(roomId);
        return room != null && TextUtils.equals(room.roomInfo.ownerId, userId);
    }

    private String myNick() {
        String nick = RoomEngine.getInstance().usersOf(roomId).get(userId);
        return nick != null ? nick : userId;
    }

    private static ConfUserEvent event(String userId, String nick) {
        return new ConfUserEvent(new ArrayList<>(Collections.singletonList(new ConfUserModel(userId, nick))));
    }

    /** Tells every RTC service of the room, on the main thread. */
    private void dispatch(final Consumer<RtcEventHandler> event) {
        ThreadUtil.runOnUiThread(() -> {
            for (RtcService service : RoomEngine.getInstance().servicesOf(roomId, RtcService.class)) {
                for (RtcEventHandler handler : ((RtcServiceImpl) service).eventHandlers) {
                    event.accept(handler);
                }
            }
        });
    }

    private void dispatchSelf(final Consumer<RtcEventHandler> event) {
        ThreadUtil.runOnUiThread(() -> {
            for (RtcEventHandler handler : eventHandlers) {
                event.accept(handler);
            }
        });
    }

    private static void answer(final Callback<Void> callback, final String error) {
        ThreadUtil.runOnUiThread(() -> {
            if (callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess(null);
            } else {
                callback.onError(error);
            }
        });
    }

    @Override
    public int getRtcStatus() {
        return conf().status;
    }

    @Override
    public String getConferenceId() {
        return conf().confId;
    }

    @Override
    public boolean hasJoinedRtc() {
        return conf().members.containsKey(userId);
    }

    @Override
    public View startRtcPreview() {
        return getRenderView(userId);
    }

    @Override
    public View getRenderView(String uid) {
        View view = renderViews.get(uid);
        if (view == null) {
            view = new SurfaceView(context);
            renderViews.put(uid, view);
        }
        return view;
    }

    @Override
    public void joinRtc(int width, int height, String nick) {
        Conf conf = conf();
        final String name = TextUtils.isEmpty(nick) ? myNick() : nick;
        boolean owner = isOwner();
        if (!owner && (conf.status != 1 || !conf.invited.containsKey(userId))) {
            final String reason = conf.status != 1 ? "the conference is not running" : "not invited";
            dispatchSelf(h -> h.onRtcJoinRtcError(reason));
            return;
        }
        Logger.i(TAG, "joinRtc " + userId + " " + width + "x" + height);
        if (owner && conf.status != 1) {
            conf.status = 1;
            conf.confId = RoomEngine.getInstance().findRoom(roomId).pluginInstances.get("rtc") + "-" + (++conf.count);
            dispatch(RtcEventHandler::onRtcStart);
        }
        conf.invited.remove(userId);
        conf.applicants.remove(userId);
        conf.members.put(userId, name);
        dispatchSelf(RtcEventHandler::onRtcJoinRtcSuccess);
        dispatch(h -> h.onRtcRemoteJoinSuccess(event(userId, name)));
    }

    @Override
    public void leaveRtc(boolean destroy) {
        Conf conf = conf();
        if (destroy && isOwner() && conf.status == 1) {
            conf.status = 2;
            conf.members.clear();
            conf.applicants.clear();
            conf.invited.clear();
            conf.publishing = false;
            LiveServiceImpl.setOnAir(roomId, false);
            dispatch(RtcEventHandler::onRtcEnd);
            return;
        }
        boolean was = conf.members.remove(userId) != null;
        was |= conf.invited.remove(userId) != null;
        was |= conf.applicants.remove(userId) != null;
        if (was) {
            dispatch(h -> h.onRtcLeaveUser(event(userId, myNick())));
        }
    }

    @Override
    public void applyJoinRtc(final boolean apply, Callback<Void> callback) {
        Conf conf = conf();
        if (conf.status != 1) {
            answer(callback, "the conference is not running");
            return;
        }
        if (apply) {
            conf.applicants.put(userId, myNick());
        } else {
            conf.applicants.remove(userId);
        }
        answer(callback, null);
        dispatch(h -> h.onRtcApplyJoinChannel(event(userId, myNick()), apply));
    }

    @Override
    public void handleApplyJoinRtc(final String uid, final boolean agree, Callback<Void> callback) {
        Conf conf = conf();
        final String nick = conf.applicants.get(uid);
        if (!isOwner() || nick == null) {
            answer(callback, !isOwner() ? "only the room owner may do this" : "no application from " + uid);
            return;
        }
        conf.applicants.remove(uid);
        if (agree) {
            conf.invited.put(uid, nick);
        }
        answer(callback, null);
        dispatch(h -> h.onRtcHandleApply(event(uid, nick), agree));
    }

    @Override
    public void inviteJoinRtc(final String uid, final String nick, Callback<Void> callback) {
        Conf conf = conf();
        if (!isOwner() || conf.status != 1) {
            answer(callback, !isOwner() ? "only the room owner may do this" : "the conference is not running");
            return;
        }
        conf.invited.put(uid, nick);
        answer(callback, null);
        dispatch(h -> h.onRtcInviteUser(event(uid, nick)));
    }

    @Override
    public void kickUserFromRtc(final String uid, Callback<Void> callback) {
        Conf conf = conf();
        final String nick = conf.members.get(uid);
        if (!isOwner() || nick == null) {
            answer(callback, !isOwner() ? "only the room owner may do this" : uid + " is not in the conference");
            return;
        }
        conf.members.remove(uid);
        answer(callback, null);
        dispatch(h -> h.onRtcKickUser(event(uid, nick)));
    }

    @Override
    public void muteLocalMic(boolean mute) {
        // Only stores the flag in this stub; the SDK's muteLocalMic stops sending the local
        // microphone's audio to the conference.
        micMuted = mute;
    }

    @Override
    public void muteLocalCamera(boolean mute) {
        // Only stores the flag in this stub; the SDK's muteLocalCamera stops sending the local
        // camera's video.
        cameraMuted = mute;
    }

    @Override
    public void switchCamera() {
        // Only flips the flag and logs in this stub; the SDK switches the capture between the
        // front and back cameras.
        frontCamera = !frontCamera;
        Logger.i(TAG, "switchCamera: " + (frontCamera ? "front" : "back"));
    }

    @Override
    public void startRoadPublish(Callback<Void> callback) {
        Conf conf = conf();
        if (!isOwner() || !conf.members.containsKey(userId)) {
            answer(callback, "only the owner in the conference may publish");
            return;
        }
        conf.publishing = true;
        RECORDS.put(conf.confId, "rtc-record://" + conf.confId);
        LiveServiceImpl.setOnAir(roomId, true);
        answer(callback, null);
    }

    @Override
    public void stopRoadPublish(Callback<Void> callback) {
        Conf conf = conf();
        if (!isOwner() || !conf.publishing) {
            answer(callback, "not publishing");
            return;
        }
        conf.publishing = false;
        LiveServiceImpl.setOnAir(roomId, false);
        answer(callback, null);
    }

    @Override
    public void startScreenShare() {
        // Only logs in this stub; the SDK starts capturing and sending the screen.
        Logger.i(TAG, "startScreenShare: " + (conf().publishing ? "sharing" : "not publishing"));
    }

    @Override
    public void listRtcUser(Callback<List<ConfUserModel>> callback) {
        list(conf().members, callback);
    }

    @Override
    public void listApplyLinkMicUser(Callback<List<ConfUserModel>> callback) {
        list(conf().applicants, callback);
    }

    private static void list(Map<String, String> users, final Callback<List<ConfUserModel>> callback) {
        final List<ConfUserModel> list = new ArrayList<>();
        for (Map.Entry<String, String> user : users.entrySet()) {
            list.add(new ConfUserModel(user.getKey(), user.getValue()));
        }
        ThreadUtil.runOnUiThread(() -> callback.onSuccess(list));
    }

    @Override
    public void queryRecordPlayUrl(final String confId, final Callback<String> callback) {
        final String url = confId != null ? RECORDS.get(confId) : null;
        ThreadUtil.runOnUiThread(() -> {
            if (url == null) {
                callback.onError("no recording of conference " + confId);
            } else {
                callback.onSuccess(url);
            }
        });
    }
}
