/*
 * Feeds the task player's callbacks into CourseTaskReActivity's views. onPrepared starts playback,
 * shows the duration, sets the seek bar range and schedules the controls to hide. onInfo moves the
 * seek bar and the time text. onCompletion reports study progress when needed and stops the
 * player, and onError also stops it. Unlike the course content listener, it keeps no playback
 * position, so preparing again makes no seek.
 */
package app.course.callback;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import java.util.Objects;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.ui.listener.ViewHideRunnable;

public final class CourseTaskPlayerListener implements IPlayer.OnErrorListener, IPlayer.OnPreparedListener, IPlayer.OnCompletionListener, IPlayer.OnInfoListener {
    public final CourseTaskReActivity activity;

    public CourseTaskPlayerListener(CourseTaskReActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        CourseTaskReActivity libraryAudiosActivity = activity;
        // Only a task with studyState 0 sends the update, which CourseTaskCompleteCallback
        // handles. This listener does not change studyState itself, and it stops the player
        // whether or not a request is sent.
        if(libraryAudiosActivity.studyState == 0){
            ApiService apiService = CacheRetrofitClient.getInstance(libraryAudiosActivity).create(ApiService.class);
            apiService.updateStudyStatus(libraryAudiosActivity.taskId).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseTaskCompleteCallback(libraryAudiosActivity));
        }
        ((AliyunRenderView) libraryAudiosActivity.binding.player.topLayout).stop();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        CourseTaskReActivity libraryAudiosActivity = this.activity;
        Objects.requireNonNull(libraryAudiosActivity);

        // No message is shown on error; the player is only stopped.
        errorInfo.getCode();
        errorInfo.getMsg();
        ((AliyunRenderView) activity.binding.player.topLayout).stop();
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        CourseTaskReActivity openCourseActivity = activity;
        Objects.requireNonNull(openCourseActivity);
        // Positions are in milliseconds, the same unit as getDuration, which sets the seek bar
        // max. They are cast to int for the bar.
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            long position = infoBean.getExtraValue();
            String timeText = StringUtils.formatDuration(position);
            openCourseActivity.binding.player.timeStart.setText(timeText);
            ((AppCompatSeekBar) openCourseActivity.binding.player.seekBar).setProgress((int) position);
        }

        // The buffered position fills the secondary progress, so the bar shows how far data has
        // loaded ahead of playback.
        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            long bufferedPosition = infoBean.getExtraValue();
            ((AppCompatSeekBar) openCourseActivity.binding.player.seekBar).setSecondaryProgress((int) bufferedPosition);
        }
    }

    @Override
    public void onPrepared() {
        CourseTaskReActivity libraryContentActivity = this.activity;

        ((AliyunRenderView) libraryContentActivity.binding.player.topLayout).start();
        ((ImageView) libraryContentActivity.binding.player.renderView).setImageResource(R.mipmap.icon_stop);
        ((ImageView) libraryContentActivity.binding.player.renderView).setTag("stop");
        // The duration is shown formatted in the view bound as title and sets the seek bar's upper
        // bound.
        long videoDuration = ((AliyunRenderView) libraryContentActivity.binding.player.topLayout).getDuration();
        libraryContentActivity.binding.player.title.setText(StringUtils.formatDuration(videoDuration));
        ((AppCompatSeekBar) libraryContentActivity.binding.player.seekBar).setMax((int) videoDuration);
        // Controls are hidden 5000 ms after preparation by ViewHideRunnable on the activity's
        // handler.
        libraryContentActivity.handler.postDelayed(new ViewHideRunnable(libraryContentActivity), 5000);
    }

}
