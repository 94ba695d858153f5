/*
 * Receives the course appraisal response for CourseTaskReActivity. On success it fills the
 * appraisal list with a vertical CourseAppraiseAdapter; on failure it toasts the server message.
 * Either terminal event, error or completion, hides the activity's loading indicator, and since
 * RxJava delivers only one of them per subscription, this happens once.
 */
package app.course.callback;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CourseAppraiseAdapter;
import app.util.ToastUtil;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.CourseAppraiseResponse;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 获取课程评价接口回调
 */
public class CourseAppraiseObserver implements Observer {

    public final CourseTaskReActivity activity;

    public CourseAppraiseObserver(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // The raw Observer accepts any item, so a value that is not a CourseAppraiseResponse fails
        // here with ClassCastException.
        CourseAppraiseResponse courseAppraiseResponse = (CourseAppraiseResponse) o;
        if (courseAppraiseResponse.getSuccess()){
            CourseAppraiseAdapter adapter = new CourseAppraiseAdapter(activity,courseAppraiseResponse.getData());
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            activity.binding.appraiseList.setLayoutManager(manager);
            activity.binding.appraiseList.setAdapter(adapter);
        }else {
            ToastUtil.show(courseAppraiseResponse.getMsg());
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
