/*
 * Handles the course video's study-status update. On a successful response it marks the activity
 * as studied and sets the course entry's study state to 1, so completion does not send the request
 * again. It then posts that entry's list position on "refresh_video_state".
 */
package app.course.callback;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.network.BaseObserver;
import io.reactivex.rxjava3.disposables.Disposable;
public class StudyStateCallback extends BaseObserver {
    public final CourseContentActivity activity;
    public final CourseListResponse.DataBean course;

    public StudyStateCallback(CourseContentActivity activity, CourseListResponse.DataBean course) {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public void onSuccess(Object obj) {
        if (((ResponseBean) obj).isSuccess()) {
            activity.isStudied = true;
            // This DataBean is the activity's courseData passed in by onCompletion, so the next
            // completion sees the new state.
            course.setStudyState(1);
            LiveEventBus.get("refresh_video_state").post(course.getMyListPosition());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
