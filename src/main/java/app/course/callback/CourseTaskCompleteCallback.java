/*
 * Handles the task screen's study-status update. On success it toasts and calls
 * CourseTaskReActivity.markCompleted with the activity. An unsuccessful response is not reported
 * here, and subscribe and complete do nothing.
 */
package app.course.callback;

import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.network.BaseObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class CourseTaskCompleteCallback extends BaseObserver {
    public final CourseTaskReActivity activity;

    public CourseTaskCompleteCallback(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        ResponseBean responseBean = (ResponseBean) object;
        if (responseBean.isSuccess()) {
            ToastUtil.showToast("已完成学习！");
            CourseTaskReActivity.markCompleted(activity);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {
    }

}
