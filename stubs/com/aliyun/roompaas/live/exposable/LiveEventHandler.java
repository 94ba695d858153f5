// Stand-in for the RoomPaaS SDK live module (not served by the registry): player and live stream events.
package com.aliyun.roompaas.live.exposable;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;

public interface LiveEventHandler {
    void onLoadingBegin();

    void onLoadingEnd();

    void onRenderStart();

    void onPlayerError(ErrorInfo errorInfo);

    /** The player's position in ms, at the interval set by LivePlayerService.updatePositionTimerInternalMs. */
    void onPlayerCurrentPosition(long positionMs);

    void onLiveStarted(LiveCommonEvent event);

    void onLiveStopped(LiveCommonEvent event);
}
