package com.aliyun.roompaas.classroom.lib.delegate.rtc;

import com.aliyun.roompaas.classroom.lib.model.RtcUser;
import com.aliyun.roompaas.rtc.exposable.event.ConfUserEvent;

import java.util.Collection;
import java.util.List;

/**
 * What RtcDelegate tells the classroom about the link-mic conference.
 */
public interface IRtcDelegateReceiver {
    List<RtcUser> getUserList();

    /** Users whose link-mic status changed. */
    void updateUser(Collection<RtcUser> users);

    void usersLeave(ConfUserEvent event);

    void onUpdateSelfMicStatus(boolean isOpen);

    void onUpdateSelfCameraStatus(boolean isOpen);

    void onRtcJoinRtcError(String errorMsg);

    void onRtcJoinRtcSuccess();

    void onRtcEnd();

    /** The teacher took this user off the mic. */
    void onRtcGetKickedOffline();

    /** The teacher turned this user's application down. */
    void onRtcLinkRequestRejected();

    void onRtcStart();

    /** The conference confirmed that this user joined. */
    void onRtcRemoteJoinSuccess(ConfUserEvent event);

    void startRoadPublishSuccess();

    void stopRoadPublishSuccess();

    /** This user turned the teacher's invitation down. */
    void refuseToLinkMicAfterInvitation();
}
