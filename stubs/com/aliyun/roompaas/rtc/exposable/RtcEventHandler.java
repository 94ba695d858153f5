// Stand-in for the RoomPaaS SDK RTC module (not served by the registry): conference events; join results go to the
// joining user only, the rest to everyone in the room.
package com.aliyun.roompaas.rtc.exposable;

import com.aliyun.roompaas.rtc.exposable.event.ConfUserEvent;

public interface RtcEventHandler {
    /** The owner started the conference. */
    default void onRtcStart() {
    }

    /** The owner ended the conference. */
    default void onRtcEnd() {
    }

    default void onRtcJoinRtcSuccess() {
    }

    default void onRtcJoinRtcError(String errorMsg) {
    }

    /** Users joined the conference. */
    default void onRtcRemoteJoinSuccess(ConfUserEvent event) {
    }

    /** Users left the conference (or turned an invitation down). */
    default void onRtcLeaveUser(ConfUserEvent event) {
    }

    /** Users asked to join (isApply) or withdrew their request. */
    default void onRtcApplyJoinChannel(ConfUserEvent event, boolean isApply) {
    }

    /** The owner let applicants in (agree) or turned them down. */
    default void onRtcHandleApply(ConfUserEvent event, boolean agree) {
    }

    /** The owner invited users to join. */
    default void onRtcInviteUser(ConfUserEvent event) {
    }

    /** The owner removed users from the conference. */
    default void onRtcKickUser(ConfUserEvent event) {
    }
}
