/*
 * Shows the task list of one course lesson in a recycler view and reloads it when other screens
 * post events. onAttach reads the course detail, purchase state and cover URL from the arguments
 * and requires the host activity to implement FragmentInteraction. onCreateView builds the
 * binding, and initView, which needs that binding, registers four LiveEventBus observers and then
 * loads the tasks. loadTaskList fetches the lesson's task tree and rebuilds the adapter with the
 * current buyState. markTaskStudied reports an unstudied task and, on success, runs loadTaskList
 * again.
 */
package com.alvitra.ttcloudapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CourseTaskAdapter;
import app.databinding.FrameRecyclerBinding;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import app.entity.UserEntity;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.study.CourseTaskChangeObserver;
import app.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.VideoResponse;

import me.jingbin.library.ByRecyclerView;

public class CourseTaskFragment extends BaseFragment {
    /**
     * isBuy参数的默认值
     */
    public static final int NO_VALUE = 0;

    // 课节id
    public int lessonId;
    /**
     * Replaced, not updated, on every successful non-empty load; each new instance receives the
     * fresh list and buyState.
     */
    public CourseTaskAdapter taskAdapter;
    /**
     * Set in onAttach to the host activity, but only when arguments exist; without arguments it
     * stays null.
     */
    public FragmentInteraction listener;
    public UserEntity userRecord;

   /**
    * Created in onCreateView only after every required child view is found; loadTaskList writes to
    * its list and panel, so it must not run before onCreateView.
    */
   public FrameRecyclerBinding binding;

    /**
     * The host activity must implement this; onAttach throws IllegalArgumentException otherwise,
     * whenever the fragment has arguments.
     */
    public interface FragmentInteraction {
        void onTaskSelected(VideoResponse.DataBean video, CourseListResponse.DataBean task);
    }

    // 从参数接收的课程详情
    public CourseDetailResponse.DataBean courseDetail;

    // 接收的购买状态
    public int buyState;

    public String coverUrl;

    public CourseTaskFragment() {

    }

    /**
     * The observers are tied to the view lifecycle, so they stop with the view and are registered
     * again when a new view is built. The second argument tells the shared
     * CourseTaskChangeObserver which event fired: 0 purchase, 1 video, 2 test, 3 task click.
     */
    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.list.setLayoutManager(layoutManager);
        // 购买成功之后刷新状态
        LiveEventBus.get("refresh_buy_state", Integer.class).observe(getViewLifecycleOwner(), new CourseTaskChangeObserver(this, 0));
        // 观看视频学习完成之后刷新状态
        LiveEventBus.get("refresh_video_state", Integer.class).observe(getViewLifecycleOwner(), new CourseTaskChangeObserver(this, 1));
        // 答完测试题之后刷新状态
        LiveEventBus.get("refresh_test_state", String.class).observe(getViewLifecycleOwner(), new CourseTaskChangeObserver(this, 2));
        // 点击任务
        LiveEventBus.get("course_task_live", CourseListResponse.DataBean.class).observe(getViewLifecycleOwner(), new CourseTaskChangeObserver(this, 3));
        loadTaskList();
    }

    /**
     * 获取课节任务列表数据
     */
    public final void loadTaskList() {
        // Requests the task tree for lessonId on the io scheduler and handles the reply on the
        // main thread, where the binding views may be touched.
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getTaskTree(lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSuccess(Object o) {
                        // The base observer passes an untyped object, cast here to the reply type
                        // of getTaskTree.
                        CourseListResponse listResponse = (CourseListResponse) o;
                        if (listResponse.getSuccess()) {
                            // Null and empty data are treated alike: the no-content panel is shown
                            // and any adapter already attached stays in place.
                            if (listResponse.getData() != null && listResponse.getData().size() > 0) {
                                if (taskAdapter != null) {
                                    taskAdapter = null;
                                }
                                // A fresh adapter is built so that the reloaded study states and
                                // the current buyState are drawn. For example, after
                                // markTaskStudied succeeds this runs again and the task shows its
                                // new state.
                                taskAdapter = new CourseTaskAdapter(getActivity(), listResponse.getData(), buyState);
                                binding.list.setAdapter(taskAdapter);

                                binding.panel.setVisibility(View.GONE);
                            } else {
                                binding.panel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A failed reply shows the server message and the empty panel.
                            ToastUtil.show(listResponse.getMsg());
                            binding.panel.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the base fragment's loading indicator once the request completes.
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * 未学习的任务上报学习状态，成功后刷新任务列表
     */
    public final void markTaskStudied(CourseListResponse.DataBean taskBean) {
        // Only tasks with study state 0 are reported; for any other state the call does nothing,
        // so a studied task causes no request.
        if (taskBean.getStudyState() == 0) {
            CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                    .updateStudyStatus(taskBean.getTaskId())
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            ResponseBean responseBean = (ResponseBean) o;
                            // A non-success reply is ignored and the list keeps its old state.
                            if (responseBean.isSuccess()) {
                                // 刷新任务列表
                                loadTaskList();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 读取传入的参数
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = this.getArguments();
        // Without arguments none of the fields are filled: lessonId and buyState stay 0 and
        // listener stays null.
        if (bundle != null) {
            // 获取数据
            this.courseDetail = (CourseDetailResponse.DataBean) bundle.getSerializable("data");
            // A missing isBuy key falls back to NO_VALUE, which is 0.
            this.buyState = bundle.getInt("isBuy", NO_VALUE);
            this.coverUrl = bundle.getString("coverUrl");
            // lessonId is taken from the lesson nested in the course detail, so the "data"
            // argument must be present whenever a bundle is given.
            this.lessonId = this.courseDetail.getLesson().getLessonId();

            if (context instanceof FragmentInteraction) {
                listener = (FragmentInteraction) context;
            } else {
                throw new IllegalArgumentException("activity must implements FragmentInteraction");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn and id tracks the one being checked, so the
        // exception below names the first one missing. For example, if tv_no_test is absent, id
        // ends as R.id.tv_no_test.
        View view = inflater.inflate(R.layout.fragment_course_task, container, false);
        int id = R.id.iv_no_contant;
        ImageView noContentImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
        if (noContentImage != null) {
            id = R.id.recyclerViewTask;
            ByRecyclerView taskList = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewTask);
            if (taskList != null) {
                id = R.id.rl_no_content;
                LinearLayout noContentPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
                if (noContentPanel != null) {
                    id = R.id.tv_no_test;
                    TextView noTestText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_test);
                    if (noTestText != null) {
                        binding = new FrameRecyclerBinding((FrameLayout) view, noContentImage, taskList,
                                noContentPanel, noTestText, 1);
                        return binding.frame;
                    }
                }
            }
        }
        // 布局中缺少必需的控件
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads userRecord from the database each time the fragment resumes; unique() returns
        // the single matching row, or null when none is stored.
        userRecord = TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
    }
}
