/*
 * Bridges the classroom screen and the RTC service for link-mic. Public methods forward the user's
 * actions (join, apply, invite, kick, mute, publish) to RtcService. The handler registered by
 * addEventHandler turns RTC events into IRtcDelegateReceiver calls and system chat messages. The
 * joined flag is the shared state: events, a successful join and the leave methods set it, and
 * refreshRenders reads it to decide whether to show or clear video. Events are handled only after
 * addEventHandler has been called. Roles come from comparing userId with the owner in the
 * channel's current room details.
 */
package com.aliyun.roompaas.classroom.lib.delegate.rtc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.rtc.ConfUserModel;
import com.aliyun.roompaas.base.base.Consumer;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.NegCallback;
import com.aliyun.roompaas.base.exposable.PosCallback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.activity.StudentListAdapter;
import com.aliyun.roompaas.classroom.lib.delegate.chat.ISystemMessage;
import com.aliyun.roompaas.classroom.lib.manager.RtcUserManager;
import com.aliyun.roompaas.classroom.lib.model.RtcUser;
import com.aliyun.roompaas.live.exposable.LivePlayerService;
import com.aliyun.roompaas.rtc.exposable.RtcEventHandler;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.rtc.exposable.RtcUserStatus;
import com.aliyun.roompaas.rtc.exposable.event.ConfUserEvent;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The classroom's link-mic conference: turns the user's actions into RTC calls and RTC events into receiver calls.
 * While this user is in the conference, the teacher's camera fills the render container (for the teacher, the own
 * preview) and the other members' cameras fill the video row.
 */
public class RtcDelegate {
    public static final String TAG = "RtcDelegate";
    /**
     * Capture width and height used each time a student joins, both after an approved application
     * and after accepting an invitation.
     */
    private static final int STUDENT_WIDTH = 640;
    private static final int STUDENT_HEIGHT = 360;

    /**
     * Held weakly so the delegate does not keep the activity alive; toast and the invitation
     * handling read it and skip their work when it is gone or invalid.
     */
    private final Reference<ClassroomActivity> activityRef;
    private final IRtcDelegateReceiver receiver;
    private final String userId;
    private final String nick;
    private final RoomChannel roomChannel;
    private final RtcService rtcService;
    private final LivePlayerService livePlayerService;
    private final ViewGroup renderContainer;
    private final ISystemMessage systemMessage;
    private final IRTCLayoutRefresher layoutRefresher;
    private final StudentListAdapter videoAdapter = new StudentListAdapter();
    private boolean micClosed;
    private boolean cameraClosed;
    /**
     * True from this user's successful join until their own leave, a kick or the end of the
     * conference; it decides what refreshRenders shows.
     */
    private boolean joined;

    public RtcDelegate(ClassroomActivity activity, IRtcDelegateReceiver receiver, String userId, String nick,
                       RoomChannel roomChannel, RtcService rtcService, LivePlayerService livePlayerService,
                       ViewGroup renderContainer, ISystemMessage systemMessage, IRTCLayoutRefresher layoutRefresher) {
        this.activityRef = new WeakReference<>(activity);
        this.receiver = receiver;
        this.userId = userId;
        this.nick = nick;
        this.roomChannel = roomChannel;
        this.rtcService = rtcService;
        this.livePlayerService = livePlayerService;
        this.renderContainer = renderContainer;
        this.systemMessage = systemMessage;
        this.layoutRefresher = layoutRefresher;
        // The video row is optional in the layout; when it is absent, the adapter still receives
        // data but is shown nowhere.
        RecyclerView videoRow = activity.findViewById(R.id.studentRTCList);
        if (videoRow != null) {
            videoRow.setAdapter(videoAdapter);
        }
    }

    /**
     * Maps each user of the event to an RtcUser with the given status, in event order; a null
     * event or user list gives an empty list, never null.
     */
    public static Collection<RtcUser> convertIntoRtcUserListWithStatus(ConfUserEvent event, RtcUserStatus status) {
        List<RtcUser> users = new ArrayList<>();
        if (event != null && event.userList != null) {
            for (ConfUserModel model : event.userList) {
                users.add(RtcUserManager.asRtcUser(model.userId, model.nickname, status));
            }
        }
        return users;
    }

