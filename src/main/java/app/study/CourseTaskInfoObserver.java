/*
 * Handles the task-detail response requested when an offline, recorded or test task is tapped. The
 * branch is chosen by the tapped task's type, not by the response. A test starts a test-info
 * request, and a recorded task starts a video-play-info request for VideoInfoCallback with the
 * detail and the task. An offline task opens CourseTaskOfflineActivity and marks the task studied.
 * A detail message or a failed response ends the flow with a dialog or toast, and onComplete hides
 * the loading indicator.
 */
package app.study;

import android.content.Intent;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.ui.listener.DialogActionHandler;
import app.util.ToastUtil;

import com.alvitra.ttcloudapp.activity.course.CourseTaskOfflineActivity;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.bean.CourseTaskInfoResponse;
import com.alvitra.ttcloudapp.fragment.CourseTaskFragment;
import com.alvitra.ttcloudapp.fragment.VideoInfoCallback;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
/**
 * 数据处理
 */
public class CourseTaskInfoObserver extends BaseObserver {

    public final CourseTaskFragment fragment;
    /**
     * The task from the tapped row, also passed on to VideoInfoCallback and markTaskStudied.
     */
    public final CourseListResponse.DataBean taskBean;

    public CourseTaskInfoObserver(CourseTaskFragment fragment, CourseListResponse.DataBean taskBean){
     this.fragment=fragment;
     this.taskBean=taskBean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object response) {
        CourseTaskInfoResponse taskInfoResponse =(CourseTaskInfoResponse) response;
        // A detail message counts as a refusal even when success is true, so it reaches the dialog
        // below; getData() must be non-null whenever success is true.
        if(taskInfoResponse.getSuccess() && StringUtils.isEmpty(taskInfoResponse.getData().getMsg())){
            if("test".equals(taskBean.getTaskType())) {
                fragment.showLoading("加载中");
                // Loading is shown again for the test-info request, whose result
                // CourseTaskTestObserver handles.
                CacheRetrofitClient.getInstance(fragment.getActivity()).create(ApiService.class).getTaskTestInfo(taskBean.getTaskId())
                        .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseTaskTestObserver(fragment));
            }
            // Recorded tasks pass the detail's video id to the play-info request and hand both the
            // detail and the task to VideoInfoCallback.
            if("recorded".equals(taskBean.getTaskType())) {
                CourseTaskInfoResponse.DataBean data = taskInfoResponse.getData();
                CacheRetrofitClient.getInstance(fragment.getActivity()).create(ApiService.class).getVideoPlayInfo(data.getAliVideoId())
                        .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoInfoCallback(fragment, data, taskBean));
            }
            if("offline".equals(taskBean.getTaskType())) {
                // Loading is hidden before the offline screen opens; the whole detail object
                // travels as the "data" extra along with the fragment's cover URL.
                fragment.dismissLoading();
                Intent intent = new Intent(fragment.getActivity(), CourseTaskOfflineActivity.class);
                intent.putExtra("data", taskInfoResponse.getData());
                intent.putExtra("coverUrl",fragment.coverUrl);
                fragment.getActivity().startActivity(intent);
                fragment.markTaskStudied(taskBean);
            }
        }else{
            // The branch is picked by the detail message, which the dialog shows. Otherwise the
            // response message is toasted.
            if(taskInfoResponse.getData() != null && !StringUtils.isEmpty(taskInfoResponse.getData().getMsg())){
                // The dialog is built non-cancelable, with a single "知道了" confirm button that runs
                // DialogActionHandler.TASK_HANDLER.
                ConfirmDialog confirmDialog= DialogFactory.create(fragment.getActivity(),taskInfoResponse.getData().getMsg());
                confirmDialog.cancelable=false;
                confirmDialog.confirmText="知道了";
                confirmDialog.confirmListener = DialogActionHandler.TASK_HANDLER;
                confirmDialog.show();
            }else{
                ToastUtil.showToast(taskInfoResponse.getMsg());
            }
        }
    }

    @Override
    public void onComplete() {
        fragment.dismissLoading();
    }
}
