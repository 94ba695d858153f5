// Stand-in for the RoomPaaS SDK live module (not served by the registry): a live event handler that ignores every
// event, for subclasses to override what they need.
package com.aliyun.roompaas.live;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.roompaas.live.exposable.LiveEventHandler;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;

public class SampleLiveEventHandler implements LiveEventHandler {
    @Override
    public void onLoadingBegin() {
    }

    @Override
    public void onLoadingEnd() {
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onPlayerError(ErrorInfo errorInfo) {
    }

    @Override
    public void onPlayerCurrentPosition(long positionMs) {
    }

    @Override
    public void onLiveStarted(LiveCommonEvent event) {
    }

    @Override
    public void onLiveStopped(LiveCommonEvent event) {
    }
}
