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
            // A missing or empty play list is reported as a failure instead of being indexed; only
            // the first entry's URL is played.
            if (videoResponse.getData() != null && videoResponse.getData().getPlayInfoList() != null  && videoResponse.getData().getPlayInfoList().size() > 0){
                String playURL = videoResponse.getData().getPlayInfoList().get(0).getPlayURL();
                activity.binding.playerLayout.playButton.setOnClickListener(activity);
                UrlSource source = new UrlSource();
                source.setUri(playURL);
                AliyunRenderView renderView = (AliyunRenderView) activity.binding.playerLayout.renderView;
                // The surface type and data source are set on the view before prepare() is called.
                renderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
                renderView.setDataSource(source);
                IPlayer player = renderView.aliPlayer;
                // If the view has no player instance, prepare() is skipped, but the source stays
                // set on the view.
                if (player != null) {
                    player.prepare();
                }
                // The int selects the event PlayerEventListener handles: 0 error, 1 prepared, 2
                // completion, 3 info.
                renderView.setOnErrorListener(new PlayerEventListener(activity, 0));
                renderView.setOnPreparedListener(new PlayerEventListener(activity, 1));
                renderView.setOnCompletionListener(new PlayerEventListener(activity, 2));
                renderView.setOnInfoListener(new PlayerEventListener(activity, 3));
                renderView.setOnLoadingStatusListener(new LoadingStatusListener(activity));
                ((AppCompatSeekBar) activity.binding.playerLayout.seekBar).setOnSeekBarChangeListener(new SeekBarListener(activity));
                // PlayerClickListener kinds: 0 the render view, 1 the image button, 2 the play
                // button. A View keeps only one click listener, so the play button's earlier
                // listener is replaced here.
                renderView.setOnClickListener(new PlayerClickListener(activity, 0));
                ((ImageView) activity.binding.playerLayout.imageButton).setOnClickListener(new PlayerClickListener(activity, 1));
                activity.binding.playerLayout.playButton.setOnClickListener(new PlayerClickListener(activity, 2));
            }else {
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
        // The page sections are initialised even when the play-info request fails, so the rest of
        // the page still shows without video.
        CourseTaskReActivity.initPlayer(activity);
        CourseTaskReActivity.initTitle(activity);
        CourseTaskReActivity.initDescription(activity);
        CourseTaskReActivity.initTeachers(activity);
        CourseTaskReActivity.initFiles(activity);
    }

    /**
     * 完成触发
     */
    @Override
    public void onComplete() {
        // Same init sequence as onError, run after onNext has wired up the player.
        CourseTaskReActivity.initPlayer(activity);
        CourseTaskReActivity.initTitle(activity);
        CourseTaskReActivity.initDescription(activity);
        CourseTaskReActivity.initTeachers(activity);
        CourseTaskReActivity.initFiles(activity);
    }

}
