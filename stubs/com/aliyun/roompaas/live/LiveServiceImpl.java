// Stand-in for the RoomPaaS SDK live module (not served by the registry): a plain stand-in with no media. Whether
// a room's live stream is on air is kept in memory (the RTC stand-in turns it on and off with its road publish);
// the player hands out an empty SurfaceView, reports loading and rendering as a player would, and counts its
// position while playing.
package com.aliyun.roompaas.live;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.base.AbstractPluginService;
import com.aliyun.roompaas.base.RoomContext;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.live.exposable.LiveEventHandler;
import com.aliyun.roompaas.live.exposable.LivePlayerService;
import com.aliyun.roompaas.live.exposable.LivePusherService;
import com.aliyun.roompaas.live.exposable.LiveService;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@PluginServiceInject
public class LiveServiceImpl extends AbstractPluginService<LiveEventHandler> implements LiveService {
    private static final Map<String, Boolean> ON_AIR = new ConcurrentHashMap<>();

    private final Player player = new Player();

    public LiveServiceImpl(RoomContext roomContext) {
        super(roomContext);
    }

    @Override
    public String getPluginId() {
        return "live";
    }

    @Override
    public LivePlayerService getPlayerService() {
        return player;
    }

    @Override
    public LivePusherService getPusherService() {
        return callback -> {
            RoomDetail room = RoomEngine.getInstance().findRoom(roomId);
            if (room == null || !userId.equals(room.roomInfo.ownerId)) {
                ThreadUtil.runOnUiThread(() -> callback.onError("only the room owner pushes the live stream"));
                return;
            }
            setOnAir(roomId, false);
            ThreadUtil.runOnUiThread(() -> callback.onSuccess(null));
        };
    }

    private static boolean isOnAir(String roomId) {
        return Boolean.TRUE.equals(ON_AIR.get(roomId));
    }

    /** Turns the room's live stream on or off; every live service of the room hears it. */
    public static void setOnAir(String roomId, boolean onAir) {
        if (isOnAir(roomId) == onAir) {
            return;
        }
        ON_AIR.put(roomId, onAir);
        RoomDetail room = RoomEngine.getInstance().findRoom(roomId);
        final LiveCommonEvent event = new LiveCommonEvent(room != null ? room.pluginInstances.get("live") : null);
        ThreadUtil.runOnUiThread(() -> {
            for (LiveService service : RoomEngine.getInstance().servicesOf(roomId, LiveService.class)) {
                LiveServiceImpl live = (LiveServiceImpl) service;
                for (LiveEventHandler handler : live.eventHandlers) {
                    if (onAir) {
                        handler.onLiveStarted(event);
                    } else {
                        handler.onLiveStopped(event);
                    }
                }
                if (onAir && live.player.isPlayingLive()) {
                    live.player.rendered();
                }
            }
        });
    }

    private final class Player implements LivePlayerService {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String url;
        private boolean playing;
        private long intervalMs;
        private long positionMs;
        private long lastTick;
        private final Runnable ticker = new Runnable() {
            @Override
            public void run() {
                tick();
                for (LiveEventHandler h : eventHandlers) {
                    h.onPlayerCurrentPosition(positionMs);
                }
                if (intervalMs > 0 && url != null) {
                    handler.postDelayed(this, intervalMs);
                }
            }
        };

        boolean isPlayingLive() {
            return url != null && url.startsWith("live://");
        }

        @Override
        public void tryPlay(Callback<View> callback) {
            RoomDetail room = RoomEngine.getInstance().findRoom(roomId);
            tryPlay(room != null ? "live://" + room.pluginInstances.get("live") : null, callback);
        }

        @Override
        public void tryPlay(final String playUrl, final Callback<View> callback) {
            ThreadUtil.runOnUiThread(() -> {
                if (playUrl == null) {
                    callback.onError("nothing to play");
                    return;
                }
                url = playUrl;
                playing = true;
                positionMs = 0;
                lastTick = SystemClock.uptimeMillis();
                callback.onSuccess(new SurfaceView(context));
                for (LiveEventHandler h : eventHandlers) {
                    h.onLoadingBegin();
                }
                if (!isPlayingLive() || isOnAir(roomId)) {
                    rendered();
                }
                restartTicker();
            });
        }

        void rendered() {
            for (LiveEventHandler h : eventHandlers) {
                h.onLoadingEnd();
                h.onRenderStart();
            }
        }

        private void tick() {
            long now = SystemClock.uptimeMillis();
            if (playing) {
                positionMs += now - lastTick;
            }
            lastTick = now;
        }

        private void restartTicker() {
            handler.removeCallbacks(ticker);
            if (intervalMs > 0 && url != null) {
                handler.postDelayed(ticker, intervalMs);
            }
        }

        @Override
        public void updatePositionTimerInternalMs(long interval) {
            intervalMs = interval;
            restartTicker();
        }

        @Override
        public void seekTo(int position) {
            tick();
            positionMs = Math.max(0, position);
        }

        /**
         * The mute flag is ignored in this stub, since it plays no sound; the SDK's player mutes
         * or unmutes the stream's audio.
         */
        @Override
        public void setMutePlay(boolean mute) {
        }

        @Override
        public void pausePlay() {
            tick();
            playing = false;
        }

        @Override
        public void resumePlay() {
            tick();
            playing = url != null;
        }

        @Override
        public void stopPlay() {
            handler.removeCallbacks(ticker);
            playing = false;
            url = null;
        }

        @Override
        public String getLastTriggerPlayUrl() {
            return url;
        }
    }
}
