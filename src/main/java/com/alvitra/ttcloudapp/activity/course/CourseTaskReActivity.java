/*
 * Shows one recorded-lesson task: onCreate inflates the layout, looks up every required view by id
 * and builds the binding from them, reads the task and lesson ids from the launching intent, then
 * requests the task detail, whose result goes to CourseTaskInfoObserver. The static load methods
 * each take the activity, send one request keyed by its lessonId, and hand the result to a
 * matching observer on the main thread. The player view follows the activity's resume, pause and
 * destroy. Four tabs recolour themselves and scroll the page to a section. In landscape the player
 * fills the screen, and back returns to portrait before it closes the screen.
 */
package com.alvitra.ttcloudapp.activity.course;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.StickyScrollView;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import app.course.callback.CourseAppraiseObserver;
import app.course.callback.CourseDetailObserver;
import app.course.callback.CourseFileObserver;
import app.course.callback.CourseListObserver;
import app.course.callback.CourseRecommendObserver;
import app.course.callback.CourseTaskInfoObserver;
import app.databinding.ActivityCourseTaskBinding;
import app.databinding.VideoPlayerBinding;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import androidx.viewbinding.ViewBindings;
import app.util.ToastUtil;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.statusbar.StatusBarUtils;

import me.jingbin.library.ByRecyclerView;

/**
 * 课程任务-录播
 */