    /**
     * True if this user is anywhere among the event's users, so a multi-user event that includes
     * this user counts as being about this user.
     */
    private boolean isSelfIn(ConfUserEvent event) {
        if (event != null && event.userList != null) {
            for (ConfUserModel model : event.userList) {
                if (TextUtils.equals(model.userId, userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String nicksOf(ConfUserEvent event) {
        StringBuilder names = new StringBuilder();
        // Joins nicknames with the enumeration comma, so users A and B give "A、B".
        for (ConfUserModel model : event.userList) {
            names.append(names.length() > 0 ? "、" : "").append(model.nickname);
        }
        return names.toString();
    }

    /**
     * Read fresh on every call so role checks follow the current room details; it is null when the
     * details are not loaded, which makes isOwner false unless userId is also null.
     */
    private String ownerId() {
        RoomDetail detail = roomChannel.getRoomDetail();
        return detail != null && detail.roomInfo != null ? detail.roomInfo.ownerId : null;
    }

    private boolean isOwner() {
        return TextUtils.equals(ownerId(), userId);
    }

    private void message(String text) {
        if (systemMessage != null) {
            systemMessage.addSystemMessage(text);
        }
    }

    private void toast(String text) {
        // Toasts are dropped when the activity has been collected or is no longer valid.
        ClassroomActivity activity = Utils.getRef(activityRef);
        if (!Utils.isActivityInvalid(activity)) {
            CommonUtil.showToast(activity, text);
        }
    }

    public void addEventHandler() {
        rtcService.addEventHandler(new RtcEventHandler() {
            @Override
            public void onRtcStart() {
                receiver.onRtcStart();
            }

            @Override
            public void onRtcEnd() {
                // The flag is cleared before refreshing, so the renders are removed.
                joined = false;
                refreshRenders();
                receiver.onRtcEnd();
            }

            @Override
            public void onRtcJoinRtcSuccess() {
                joined = true;
                // The owner starts pushing the conference to the live stream, while a student
                // stops the live player.
                if (isOwner()) {
                    startRoadPublish();
                } else {
                    livePlayerService.stopPlay();
                }
                receiver.onRtcJoinRtcSuccess();
            }

            @Override
            public void onRtcJoinRtcError(String errorMsg) {
                receiver.onRtcJoinRtcError(errorMsg);
            }

            @Override
            public void onRtcRemoteJoinSuccess(ConfUserEvent event) {
                // An event about this user goes to the receiver as a whole; otherwise the joiners
                // are marked active and announced in chat.
                if (isSelfIn(event)) {
                    receiver.onRtcRemoteJoinSuccess(event);
                } else {
                    receiver.updateUser(convertIntoRtcUserListWithStatus(event, RtcUserStatus.ACTIVE));
                    message(nicksOf(event) + "上麦了");
                }
                refreshRenders();
            }

            @Override
            public void onRtcLeaveUser(ConfUserEvent event) {
                // Only this user's own leave clears joined, but the receiver gets every leave
                // event, whether it is this user's or not.
                if (isSelfIn(event)) {
                    joined = false;
                } else {
                    message(nicksOf(event) + "下麦了");
                }
                receiver.usersLeave(event);
                refreshRenders();
            }

            @Override
            public void onRtcApplyJoinChannel(ConfUserEvent event, boolean isApply) {
                // Applications matter only to the owner, who sees them as APPLYING or, once
                // withdrawn, as LEAVE.
                if (!isOwner()) {
                    return;
                }
                receiver.updateUser(convertIntoRtcUserListWithStatus(event, isApply ? RtcUserStatus.APPLYING : RtcUserStatus.LEAVE));
                message(nicksOf(event) + (isApply ? "申请连麦" : "取消了连麦申请"));
            }

            @Override
            public void onRtcHandleApply(ConfUserEvent event, boolean agree) {
                // When the decision is about this user, an approval joins at once with the student
                // size, and a rejection only notifies the receiver.
                if (isSelfIn(event)) {
                    if (agree) {
                        joinRtcWithConfig(STUDENT_WIDTH, STUDENT_HEIGHT, nick);
                    } else {
                        receiver.onRtcLinkRequestRejected();
                    }
                } else {
                    // For other users, an approval marks them as joining until their join event
                    // marks them active.
                    receiver.updateUser(convertIntoRtcUserListWithStatus(event, agree ? RtcUserStatus.ON_JOINING : RtcUserStatus.LEAVE));
                }
            }

            @Override
            public void onRtcInviteUser(ConfUserEvent event) {
                ClassroomActivity activity = Utils.getRef(activityRef);
                // Only a non-owner who is invited while the activity is usable gets the invitation
                // dialog; every other case, including an invitation whose dialog cannot be shown,
                // just marks the users as joining.
                if (isSelfIn(event) && !isOwner() && !Utils.isActivityInvalid(activity)) {
                    new StudentRtcDelegate(RtcDelegate.this).showInvitation(activity);
                } else {
                    receiver.updateUser(convertIntoRtcUserListWithStatus(event, RtcUserStatus.ON_JOINING));
                }
            }

            @Override
            public void onRtcKickUser(ConfUserEvent event) {
                if (isSelfIn(event)) {
                    joined = false;
                    receiver.onRtcGetKickedOffline();
                } else {
                    receiver.updateUser(convertIntoRtcUserListWithStatus(event, RtcUserStatus.LEAVE));
                    message(nicksOf(event) + "被老师移出连麦");
                }
                refreshRenders();
            }
        });
    }

    /** Shows the conference members' cameras while this user is in the conference; clears them otherwise. */
    private void refreshRenders() {
        // Outside the conference, the owner's surface is removed from the container, the row is
        // emptied and the layout is refreshed for the current orientation.
        if (!joined) {
            ViewUtil.removeSelfSafely(ViewUtil.findFirstSurfaceViewAtLevel0(renderContainer));
            videoAdapter.setData(new ArrayList<>());
            layoutRefresher.refreshStudentRTCLayout(null);
            return;
        }
        // The member list arrives asynchronously, so joined is checked again before the row is
        // filled, and a leave that happens while waiting leaves the row empty.
        rtcService.listRtcUser(new Callback<List<ConfUserModel>>() {
            @Override
            public void onSuccess(List<ConfUserModel> members) {
                List<View> others = new ArrayList<>();
                String ownerId = ownerId();
                for (ConfUserModel member : members) {
                    View view = rtcService.getRenderView(member.userId);
                    // The owner's view replaces the first-level surface at index 0 of the
                    // container; every other member goes into the row in list order.
                    if (TextUtils.equals(member.userId, ownerId)) {
                        ViewUtil.removeSelfSafely(ViewUtil.findFirstSurfaceViewAtLevel0(renderContainer));
                        ViewUtil.addChildMatchParentSafely(true, renderContainer, 0, view);
                    } else {
                        others.add(view);
                    }
                }
                videoAdapter.setData(joined ? others : new ArrayList<>());
                layoutRefresher.refreshStudentRTCLayout(null);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "listRtcUser: " + errorMsg);
            }
        });
    }

    /** A student leaves the conference by their own choice. */
    public void leaveRtcProcess() {
        // Unlike leaveRtc, this refreshes the renders at once.
        rtcService.leaveRtc(false);
        joined = false;
        refreshRenders();
    }

    /** Leaves the conference; the owner with isLessonOver true ends it for everyone. */
    public void leaveRtc(boolean isLessonOver) {
        rtcService.leaveRtc(isLessonOver);
        // The renders are left as they are here, unlike in leaveRtcProcess.
        joined = false;
    }

    /** Whether the conference, i.e. a lesson, is running. */
    public boolean hasRtc() {
        // Status 1 is the only value treated as running, here and in switchSceneByRtcStatus.
        return rtcService.getRtcStatus() == 1;
    }

    public View startRtcPreview() {
        return rtcService.startRtcPreview();
    }

    /** A user who is still in the conference from an earlier visit leaves it. */
    public void leaveSeatChannelIfVital() {
        // Leaves without ending the conference, and only when the service reports an existing
        // join.
        if (rtcService.hasJoinedRtc()) {
            rtcService.leaveRtc(false);
        }
    }

    /** Runs whenRunning if a lesson is running, otherwise tells otherwise whether it has not started yet (true). */
    public void switchSceneByRtcStatus(Runnable whenRunning, Consumer<Boolean> otherwise) {
        int status = rtcService.getRtcStatus();
        if (status == 1) {
            Utils.run(whenRunning);
        } else if (otherwise != null) {
            // Any status other than 1 reaches this branch; only 0 passes true, and every other
            // non-running status passes false.
            otherwise.accept(status == 0);
        }
    }

    public void joinRtcWithConfig(int width, int height, String nickName) {
        rtcService.joinRtc(width, height, nickName);
    }

    /**
     * Called from the invitation dialog; it joins with the same student size as an approved
     * application.
     */
    void acceptInvitation() {
        joinRtcWithConfig(STUDENT_WIDTH, STUDENT_HEIGHT, nick);
    }

    void refuseInvitation() {
        // Refusing leaves without ending the conference before the receiver is told.
        rtcService.leaveRtc(false);
        receiver.refuseToLinkMicAfterInvitation();
    }

    public void onApplyJoinRtc(boolean isApply, final PosCallback<Void> posCallback, final NegCallback negCallback) {
        // With isApply false, a pending application is withdrawn. The result goes to the separate
        // positive or negative callback, and both must be non-null.
        rtcService.applyJoinRtc(isApply, new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                posCallback.onSuccess(v);
            }

            @Override
            public void onError(String errorMsg) {
                negCallback.onError(errorMsg);
            }
        });
    }

    /**
     * Shared result handler for the owner's actions: success is only logged, and failure is shown
     * as a toast prefixed with the action label.
     */
    private Callback<Void> toastOnError(final String action) {
        return new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Logger.i(TAG, action + " done");
            }

            @Override
            public void onError(String errorMsg) {
                toast(action + "失败: " + errorMsg);
            }
        };
    }

