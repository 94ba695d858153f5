/*
 * Handles the reply to a task-detail request made from CourseTaskFragment. onSuccess is
 * overridden, so BaseObserver's onResponse is not reached, and failed calls go to BaseObserver's
 * toast. The fragment supplies the activity and the user record, and its loading is dismissed in
 * onComplete.
 */
package app.study;

import android.text.TextUtils;

import app.network.BaseObserver;
import app.prefs.StringUtils;
import app.util.ToastUtil;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.classroom.lib.base.CLASSROOM_ROLE;
import com.aliyun.roompaas.classroom.lib.core.ClassInitParam;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.bean.CourseTaskInfoResponse;
import com.alvitra.ttcloudapp.fragment.CourseTaskFragment;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Detail of a live task: the task's teacher (a teacher account, user type 3, with the task teacher's
 * name) opens its class as its teacher, everyone else joins it as a student, through the classroom
 * module, which opens the classroom screen. A detail message (not bought, locked, not started,
 * ended) is shown instead.
 */
public class CourseJoinObserver extends BaseObserver {
    public final CourseTaskFragment fragment;
    public final CourseListResponse.DataBean taskBean;

    public CourseJoinObserver(CourseTaskFragment fragment, CourseListResponse.DataBean taskBean) {
        this.fragment = fragment;
        this.taskBean = taskBean;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object response) {
        CourseTaskInfoResponse taskInfoResponse = (CourseTaskInfoResponse) response;
        // The class opens only for a successful reply whose detail has no message. For example, a
        // successful reply carrying a locked-task message goes to the next branch and shows that
        // message.
        if (taskInfoResponse.getSuccess() && StringUtils.isEmpty(taskInfoResponse.getData().getMsg())) {
            // The classroom module is initialised with the user's id before setup, each time a
            // task is opened.
            ClassInitParam initParam = new ClassInitParam();
            initParam.userId = fragment.userRecord.user_id;
            ClassPrototype.INSTANCE.init(fragment.getActivity(), initParam);
            ClassPrototype.OpenClassParam openParam = new ClassPrototype.OpenClassParam();
            // A type-3 user whose name differs from the task's joins as a student.
            // TextUtils.equals also counts two null names as equal.
            openParam.role = fragment.userRecord.user_type == 3
                    && TextUtils.equals(fragment.userRecord.realName, taskInfoResponse.getData().getRealName())
                    ? CLASSROOM_ROLE.TEACHER : CLASSROOM_ROLE.STUDENT;
            openParam.classId = taskInfoResponse.getData().getClassId();
            openParam.nick = fragment.userRecord.nick_name;
            // On success the module opens the classroom screen itself, so nothing is done here.
            // Errors are shown as the module reports them.
            ClassPrototype.INSTANCE.setup(fragment.getActivity(), openParam, new Callback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                }
            });
        } else if (taskInfoResponse.getData() != null && !StringUtils.isEmpty(taskInfoResponse.getData().getMsg())) {
            ToastUtil.showToast(taskInfoResponse.getData().getMsg());
        } else {
            // A failed reply without a detail message shows the reply's top-level msg.
            ToastUtil.showToast(taskInfoResponse.getMsg());
        }
    }

    @Override
    public void onComplete() {
        // Runs after onSuccess has handled the reply.
        fragment.dismissLoading();
    }
}
