/*
 * Reacts to LiveData changes for CourseTaskFragment, with the action fixed by the type given at
 * construction. Type 0 stores the emitted purchase state and reloads the task list, 1 redraws the
 * task adapter, 2 reloads the task list, and any other value treats the emitted object as a tapped
 * task. A tap goes further only when the fragment is resumed, buyState is 2 and the task is
 * unlocked. Its taskType then chooses between a live-join request, a detail request handled by
 * CourseTaskInfoObserver, opening a document viewer, or a notice.
 */
package app.study;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.util.ToastUtil;

import com.alvitra.ttcloudapp.activity.FileWebViewActivity;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.fragment.CourseTaskFragment;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
public final class CourseTaskChangeObserver implements Observer {
    public final int type;
    public final CourseTaskFragment fragment;

    public CourseTaskChangeObserver(CourseTaskFragment courseTaskFragment, int i) {
        this.type=i;
        this.fragment=courseTaskFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        switch (this.type) {
            case 0:
                // The new state is stored before the reload, so the list is fetched with it.
                this.fragment.buyState = (Integer) obj;
                this.fragment.loadTaskList();
                return;
            case 1:
                this.fragment.taskAdapter.notifyDataSetChanged();
                return;
            case 2:
                this.fragment.loadTaskList();
                return;
            default:
                // Each course screen still open gets the tap: only the one shown opens the task.
                if (!this.fragment.isResumed()) {
                    return;
                }
                CourseTaskFragment courseTaskFragment = this.fragment;
                CourseListResponse.DataBean dataBean = (CourseListResponse.DataBean) obj;
                // Going by the toasts, 0 means not bought and 1 means not joined; only 2 goes on,
                // and any other value returns silently.
                int buyState = courseTaskFragment.buyState;
                if (buyState == 0) {
                    ToastUtil.showToast("请先购买课程！");
                    return;
                } else if (buyState == 1) {
                    ToastUtil.showToast("请先加入课程！");
                    return;
                } else if (buyState == 2) {
                    // Only the string "0" counts as unlocked; "1" or any other value toasts that
                    // the course is locked.
                    if (!dataBean.getIsLock().equals("0")) {
                        ToastUtil.showToast("课程未解锁！");
                        return;
                    }
                    String taskType = dataBean.getTaskType();
                    // 65535 is the largest char value and marks an unmatched task type, which
                    // skips every branch below and reaches a bare return.
                    char c = 65535;
                    switch (taskType) {
                        case "live":
                            c = 0;
                            break;
                        case "offline":
                            c = 1;
                            break;
                        case "recorded":
                            c = 2;
                            break;
                        case "test":
                            c = 3;
                            break;
                        case "doc":
                            c = 4;
                            break;
                        case "practice":
                            c = 5;
                            break;
                    }
                    if (c != 0) {
                        // Offline, recorded and test tasks share one detail request, and its
                        // observer picks the next step from the task type.
                        if (c == 1 || c == 2 || c == 3) {
                            // The loading indicator shown here is left for the detail observer to
                            // hide.
                            courseTaskFragment.showLoading("加载中");
                            CacheRetrofitClient.getInstance(courseTaskFragment.getActivity()).create(ApiService.class)
                                    .getCourseTaskDetail(dataBean.getTaskId(), dataBean.getTaskType(), dataBean.getIsLock()).subscribeOn(RxSchedulers.io)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseTaskInfoObserver(courseTaskFragment, dataBean));
                            return;
                        } else if (c != 4) {
                            // An unmatched type returns without feedback, while a practice task
                            // gets a not-yet-open tip.
                            if (c != 5) {
                                return;
                            }
                            ToastUtil.showTip("暂未开放");
                            return;
                        } else {
                            // Document tasks open in FileWebViewActivity with the title, URL,
                            // lesson id and lock flag, and are marked studied right after the
                            // launch.
                            Intent intent = new Intent(courseTaskFragment.getActivity(), FileWebViewActivity.class);
                            intent.putExtra("name", dataBean.getTaskTitle());
                            intent.putExtra("url", dataBean.getDocUrl());
                            intent.putExtra("lessonId", courseTaskFragment.lessonId);
                            intent.putExtra("isLock", dataBean.getIsLock());
                            courseTaskFragment.getActivity().startActivity(intent);
                            courseTaskFragment.markTaskStudied(dataBean);
                            return;
                        }
                    } else if (courseTaskFragment.userRecord != null) {
                        // Going by the toasts, isTest "1" means not started and "2" means ended;
                        // any other value, null included, fetches detail with type "live" for
                        // CourseJoinObserver.
                        if ("1".equals(dataBean.getIsTest())) {
                            str = "直播未开始";
                        } else if ("2".equals(dataBean.getIsTest())) {
                            str = "直播已结束";
                        } else {
                            courseTaskFragment.showLoading("加载直播中");
                            CacheRetrofitClient.getInstance(courseTaskFragment.getActivity()).create(ApiService.class)
                                    .getCourseTaskDetail(dataBean.getTaskId(), "live", dataBean.getIsLock()).subscribeOn(RxSchedulers.io)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseJoinObserver(courseTaskFragment, dataBean));
                            return;
                        }
                        ToastUtil.showToast(str);
                        return;
                    } else {
                        ToastUtil.showToast("请先登录");
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
