/*
 * Shows the course file list in CourseTaskReActivity once the file response arrives, one file per
 * row via CourseFileAdapter, or toasts the server message when the response reports failure.
 * Loading is hidden by the single terminal callback: onError after its toast, or onComplete.
 */
package app.course.callback;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CourseFileAdapter;
import app.util.ToastUtil;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.CourseFileResponse;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 课件返回
 */
public class CourseFileObserver implements Observer {

    public final CourseTaskReActivity activity;

    public CourseFileObserver(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        CourseFileResponse courseFileResponse = (CourseFileResponse) o;
        if (courseFileResponse.getSuccess()) {
            // The adapter is built from the response list itself, so each response replaces the
            // whole list rather than appending to it.
            CourseFileAdapter adapter = new CourseFileAdapter(activity,courseFileResponse.getData());
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            activity.binding.fileList.setLayoutManager(manager);
            activity.binding.fileList.setAdapter(adapter);
        } else {
            ToastUtil.show(courseFileResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show("网络出错：" + e.getMessage());
        activity.hideLoading();
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
