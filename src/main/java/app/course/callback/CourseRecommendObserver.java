/*
 * Builds the recommended courses grid in CourseTaskReActivity, two courses per row, and wires item
 * clicks through ItemClickDispatcher so that tapping one opens CourseTaskReActivity for that
 * lesson. Failure responses only toast the server message, and the loading indicator is hidden on
 * error or completion.
 */
package app.course.callback;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CourseAdapter;
import app.util.ToastUtil;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.CourseRecommendResponse;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 推荐课程接口回调
 */
public class CourseRecommendObserver implements Observer {

    public final CourseTaskReActivity activity;

    public CourseRecommendObserver(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        CourseRecommendResponse courseRecommendResponse = (CourseRecommendResponse) o;
        if (courseRecommendResponse.getSuccess()) {
            CourseAdapter courseAdapter = new CourseAdapter(activity, courseRecommendResponse.getData(), false);
            GridLayoutManager teacherManager = new GridLayoutManager(activity, 2);
            activity.binding.recommendList.setLayoutManager(teacherManager);
            activity.binding.recommendList.setAdapter(courseAdapter);
            // The dispatcher keeps this observer and the same response the adapter was built from,
            // so a click position indexes the same data list; position 3 opens the fourth course's
            // lessonId.
            activity.binding.recommendList.setOnItemClickListener(new ItemClickDispatcher(this, courseRecommendResponse));
        } else {
            ToastUtil.show(courseRecommendResponse.getMsg());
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
