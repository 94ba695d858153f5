/*
 * Fills the course detail section of CourseTaskReActivity from the detail response: the lesson
 * schema text and a grid of teachers. A failed response shows the server message instead, and
 * whichever of onError or onComplete ends the request hides the loading indicator.
 */
package app.course.callback;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.CourseTeacherAdapter;
import app.util.ToastUtil;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;

/**
 * 课程详情接口回调
 */
public class CourseDetailObserver implements Observer {

    public final CourseTaskReActivity activity;

    public CourseDetailObserver(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        CourseDetailResponse courseModelResponse = (CourseDetailResponse) o;
        if (courseModelResponse.getSuccess()) {
            // Lesson data is read through getData().getLesson(), so a successful response is
            // expected to carry both.
            activity.binding.lessonSchema.setText(courseModelResponse.getData().getLesson().getLessonSchema());
            List<CourseDetailResponse.DataBean.TeachersBean> teachers = courseModelResponse.getData().getTeachers();
            CourseTeacherAdapter teacherAdapter = new CourseTeacherAdapter(activity, teachers);
            // Five teachers per row, so a list of 12 teachers lays out as rows of 5, 5 and 2.
            GridLayoutManager teacherManager = new GridLayoutManager(activity, 5);
            activity.binding.teacherList.setLayoutManager(teacherManager);
            activity.binding.teacherList.setAdapter(teacherAdapter);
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
