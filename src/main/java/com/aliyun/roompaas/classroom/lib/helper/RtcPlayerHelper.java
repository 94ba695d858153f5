/*
 * Collects static helpers that drive a live player service: switching its position timer interval,
 * seeking, muting, pausing, resuming and stopping. The combined mute-and-pause and
 * unmute-and-resume calls, along with seekTo, guard against a null player and log entry and early
 * exit. Their Reference overloads unwrap the player and go through the same guarded path. The
 * single-step helpers call the player directly.
 */
package com.aliyun.roompaas.classroom.lib.helper;

import android.text.TextUtils;

import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.live.exposable.LivePlayerService;

import java.lang.ref.Reference;

public class RtcPlayerHelper {

    public static final String TAG = "RtcPlayerHelper";

    /**
     * Both are passed to updatePositionTimerInternalMs, so they read as 10 ms for frequent
     * position updates and 500 ms for infrequent ones.
     */
    private static final long SHORT_RTC_PLAYER_TIMER_INTERNAL = 10;
    private static final long LONG_RTC_PLAYER_TIMER_INTERNAL = 500;

    public static void updatePositionTimerInternalToShort(LivePlayerService livePlayer) {
        livePlayer.updatePositionTimerInternalMs(SHORT_RTC_PLAYER_TIMER_INTERNAL);
    }

    public static void updatePositionTimerInternalToLong(LivePlayerService livePlayer) {
        livePlayer.updatePositionTimerInternalMs(LONG_RTC_PLAYER_TIMER_INTERNAL);
    }

    /**
     * timeMS is passed straight to the player without range checks; only a null service is
     * filtered out.
     */
    public static void seekTo(LivePlayerService service, int timeMS) {
        Logger.i(TAG, "seekTo: ");
        if (service == null) {
            Logger.i(TAG, "seekTo: end: null");
            return;
        }
        service.seekTo(timeMS);
    }

    /**
     * Mute comes before pause so any audio left before the pause takes hold is silent, and resume
     * below unmutes first in the same spirit.
     */
    public static void muteAndPausePlay(LivePlayerService livePlayer) {
        Logger.i(TAG, "muteAndPausePlay: ");
        if (livePlayer == null) {
            Logger.i(TAG, "muteAndPausePlay: end: null");
            return;
        }
        mute(livePlayer);
        pause(livePlayer);
    }

    public static void unMuteAndResumePlay(LivePlayerService livePlayer) {
        Logger.i(TAG, "unMuteAndResumePlay: ");
        if (livePlayer == null) {
            Logger.i(TAG, "unMuteAndResumePlay: end: null");
            return;
        }
        unMute(livePlayer);
        resume(livePlayer);
    }

    /**
     * The unwrapped player is handed to the guarded overload, so a null result is logged and
     * skipped rather than thrown.
     */
    public static void muteAndPausePlay(Reference<LivePlayerService> refs) {
        LivePlayerService livePlayer = Utils.getRef(refs);
        muteAndPausePlay(livePlayer);
    }

    public static void unMuteAndResumePlay(Reference<LivePlayerService> refs) {
        LivePlayerService livePlayer = Utils.getRef(refs);
        unMuteAndResumePlay(livePlayer);
    }

    /**
     * These single-step helpers have no null check, so callers must pass a live player.
     */
    public static void mute(LivePlayerService livePlayer) {
        livePlayer.setMutePlay(true);
    }

    public static void pause(LivePlayerService livePlayer) {
        livePlayer.pausePlay();
    }

    public static void unMute(LivePlayerService livePlayer) {
        livePlayer.setMutePlay(false);
    }

    public static void resume(LivePlayerService livePlayer) {
        livePlayer.resumePlay();
    }

    public static void stopPlayerIfNecessary(String url, LivePlayerService livePlayer) {
        // The player is stopped only if url matches the last URL it was told to play; for example,
        // a request to stop an older stream leaves a newer one running, and two null URLs count as
        // a match.
        if (!TextUtils.equals(url, livePlayer.getLastTriggerPlayUrl())) {
            return;
        }
        stop(livePlayer);
    }

    public static void stop(LivePlayerService livePlayer) {
        livePlayer.stopPlay();
    }
}
