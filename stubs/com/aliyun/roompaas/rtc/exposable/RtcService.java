// Stand-in for the RoomPaaS SDK RTC module (not served by the registry): a room's conference (link-mic) plugin.
package com.aliyun.roompaas.rtc.exposable;

import android.view.View;

import com.alibaba.dingpaas.rtc.ConfUserModel;
import com.aliyun.roompaas.base.exposable.Callback;

import java.util.List;

public interface RtcService {
    void addEventHandler(RtcEventHandler handler);

    /** 0 not started, 1 running, 2 ended. */
    int getRtcStatus();

    String getConferenceId();

    boolean hasJoinedRtc();

    /** The local camera view. */
    View startRtcPreview();

    /** The view showing userId's camera (the local preview for oneself). */
    View getRenderView(String userId);

    /** The owner's join starts the conference; others must have been invited or let in. */
    void joinRtc(int width, int height, String nick);

    /** Leaves; the owner with destroy true ends the conference for everyone. */
    void leaveRtc(boolean destroy);

    void applyJoinRtc(boolean apply, Callback<Void> callback);

    void handleApplyJoinRtc(String userId, boolean agree, Callback<Void> callback);

    void inviteJoinRtc(String userId, String nick, Callback<Void> callback);

    void kickUserFromRtc(String userId, Callback<Void> callback);

    void muteLocalMic(boolean mute);

    void muteLocalCamera(boolean mute);

    void switchCamera();

    void startRoadPublish(Callback<Void> callback);

    void stopRoadPublish(Callback<Void> callback);

    void startScreenShare();

    void listRtcUser(Callback<List<ConfUserModel>> callback);

    void listApplyLinkMicUser(Callback<List<ConfUserModel>> callback);

    /** The URL of a published conference's recording. */
    void queryRecordPlayUrl(String confId, Callback<String> callback);
}
