/*
 * Renders the course task list of CourseTaskReActivity from the list response with a vertical
 * CourseTaskAdapter, or toasts the response message when success is false. The loading indicator
 * is hidden by whichever terminal event arrives, so an error shows a network toast first.
 */
package app.course.callback;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CourseTaskAdapter;
import app.util.ToastUtil;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 课程任务列表接口回调
 */
public class CourseListObserver implements Observer {
    public final CourseTaskReActivity activity;

    public CourseListObserver(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        CourseListResponse courseModelResponse = (CourseListResponse) o;
        if (courseModelResponse.getSuccess()) {
            LinearLayoutManager courseManager = new LinearLayoutManager(activity);
            // The layout manager is attached before the adapter, since a RecyclerView lays out
            // nothing without one; each new adapter replaces any earlier list.
            activity.binding.courseTaskList.setLayoutManager(courseManager);
            CourseTaskAdapter courseTaskAdapter = new CourseTaskAdapter(activity, courseModelResponse.getData(),2);
            activity.binding.courseTaskList.setAdapter(courseTaskAdapter);
        } else {
            ToastUtil.show(courseModelResponse.getMsg());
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
