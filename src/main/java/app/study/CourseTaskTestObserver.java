/*
 * Handles the reply to a test-info request from CourseTaskFragment by overriding onSuccess, and
 * failed calls go to BaseObserver's toast. A successful reply builds a confirm dialog through
 * DialogFactory, titled with the task title, and wires both of its buttons. A failed reply shows
 * its msg.
 */
package app.study;

import app.course.callback.ItemClickDispatcher;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.network.BaseObserver;
import app.ui.listener.DialogActionHandler;
import app.util.ToastUtil;

import com.alvitra.ttcloudapp.bean.CourseTaskTestInfoResponse;
import com.alvitra.ttcloudapp.fragment.CourseTaskFragment;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Test info of a test task: asks whether to start the test, and the confirm opens it.
 */
public class CourseTaskTestObserver extends BaseObserver {
    public final CourseTaskFragment fragment;

    public CourseTaskTestObserver(CourseTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object response) {
        CourseTaskTestInfoResponse testInfoResponse = (CourseTaskTestInfoResponse) response;
        if (testInfoResponse.getSuccess()) {
            ConfirmDialog confirmDialog = DialogFactory.create(fragment.getActivity(),
                    "是否开始考试：" + testInfoResponse.getData().getTaskTitle());
            confirmDialog.confirmText = "开始考试";
            confirmDialog.cancelText = "取消";
            // The confirm listener is given this observer and the whole reply.
            confirmDialog.confirmListener = new ItemClickDispatcher(this, testInfoResponse);
            // Cancel is handled by the shared task handler.
            confirmDialog.cancelListener = DialogActionHandler.TASK_HANDLER;
            confirmDialog.show();
        } else {
            ToastUtil.showToast(testInfoResponse.getMsg());
        }
    }

    @Override
    public void onComplete() {
        // Dismisses the fragment's loading after the dialog or the toast has been shown.
        fragment.dismissLoading();
    }
}
