/*
 * Handles the task info response for CourseTaskReActivity and picks one of three outcomes. A
 * successful response whose data carries no message shows the task title and duration, then starts
 * a second request for the video play info, handled by VideoUrlObserver on the main thread. A data
 * message, whether or not success is set, is shown in a dialog the user must confirm. Any other
 * failure becomes a toast of the top-level message.
 */
package app.course.callback;

import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.CourseTaskInfoResponse;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.util.ToastUtil;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 课程任务信息接口回调
 */
public class CourseTaskInfoObserver implements Observer {
    public final CourseTaskReActivity activity;
    public CourseTaskInfoObserver(CourseTaskReActivity activity) {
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
        CourseTaskInfoResponse courseTaskInfoResponse = (CourseTaskInfoResponse) o;
        // Success alone is not enough; a non-empty data message sends the response to the dialog
        // branch below instead.
        if (courseTaskInfoResponse.getSuccess() && StringUtils.isEmpty(courseTaskInfoResponse.getData().getMsg())) {
            activity.binding.taskTitle.setText(courseTaskInfoResponse.getData().getTaskTitle());
            activity.binding.videoDuration.setText("视频描述：" + courseTaskInfoResponse.getData().getVideoDuration());
            // 根据阿里云视频 id 获取播放地址
            CacheRetrofitClient.getInstance(activity).create(ApiService.class)
                    .getVideoPlayInfo(courseTaskInfoResponse.getData().getAliVideoId())
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VideoUrlObserver(activity));
        } else if (courseTaskInfoResponse.getData() != null && !StringUtils.isEmpty(courseTaskInfoResponse.getData().getMsg())) {
            ConfirmDialog dialog = DialogFactory.create(activity, courseTaskInfoResponse.getData().getMsg());
            dialog.cancelable = false;
            dialog.confirmText = "知道了";
            dialog.confirmListener = new com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher(this);
            dialog.show();
        } else {
            ToastUtil.show(courseTaskInfoResponse.getMsg());
        }
    }

    /**
     * 错误提示
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.show("网络出错：" + e.getMessage());
        activity.hideLoading();
    }

    /**
     * 完成返回触发
     */
    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