    public void onInviteUser(RtcUser rtcUser) {
        rtcService.inviteJoinRtc(rtcUser.userId, rtcUser.nick, toastOnError("邀请连麦"));
    }

    public void onHandleUserApply(RtcUser rtcUser, boolean isAgree) {
        rtcService.handleApplyJoinRtc(rtcUser.userId, isAgree, toastOnError(isAgree ? "同意连麦" : "拒绝连麦"));
    }

    public void onKickFromChannel(String kickedUserId) {
        rtcService.kickUserFromRtc(kickedUserId, toastOnError("移出连麦"));
    }

    public void startRoadPublish() {
        // On success the receiver is told; a failure only shows a toast and is not retried.
        rtcService.startRoadPublish(new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                receiver.startRoadPublishSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                toast("开启直播失败: " + errorMsg);
            }
        });
    }

    public void stopRoadPublish() {
        rtcService.stopRoadPublish(new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                receiver.stopRoadPublishSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                toast("暂停直播失败: " + errorMsg);
            }
        });
    }

    public void toggleMic(boolean close) {
        // The receiver gets the open state, which is the inverse of close, and the stored flag
        // backs isSelfMicClosed.
        micClosed = close;
        rtcService.muteLocalMic(close);
        receiver.onUpdateSelfMicStatus(!close);
    }

    public void toggleCamera(boolean close) {
        // Follows the same pattern as toggleMic, for the camera.
        cameraClosed = close;
        rtcService.muteLocalCamera(close);
        receiver.onUpdateSelfCameraStatus(!close);
    }

    public void switchCamera() {
        rtcService.switchCamera();
    }

    public boolean isSelfMicClosed() {
        return micClosed;
    }

    public boolean isSelfCameraClosed() {
        return cameraClosed;
    }
}
