// Stand-in for the RoomPaaS SDK live module (not served by the registry): plays the room's live stream or a
// recorded one.
package com.aliyun.roompaas.live.exposable;

import android.view.View;

import com.aliyun.roompaas.base.exposable.Callback;

public interface LivePlayerService {
    /** Plays the room's live stream; the callback gets the render view. */
    void tryPlay(Callback<View> callback);

    /** Plays the stream at url, e.g. a recording. */
    void tryPlay(String url, Callback<View> callback);

    void updatePositionTimerInternalMs(long intervalMs);

    void seekTo(int positionMs);

    void setMutePlay(boolean mute);

    void pausePlay();

    void resumePlay();

    void stopPlay();

    String getLastTriggerPlayUrl();
}
