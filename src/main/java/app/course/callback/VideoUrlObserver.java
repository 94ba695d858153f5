/*
 * Takes the play-info response for a course task video, sets the first play URL as the player's
 * source, prepares it, and attaches the player and control listeners to CourseTaskReActivity's
 * views. The request's terminal event then triggers five section loads for the page: detail, task
 * list, files, appraisals and recommendations. Because both terminal events trigger them, they
 * start after this request whichever way it ends. An empty or failed response produces a toast
 * before completion.
 */
package app.course.callback;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.VideoResponse;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import app.util.ToastUtil;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 视频地址回调
 */
public class VideoUrlObserver implements Observer {
    public final CourseTaskReActivity activity ;
    public VideoUrlObserver(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 获取数据
     */
    @Override
    public void onNext(Object o) {
        VideoResponse videoResponse = (VideoResponse) o;
        if (videoResponse.getSuccess()) {
            // All three checks guard the get(0) below: a null data, a null list or an empty list
            // shows the failure toast instead.
            if (videoResponse.getData() != null && videoResponse.getData().getPlayInfoList() != null  && videoResponse.getData().getPlayInfoList().size() > 0){
                // Only the first play info is used; any later entries the service returns are
                // ignored.
                String playURL = videoResponse.getData().getPlayInfoList().get(0).getPlayURL();
                ((ImageView) activity.binding.player.renderView).setOnClickListener(activity);
                UrlSource source = new UrlSource();
                source.setUri(playURL);
                AliyunRenderView renderView = (AliyunRenderView) activity.binding.player.topLayout;
                renderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
                renderView.setDataSource(source);
                IPlayer player = renderView.aliPlayer;
                // prepare is skipped when the render view has no player instance, leaving the
                // source set but not loaded.
                if (player != null) {
                    player.prepare();
                }
                // CourseTaskPlayerListener takes a mode per callback: 0 for errors, 1 for
                // prepared, 2 for completion and 3 for info, matching the setter each is passed
                // to.
                renderView.setOnErrorListener(new CourseTaskPlayerListener(activity, 0));
                renderView.setOnPreparedListener(new CourseTaskPlayerListener(activity, 1));
                renderView.setOnCompletionListener(new CourseTaskPlayerListener(activity, 2));
                renderView.setOnInfoListener(new CourseTaskPlayerListener(activity, 3));
                // The loading listener drives the spinner, and the seek bar listener below turns
                // user drags into seeks.
                renderView.setOnLoadingStatusListener(new LoadingStatusListener(activity));
                ((AppCompatSeekBar) activity.binding.player.seekBar).setOnSeekBarChangeListener(new SeekBarListener(activity));
                // CourseTaskClickListener modes: 0 the render view, 1 the play button, 2 the
                // orientation button. A View keeps only one click listener, so the play button's
                // earlier listener is replaced here.
                renderView.setOnClickListener(new CourseTaskClickListener(activity, 0));
                ((ImageView) activity.binding.player.icon).setOnClickListener(new CourseTaskClickListener(activity, 2));
                ((ImageView) activity.binding.player.renderView).setOnClickListener(new CourseTaskClickListener(activity, 1));
            }else {
                // Reached when the service reports success but returns no playable entry.
                ToastUtil.show("获取播放地址失败");
            }
        } else {
            ToastUtil.show(videoResponse.getMsg());
        }
    }

    /**
     * 错误触发
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.show("网络出错：" + e.getMessage());
        // The page sections are loaded even when the play-info request fails, so the rest of
        // the page still shows without video.
        CourseTaskReActivity.loadCourseDetail(activity);
        CourseTaskReActivity.loadCourseList(activity);
        CourseTaskReActivity.loadCourseFiles(activity);
        CourseTaskReActivity.loadCourseAppraise(activity);
        CourseTaskReActivity.loadRecommendCourses(activity);
    }

    /**
     * 完成触发
     */
    @Override
    public void onComplete() {
        // Same loads as onError, run after onNext has wired up the player.
        CourseTaskReActivity.loadCourseDetail(activity);
        CourseTaskReActivity.loadCourseList(activity);
        CourseTaskReActivity.loadCourseFiles(activity);
        CourseTaskReActivity.loadCourseAppraise(activity);
        CourseTaskReActivity.loadRecommendCourses(activity);
    }

}
