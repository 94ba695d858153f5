/*
 * Switches the board and player area between live and replay. playLesson first stops any replay,
 * then opens the lesson's board recording and reloads the board. It then asks the RTC service for
 * the recording URL and plays it in the fixedLeftHeadMiniView container. While the player's last
 * URL equals the replay URL, each position event moves the board to the lesson's createTime plus
 * the position, so board and video stay in step. stopLesson stops that player, sets its position
 * timer back to the long interval, closes the board replay and reloads it, and destroy does the
 * same.
 */
package com.aliyun.roompaas.classroom.lib.delegate.lesson;

import android.view.View;
import android.view.ViewGroup;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.delegate.whiteboard.WhiteBoardDelegate;
import com.aliyun.roompaas.classroom.lib.helper.RtcPlayerHelper;
import com.aliyun.roompaas.classroom.lib.model.LessonVO;
import com.aliyun.roompaas.classroom.lib.viewmodel.WhiteBoardVM;
import com.aliyun.roompaas.live.SampleLiveEventHandler;
import com.aliyun.roompaas.live.exposable.LivePlayerService;
import com.aliyun.roompaas.live.exposable.LiveService;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Replays a finished lesson: the conference recording plays in the player area and the board shows its recording,
 * kept at the lesson's start time plus the player position. stopLesson goes back to the live board.
 */
public class LessonDelegate implements IDestroyable {
    public static final String TAG = "LessonDelegate";

    private final Reference<ClassroomActivity> activityRef;
    private final RtcService rtcService;
    private final LivePlayerService player;
    private final WhiteBoardVM whiteBoardVM;
    private final WhiteBoardDelegate whiteBoardDelegate;
    /**
     * The lesson being replayed, or null when there is none. Callbacks compare against it to tell
     * whether they are stale.
     */
    private LessonVO playing;
    /**
     * Set only after the URL query succeeds. Until then, position events are ignored.
     */
    private String replayUrl;

    public LessonDelegate(ClassroomActivity activity, RtcService rtcService, LiveService liveService,
                          WhiteBoardVM whiteBoardVM, WhiteBoardDelegate whiteBoardDelegate) {
        this.activityRef = new WeakReference<>(activity);
        this.rtcService = rtcService;
        // The player is taken once here, so liveService must not be null.
        this.player = liveService.getPlayerService();
        this.whiteBoardVM = whiteBoardVM;
        this.whiteBoardDelegate = whiteBoardDelegate;
        liveService.addEventHandler(new SampleLiveEventHandler() {
            @Override
            public void onPlayerCurrentPosition(long positionMs) {
                // Comparing with the player's last URL skips position events from any other stream
                // on the same player. For a lesson with createTime 1000000 at position 2500, the
                // board steps to 1002500.
                if (playing != null && replayUrl != null && replayUrl.equals(player.getLastTriggerPlayUrl())) {
                    whiteBoardVM.stepTo(playing.createTime + positionMs);
                }
            }
        });
    }

    public void playLesson(final LessonVO lesson) {
        // Stopping first closes any earlier replay, so the board and player serve only one lesson
        // at a time.
        stopLesson();
        playing = lesson;
        whiteBoardVM.openReplay(lesson.docKey, lesson.recordId);
        // the board page loads again to fetch the recorded document
        whiteBoardDelegate.reload();
        rtcService.queryRecordPlayUrl(lesson.conferenceId, new Callback<String>() {
            @Override
            public void onSuccess(String url) {
                // This identity check drops a URL that arrives after another playLesson or a
                // stopLesson has replaced or cleared playing.
                if (playing != lesson) {
                    return;
                }
                replayUrl = url;
                player.tryPlay(url, new Callback<View>() {
                    @Override
                    public void onSuccess(View view) {
                        showPlayerView(view);
                        // Position events come more often while a replay plays. stopLesson puts
                        // back the long interval.
                        RtcPlayerHelper.updatePositionTimerInternalToShort(player);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        toast("回放失败: " + errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "queryRecordPlayUrl: " + errorMsg);
                toast("回放失败: " + errorMsg);
            }
        });
    }

    private void showPlayerView(View view) {
        ClassroomActivity activity = Utils.getRef(activityRef);
        if (Utils.isActivityInvalid(activity)) {
            return;
        }
        ViewGroup container = activity.findViewById(R.id.fixedLeftHeadMiniView);
        // The first SurfaceView at the container's top level is removed before the player view is
        // added at index 0, so player views do not pile up.
        ViewUtil.removeSelfSafely(ViewUtil.findFirstSurfaceViewAtLevel0(container));
        ViewUtil.addChildMatchParentSafely(true, container, 0, view);
    }

    /** Ends a running replay, if any, and brings the live board back. */
    public void stopLesson() {
        if (playing == null) {
            return;
        }
        Logger.i(TAG, "stopLesson: " + playing);
        if (replayUrl != null) {
            // Only done once a URL was obtained. If the query never succeeded, the player is left
            // alone.
            RtcPlayerHelper.stopPlayerIfNecessary(replayUrl, player);
            RtcPlayerHelper.updatePositionTimerInternalToLong(player);
        }
        playing = null;
        replayUrl = null;
        whiteBoardVM.closeReplay();
        // Reloads the board page so it shows the live board again.
        whiteBoardDelegate.reload();
    }

    private void toast(String msg) {
        ClassroomActivity activity = Utils.getRef(activityRef);
        if (!Utils.isActivityInvalid(activity)) {
            CommonUtil.showToast(activity, msg);
        }
    }

    @Override
    public void destroy() {
        stopLesson();
    }
}
