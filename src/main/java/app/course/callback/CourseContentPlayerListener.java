/*
 * Drives the course video player's UI from player callbacks. onPrepared starts playback, fills in
 * the duration and seek bar range, and resumes from the saved playbackPosition. onInfo keeps that
 * position, the furthest point reached and the seek bar up to date. onCompletion reports the
 * course as studied when it is still unstudied, then pauses and fires the play toggle's click.
 * onError stops the player and shows the message.
 */
package app.course.callback;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import java.util.Objects;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.ui.listener.ViewHideRunnable;
import app.util.ToastUtil;

public final class CourseContentPlayerListener implements IPlayer.OnErrorListener, IPlayer.OnPreparedListener, IPlayer.OnCompletionListener, IPlayer.OnInfoListener {
    public final CourseContentActivity activity;

    public CourseContentPlayerListener(CourseContentActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        CourseContentActivity courseContentActivity = this.activity;
        CourseListResponse.DataBean course = courseContentActivity.courseData;
        // Only a course in state 0 sends the update. StudyStateCallback then sets it to 1 on this
        // same object, so later completions skip the request. A null state would throw while
        // unboxing.
        if (course.getStudyState().intValue() == 0) {
            ApiService apiService = CacheRetrofitClient.getInstance(courseContentActivity).create(ApiService.class);
            String taskId = course.getTaskId();
            apiService.updateStudyStatus(taskId)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StudyStateCallback(courseContentActivity, course));
        }
        ((AliyunRenderView) courseContentActivity.binding.player.topLayout).pause();
        ((ImageView) courseContentActivity.binding.player.renderView).performClick();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        CourseContentActivity courseContentActivity = this.activity;

        Objects.requireNonNull(courseContentActivity);

        errorInfo.getCode();
        String errorMessage = errorInfo.getMsg();
        ((AliyunRenderView) courseContentActivity.binding.player.topLayout).stop();
        ToastUtil.showError(errorMessage);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        CourseContentActivity courseContentActivity = this.activity;
        Objects.requireNonNull(courseContentActivity);
        // Positions are in milliseconds, the same unit as getDuration, which sets the seek bar
        // max. Both are cast to int for the bar.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            long position = infoBean.getExtraValue();
            // Saved so that onPrepared can seek back here when the video is prepared again.
            courseContentActivity.playbackPosition = position;
            String timeText = StringUtils.formatDuration(position);
            courseContentActivity.binding.player.timeStart.setText(timeText);
            ((AppCompatSeekBar) courseContentActivity.binding.player.seekBar).setProgress((int) position);

            // Here maxSeekPosition only grows, recording the furthest playback point reached.
            if (position > courseContentActivity.maxSeekPosition) {
                courseContentActivity.maxSeekPosition = position;
            }
        }

        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            long bufferedPosition = infoBean.getExtraValue();
            ((AppCompatSeekBar) courseContentActivity.binding.player.seekBar).setSecondaryProgress((int) bufferedPosition);
        }
    }

    @Override
    public void onPrepared() {
        CourseContentActivity courseContentActivity = this.activity;

        ((AliyunRenderView) courseContentActivity.binding.player.topLayout).start();
        ((TextView) courseContentActivity.binding.player.timeEnd).setText(courseContentActivity.courseData.getTaskTitle());
        ((ImageView) courseContentActivity.binding.player.renderView).setImageResource(R.mipmap.icon_stop);
        ((ImageView) courseContentActivity.binding.player.renderView).setTag("stop");
        // The duration bounds the seek bar, and it is shown formatted in the view bound as title;
        // the view bound as timeEnd shows the task title.
        long videoDuration = ((AliyunRenderView) courseContentActivity.binding.player.topLayout).getDuration();
        courseContentActivity.binding.player.title.setText(StringUtils.formatDuration(videoDuration));
        ((AppCompatSeekBar) courseContentActivity.binding.player.seekBar).setMax((int) videoDuration);

        // The two values are compared in whole seconds. Position 125400 and duration 300000 give
        // 125 and 300, so playback seeks to 125400. Position 299800 and duration 299999 both give
        // 299, so a video saved at its end gets no seek.
        long currentPositionInSec = courseContentActivity.playbackPosition / 1000;
        long totalDurationInSec = videoDuration / 1000;

        if ((int) currentPositionInSec != (int) totalDurationInSec) {
            ((AliyunRenderView) courseContentActivity.binding.player.topLayout).seekTo((int) courseContentActivity.playbackPosition, IPlayer.SeekMode.Accurate);
        }

        // Controls are hidden by ViewHideRunnable 5000 ms after preparation, as after a tap on the
        // video area.
        courseContentActivity.handler.postDelayed(new ViewHideRunnable(courseContentActivity), 5000);
    }
}