public class CourseTaskReActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fallback for the studyState extra when the intent does not carry one.
     */
    public static final int DEFAULT_ID = 0;

    public int lessonId;//课程id
    /**
     * Read from the intent in onCreate and sent, with taskType, to the task detail request.
     */
    public String taskId;
    public String taskType;

    /**
     * Set only once every required view has been found in onCreate; the other methods read it and
     * assume it is set.
     */
    public ActivityCourseTaskBinding binding;

    /**
     * Stays 0 until onCreate reads the player container's layout height; onConfigurationChanged
     * puts that value back on return to portrait.
     */
    public int portraitHeight = 0;//竖屏高度

    /**
     * 0 by default; markCompleted sets it to 1.
     */
    public int studyState = 0;

    /**
     * Cleared and set to null in onDestroy, so it can only be used while the activity is alive.
     */
    public android.os.Handler handler = new android.os.Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call must come first, before this activity inflates views or sets its content.
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root gets no layout params from a container until
        // setContentView attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_course_task_recorded, null, false);
        // Holds the id of the view being looked up, so that after a failed lookup it names the
        // view that was missing.
        int missingId;
        //逐个查找布局中的必需控件，缺失时跳出并抛出异常
        bindViews:
        {
            // Each step records the id and then looks up the view; a null result breaks out of the
            // labelled block and skips the rest. For example, if tv_content is absent, the break
            // leaves missingId equal to R.id.tv_content, and the exception names that resource.
            missingId = R.id.ic_layout;
            View icLayout = ViewBindings.findChildViewById(view, R.id.ic_layout);
            if (icLayout == null) break bindViews;
            // The included player layout gets its own binding; later code reaches its views
            // through binding.player.
            VideoPlayerBinding videoPlayer = VideoPlayerBinding.bind(icLayout);
            missingId = R.id.nested_scrollView;
            StickyScrollView nestedScrollView = (StickyScrollView) ViewBindings.findChildViewById(view, R.id.nested_scrollView);
            if (nestedScrollView == null) break bindViews;
            missingId = R.id.recyclerView_course_evaluate;
            ByRecyclerView recyclerViewCourseEvaluate = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_course_evaluate);
            if (recyclerViewCourseEvaluate == null) break bindViews;
            missingId = R.id.recyclerView_course_file;
            ByRecyclerView recyclerViewCourseFile = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_course_file);
            if (recyclerViewCourseFile == null) break bindViews;
            missingId = R.id.recyclerView_course_recommend;
            ByRecyclerView recyclerViewCourseRecommend = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_course_recommend);
            if (recyclerViewCourseRecommend == null) break bindViews;
            missingId = R.id.recyclerViewTask;
            ByRecyclerView recyclerViewTask = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewTask);
            if (recyclerViewTask == null) break bindViews;
            missingId = R.id.recyclerView_teacher;
            ByRecyclerView recyclerViewTeacher = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_teacher);
            if (recyclerViewTeacher == null) break bindViews;
            missingId = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
            if (tvContent == null) break bindViews;
            missingId = R.id.tv_course_evaluate_title;
            TextView tvCourseEvaluateTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_course_evaluate_title);
            if (tvCourseEvaluateTitle == null) break bindViews;
            missingId = R.id.tv_course_file_title;
            TextView tvCourseFileTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_course_file_title);
            if (tvCourseFileTitle == null) break bindViews;
            missingId = R.id.tv_course_list_title;
            TextView tvCourseListTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_course_list_title);
            if (tvCourseListTitle == null) break bindViews;
            missingId = R.id.tv_course_recommend;
            TextView tvCourseRecommend = (TextView) ViewBindings.findChildViewById(view, R.id.tv_course_recommend);
            if (tvCourseRecommend == null) break bindViews;
            missingId = R.id.tv_description;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tv_description);
            if (tvDescription == null) break bindViews;
            missingId = R.id.tv_description_title;
            TextView tvDescriptionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_description_title);
            if (tvDescriptionTitle == null) break bindViews;
            missingId = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
            if (tvName == null) break bindViews;
            missingId = R.id.tv_tab_1;
            TextView tvTab1 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tab_1);
            if (tvTab1 == null) break bindViews;
            missingId = R.id.tv_tab_2;
            TextView tvTab2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tab_2);
            if (tvTab2 == null) break bindViews;
            missingId = R.id.tv_tab_3;
            TextView tvTab3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tab_3);
            if (tvTab3 == null) break bindViews;
            missingId = R.id.tv_tab_4;
            TextView tvTab4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tab_4);
            if (tvTab4 == null) break bindViews;
            missingId = R.id.tv_teacher_title;
            TextView tvTeacherTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_teacher_title);
            if (tvTeacherTitle == null) break bindViews;
            missingId = R.id.v_tab_1;
            View vTab1 = ViewBindings.findChildViewById(view, R.id.v_tab_1);
            if (vTab1 == null) break bindViews;
            missingId = R.id.v_tab_2;
            View vTab2 = ViewBindings.findChildViewById(view, R.id.v_tab_2);
            if (vTab2 == null) break bindViews;
            missingId = R.id.v_tab_3;
            View vTab3 = ViewBindings.findChildViewById(view, R.id.v_tab_3);
            if (vTab3 == null) break bindViews;
            missingId = R.id.v_tab_4;
            View vTab4 = ViewBindings.findChildViewById(view, R.id.v_tab_4);
            if (vTab4 == null) break bindViews;

            // The cast requires the layout's root element to be a LinearLayout.
            LinearLayout root = (LinearLayout) view;
            binding = new ActivityCourseTaskBinding(root, videoPlayer, nestedScrollView, recyclerViewCourseEvaluate,
                    recyclerViewCourseFile, recyclerViewCourseRecommend, recyclerViewTask, recyclerViewTeacher, tvContent,
                    tvCourseEvaluateTitle, tvCourseFileTitle, tvCourseListTitle, tvCourseRecommend, tvDescription,
                    tvDescriptionTitle, tvName, tvTab1, tvTab2, tvTab3,
                    tvTab4, tvTeacherTitle, vTab1, vTab2, vTab3,
                    vTab4);
            // Runs only after every lookup has succeeded, so the screen is never shown with a
            // partly built binding.
            setContentView(root);
            StatusBarUtils.setStatusBarColor(this, android.graphics.Color.BLACK);//黑色状态栏

            // Without these extras taskId and taskType are null, and they are passed to the detail
            // request as they are.
            taskId = getIntent().getStringExtra("taskId");
            taskType = getIntent().getStringExtra("taskType");
            // Falls back to -1 when the extra is absent; each load method sends this value as the
            // lesson id without checking it.
            lessonId = getIntent().getIntExtra("lessonId", -1);//课程id
            // Falls back to DEFAULT_ID, which is 0.
            studyState = getIntent().getIntExtra("studyState", DEFAULT_ID);

            ((TextView) binding.player.timeEnd).setText("视频");

            ((ImageView) binding.player.progressBar).setOnClickListener(this);
            // The activity handles every click itself; onClick tells the views apart by id.
            binding.tvTab1.setOnClickListener(this);
            binding.tvTab2.setOnClickListener(this);
            binding.tvTab3.setOnClickListener(this);
            binding.tvTab4.setOnClickListener(this);

            // Read before any rotation, while the container still has its layout-declared height.
            // It is the params value, not a measured size.
            portraitHeight = ((FrameLayout) binding.player.subtitle).getLayoutParams().height;
            // The loading indicator appears before the request below starts.
            showLoading("加载课程详情");

            // Passed through to the task detail request as it is, null if the extra is missing.
            String isLock = getIntent().getStringExtra("isLock");//任务是否锁定
            //先获取任务详情
            CacheRetrofitClient.getInstance(CourseTaskReActivity.this)
                    .create(ApiService.class)
                    .getCourseTaskDetail(taskId, taskType,isLock)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CourseTaskInfoObserver(this));
            // The normal path leaves here; the lines below run only after a break out of
            // bindViews.
            return;
        }
        // Turns the recorded id into its resource name, so the message names the view that was
        // missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onResume() {
        // The player resumes only after the activity itself has resumed.
        super.onResume();
        ((AliyunRenderView) binding.player.topLayout).onResume();
    }

    @Override
    public void onPause() {
        // Pauses the player each time the activity leaves the foreground.
        super.onPause();
        ((AliyunRenderView) binding.player.topLayout).onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the player. This needs binding, so it depends on onCreate having finished.
        super.onDestroy();
        ((AliyunRenderView) binding.player.topLayout).release();
        // Passing null removes every pending callback and message, so none of them runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // From here on the field is null, and nothing can post to it.
        handler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here instead of by the default behaviour, so in landscape it only
        // rotates the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Returning true marks the key as consumed, so the superclass never finishes the
            // activity for this press.
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each tab case works the same way. The chosen tab gets black text and a visible
        // indicator; the others get black_normal text and INVISIBLE indicators, which keep their
        // space in the layout. The page then scrolls to that tab's section.
        switch (v.getId()){
            case R.id.img_back:
                handleBack();
                break;
            case R.id.tv_tab_1:{
                binding.tvTab1.setTextColor(getResources().getColor(R.color.black));
                binding.tvTab2.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab3.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab4.setTextColor(getResources().getColor(R.color.black_normal));

                binding.vTab1.setVisibility(View.VISIBLE);
                binding.vTab2.setVisibility(View.INVISIBLE);
                binding.vTab3.setVisibility(View.INVISIBLE);
                binding.vTab4.setVisibility(View.INVISIBLE);
                // Scrolls the page to the top offset of the description section within its parent.
                binding.nestedScrollView.scrollTo(0, binding.descriptionSection.getTop());
            };break;
            case R.id.tv_tab_2:{
                binding.tvTab1.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab2.setTextColor(getResources().getColor(R.color.black));
                binding.tvTab3.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab4.setTextColor(getResources().getColor(R.color.black_normal));

                binding.vTab1.setVisibility(View.INVISIBLE);
                binding.vTab2.setVisibility(View.VISIBLE);
                binding.vTab3.setVisibility(View.INVISIBLE);
                binding.vTab4.setVisibility(View.INVISIBLE);
                // Scrolls the page to the top of the task list section.
                binding.nestedScrollView.scrollTo(0, binding.taskListSection.getTop());
            };break;
            case R.id.tv_tab_3 : {
                binding.tvTab1.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab2.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab3.setTextColor(getResources().getColor(R.color.black));
                binding.tvTab4.setTextColor(getResources().getColor(R.color.black_normal));

                binding.vTab1.setVisibility(View.INVISIBLE);
                binding.vTab2.setVisibility(View.INVISIBLE);
                binding.vTab3.setVisibility(View.VISIBLE);
                binding.vTab4.setVisibility(View.INVISIBLE);
                // Scrolls the page to the top of the file section.
                binding.nestedScrollView.scrollTo(0, binding.fileSection.getTop());
            };break;
            case R.id.tv_tab_4:{
                binding.tvTab1.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab2.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab3.setTextColor(getResources().getColor(R.color.black_normal));
                binding.tvTab4.setTextColor(getResources().getColor(R.color.black));

                binding.vTab1.setVisibility(View.INVISIBLE);
                binding.vTab2.setVisibility(View.INVISIBLE);
                binding.vTab3.setVisibility(View.INVISIBLE);
                binding.vTab4.setVisibility(View.VISIBLE);
                // This tab scrolls to the bottom edge of the appraisal list, not to the top of a
                // section as the other tabs do.
                binding.nestedScrollView.scrollTo(0, binding.appraiseList.getBottom());
            };break;
            // Both share ids lead to the same branch, which shows a toast and does nothing else.
            case R.id.img_share_default:
            case R.id.img_share: {
                ToastUtil.show("分享成功！");
            }break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the activity's current resources, not from newConfig. An
        // orientation that is neither landscape nor portrait leaves the height unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((FrameLayout) binding.player.subtitle).getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((FrameLayout) binding.player.subtitle).getLayoutParams().height = portraitHeight;
        }
    }

    /**
     * 处理返回逻辑
     */
    public final void handleBack() {
        // Two back presses from landscape: the first only requests portrait, and the second, now
        // in portrait, finishes the activity.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The orientation change then arrives through onConfigurationChanged, which puts back
            // the portrait height.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // In portrait, or any other orientation, back closes the screen.
            finish();
        }
    }

    /**
     * The task is studied: its completion is not reported again.
     */
    public static void markCompleted(CourseTaskReActivity activity) {
        // Sets the state directly; this method does not send any request.
        activity.studyState = 1;
    }

    /**
     * 请求课程详情接口
     */
    public static void loadCourseDetail(CourseTaskReActivity activity) {
        // The load methods are static and take the activity, so they read activity.lessonId at the
        // moment of the call. Each runs the request on RxSchedulers.io and delivers the result to
        // its observer on the main thread.
        CacheRetrofitClient.getInstance(activity)
                .create(ApiService.class)
                .getCourseDetail(activity.lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseDetailObserver(activity));


    }

    /**
     * 加载课程目录
     */
    public static void loadCourseList(CourseTaskReActivity activity) {
        // Requests the task tree for the activity's lessonId; CourseListObserver receives the
        // result.
        CacheRetrofitClient.getInstance(activity)
                .create(ApiService.class)
                .getTaskTree(activity.lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseListObserver(activity));
    }

    /**
     * 课程附件
     */
    public static void loadCourseFiles(CourseTaskReActivity activity) {
        // Requests the lesson's attached files for the activity's lessonId; CourseFileObserver
        // receives the result.
        CacheRetrofitClient.getInstance(activity)
                .create(ApiService.class)
                .getCourseFiles(activity.lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseFileObserver(activity));
    }


    /**
     * 课程评价
     */
    public static void loadCourseAppraise(CourseTaskReActivity activity) {
        // Requests the lesson's appraisals for the activity's lessonId; CourseAppraiseObserver
        // receives the result.
        CacheRetrofitClient.getInstance(activity)
                .create(ApiService.class)
                .getCourseAppraise(activity.lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseAppraiseObserver(activity));
    }

    /**
     * 推荐课程
     */
    public static void loadRecommendCourses(CourseTaskReActivity activity) {
        // Requests recommended courses for the activity's lessonId; CourseRecommendObserver
        // receives the result.
        CacheRetrofitClient.getInstance(activity)
                .create(ApiService.class)
                .getRecommendCourses(activity.lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseRecommendObserver(activity));
    }

}
