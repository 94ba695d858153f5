package com.alvitra.ttcloudapp.widght.aliplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * Video view around the Aliyun player: it draws the player's picture on its surface and passes
 * the playback calls and listeners on to {@link #aliPlayer}.
 */
public class AliyunRenderView extends FrameLayout implements SurfaceHolder.Callback {

    public enum SurfaceType {
        SURFACE_VIEW
    }

    public AliPlayer aliPlayer;
    public SurfaceView surfaceView;
    /** True between start() and pause() or stop(). */
    public boolean playing;
    /** Set by onPause when it paused a playing video, so onResume goes on playing. */
    public boolean resumeOnStart;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        aliPlayer = AliPlayerFactory.createAliPlayer(context);
    }

    /** Adds the surface the picture is drawn on; later calls keep the surface already there. */
    public void setSurfaceType(SurfaceType surfaceType) {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(this);
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        aliPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        aliPlayer.setDisplay(null);
    }

    public void setDataSource(UrlSource source) {
        playing = false;
        aliPlayer.setDataSource(source);
    }

    public void start() {
        playing = true;
        aliPlayer.start();
    }

    public void pause() {
        playing = false;
        aliPlayer.pause();
    }

    public void stop() {
        playing = false;
        aliPlayer.stop();
    }

    /** Called from the host's onDestroy: stops the player and frees it. */
    public void release() {
        stop();
        aliPlayer.release();
    }

    /** Duration in milliseconds, 0 until the video is prepared. */
    public long getDuration() {
        return aliPlayer.getDuration();
    }

    public void seekTo(long position, IPlayer.SeekMode seekMode) {
        aliPlayer.seekTo(position, seekMode);
    }

    /** Called from the host's onResume: plays on if onPause paused a playing video. */
    public void onResume() {
        if (resumeOnStart) {
            resumeOnStart = false;
            start();
        }
    }

    /** Called from the host's onPause: pauses a playing video. */
    public void onPause() {
        resumeOnStart = playing;
        pause();
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        aliPlayer.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        aliPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        aliPlayer.setOnErrorListener(listener);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        aliPlayer.setOnInfoListener(listener);
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        aliPlayer.setOnLoadingStatusListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is gone: no more callbacks reach it.
        aliPlayer.release();
    }
}
