/*
 * Handles the response to a video play-info request for one course task, on behalf of a
 * CourseTaskFragment. When the response succeeds and has at least one play entry, it copies the
 * task's recorded start time onto the video data. It then passes that data and the course to the
 * fragment's listener through onTaskSelected. In any other case it shows a toast. onComplete
 * dismisses the fragment's loading indicator.
 */
package com.alvitra.ttcloudapp.fragment;

import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.bean.CourseTaskInfoResponse;
import com.alvitra.ttcloudapp.bean.VideoResponse;

import app.util.ToastUtil;

import app.network.BaseObserver;

import io.reactivex.rxjava3.disposables.Disposable;
public class VideoInfoCallback extends BaseObserver {

    public final CourseTaskFragment fragment;
    public final CourseTaskInfoResponse.DataBean taskInfo;
    public final CourseListResponse.DataBean courseBean;

    public VideoInfoCallback(CourseTaskFragment fragment, CourseTaskInfoResponse.DataBean taskInfo, CourseListResponse.DataBean courseBean) {
        this.fragment = fragment;
        this.taskInfo = taskInfo;
        this.courseBean = courseBean;
    }

    @Override
    public void onSuccess(Object response) {

        // Success is decided by getSuccess rather than a numeric code. A failed response toasts
        // the server's msg, while a success with no play entries shows a fixed message.
        if (((VideoResponse)response).getSuccess()){//来至接口的状态吗
            if (((VideoResponse)response).getData()!=null && ((VideoResponse)response).getData().getPlayInfoList()!=null && ((VideoResponse)response).getData().getPlayInfoList().size()>0){
                ((VideoResponse)response).getData().setRecordedStime(taskInfo.getRecordedStime());//历史播放时间
                fragment.listener.onTaskSelected(((VideoResponse)response).getData(),courseBean);
            }else{
                ToastUtil.show("获取播放地址失败");
            }

        }else{
            ToastUtil.show(((VideoResponse)response).getMsg());
        }

    }

    @Override
    public void onComplete() {
        fragment.dismissLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
