// Stand-in for the Aliyun video player SDK (AliPlayer, com.aliyun.player, not served by the
// registry): creates a player that plays through the device's own android.media.MediaPlayer. It
// keeps the play state, takes position and duration from the media, and calls back the listeners
// set on it: prepared, info (current position about once a second while playing, buffered
// position), loading begin and end, completion and error.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/**
 * Plays a URL through android.media.MediaPlayer, keeping its own state from IDLE to RELEASED that
 * each call checks first, and posts a current-position report on the main looper once a second
 * while playing; unlike the Aliyun SDK, whose player runs its own playback engine, this stub plays
 * only through the platform player.
 */
public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new MediaAliPlayer();
    }

    static final class MediaAliPlayer implements AliPlayer, MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
            MediaPlayer.OnBufferingUpdateListener, Runnable {
        static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
                PAUSED = 5, COMPLETED = 6, STOPPED = 7, ERROR = 8, RELEASED = 9;

        final MediaPlayer player = new MediaPlayer();
        final Handler handler = new Handler(Looper.getMainLooper());
        int state = IDLE;
        OnPreparedListener preparedListener;
        OnCompletionListener completionListener;
        OnErrorListener errorListener;
        OnInfoListener infoListener;
        OnLoadingStatusListener loadingListener;

        MediaAliPlayer() {
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnBufferingUpdateListener(this);
        }

        /** True while the media is prepared and not stopped, the states that have a position. */
        boolean hasMedia() {
            return state >= PREPARED && state <= COMPLETED;
        }

        @Override
        public void setDataSource(UrlSource source) {
            if (state == RELEASED) return;
            handler.removeCallbacks(this);
            player.reset();
            state = IDLE;
            try {
                player.setDataSource(source.getUri());
                state = INITIALIZED;
            } catch (Exception e) {
                // Reported after the caller has set its listeners.
                state = ERROR;
                final ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(MediaPlayer.MEDIA_ERROR_UNKNOWN);
                errorInfo.setMsg(e.toString());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorListener != null) errorListener.onError(errorInfo);
                    }
                });
            }
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            if (state != RELEASED) player.setDisplay(holder);
        }

        @Override
        public void prepare() {
            if (state == INITIALIZED || state == STOPPED) {
                state = PREPARING;
                if (loadingListener != null) loadingListener.onLoadingBegin();
                player.prepareAsync();
            }
        }

        @Override
        public void start() {
            if (hasMedia()) {
                player.start();
                state = STARTED;
                handler.removeCallbacks(this);
                handler.post(this);
            }
        }

        @Override
        public void pause() {
            if (state == STARTED) {
                player.pause();
                state = PAUSED;
                handler.removeCallbacks(this);
            }
        }

        @Override
        public void stop() {
            if (hasMedia()) {
                player.stop();
                state = STOPPED;
            }
            handler.removeCallbacks(this);
        }

        @Override
        public void release() {
            handler.removeCallbacks(this);
            if (state != RELEASED) player.release();
            state = RELEASED;
        }

        /**
         * The seek mode is ignored here: MediaPlayer.seekTo(int) moves to the sync frame at or
         * before the position, so an Accurate seek can land earlier than asked, unlike the Aliyun
         * player, where Accurate seeks to the exact position; the position reported is the one
         * requested, not where playback lands.
         */
        @Override
        public void seekTo(long position, SeekMode mode) {
            if (hasMedia()) {
                player.seekTo((int) position);
                info(InfoCode.CurrentPosition, position);
            }
        }

        @Override
        public long getDuration() {
            return hasMedia() ? player.getDuration() : 0;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            loadingListener = listener;
        }

        void info(InfoCode code, long value) {
            if (infoListener != null) {
                InfoBean infoBean = new InfoBean();
                infoBean.setCode(code);
                infoBean.setExtraValue(value);
                infoListener.onInfo(infoBean);
            }
        }

        /** Reports the current position once a second while playing. */
        @Override
        public void run() {
            if (state == STARTED) {
                info(InfoCode.CurrentPosition, player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            state = PREPARED;
            if (loadingListener != null) loadingListener.onLoadingEnd();
            if (preparedListener != null) preparedListener.onPrepared();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            handler.removeCallbacks(this);
            state = COMPLETED;
            info(InfoCode.CurrentPosition, player.getDuration());
            if (completionListener != null) completionListener.onCompletion();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            handler.removeCallbacks(this);
            state = ERROR;
            if (loadingListener != null) loadingListener.onLoadingEnd();
            if (errorListener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(what);
                errorInfo.setMsg("播放出错（" + what + "，" + extra + "）");
                errorListener.onError(errorInfo);
            }
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (loadingListener != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) loadingListener.onLoadingBegin();
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) loadingListener.onLoadingEnd();
            }
            return false;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (hasMedia()) info(InfoCode.BufferedPosition, (long) player.getDuration() * percent / 100);
        }
    }
}
