/*
 * Shows a course's details, plays its lesson videos and sends users into the cart, order,
 * free-enrolment or login screens. onCreate builds the view binding, wires the click handlers and
 * requests the course detail, whose result goes to CourseDetailCallback. A task fragment later
 * calls onTaskSelected, which stores the chosen video and course and hands them to setupPlayer.
 * The playback position and the seek limit are kept in milliseconds in public fields;
 * uploadPlayProgress reports the position in seconds when the screen pauses or the task changes.
 * Rotation switches the player between its layout height and full screen, and the back key leaves
 * landscape before it closes the screen.
 */
package com.alvitra.ttcloudapp.activity.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.course.callback.CourseBuyObserver;
import app.course.callback.CourseCartObserver;
import app.course.callback.CourseContentClickListener;
import app.course.callback.CourseContentPlayerListener;
import app.course.callback.CourseDetailCallback;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.NoLoginActivity;
import com.alvitra.ttcloudapp.activity.ShopActivity;
import com.alvitra.ttcloudapp.activity.SubmitOrderActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;
import com.alvitra.ttcloudapp.bean.CourseListResponse;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.VideoResponse;
import com.alvitra.ttcloudapp.fragment.CourseTaskFragment;
import com.alvitra.ttcloudapp.widght.MoneyTextView;
import com.alvitra.ttcloudapp.widght.StickyScrollView;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import app.databinding.CourseContentBinding;
import app.databinding.VideoPlayerBinding;
import app.entity.UserEntity;
import app.ui.listener.EventObserver;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.statusbar.StatusBarUtils;
import app.prefs.StringUtils;
import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.FormBody;
import java.util.ArrayList;


public class CourseContentActivity extends BaseActivity implements View.OnClickListener, CourseTaskFragment.FragmentInteraction {

    public CourseContentBinding binding;
    /**
     * Read from the "lessonId" intent extra; it is -1 when the extra is absent, and every request
     * in this class sends it unchanged.
     */
    public int lessonId;
    public String courseName;
    public String courseCover;
    public String courseDesc;
    /**
     * Refreshed on each resume; null means no stored user, and the purchase and enrol actions then
     * open the login screen instead.
     */
    public UserEntity userInfo;
    public String courseCategory;
    public int retryCount = 0;

    public CourseListResponse.DataBean courseData;
    public VideoResponse.DataBean videoData;
    /**
     * Set by setupPlayer from the selected course; an empty value means no task has been loaded,
     * which onTaskSelected and onPause both check.
     */
    public String taskId;

    /**
     * Its pending callbacks are cleared in onDestroy, and the field is then set to null.
     */
    public Handler handler = new Handler();
    /**
     * Holds the player container's height from the layout, so portrait mode can restore it after
     * landscape set it to match the parent.
     */
    public int fullscreenHeight = 0;
    /**
     * Defaults to true; only the free-enrol action checks it.
     */
    public boolean onShelf = true;
    /**
     * True when the course's study state is 1; it lifts the seek limit in the seek bar listener.
     */
    public boolean isStudied = false;

    /**
     * Position in milliseconds; onPause saves it only when it is above zero.
     */
    public long playbackPosition = 0;
    /**
     * Furthest point, in milliseconds, that a user may seek to before the course counts as
     * studied.
     */
    public long maxSeekPosition = 0;
    public static final int defaultState = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, and each required child is looked up so that a missing view
        // fails at once with its resource name.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_course_content, null, false);
        VideoPlayerBinding icLayout = VideoPlayerBinding.bind(requireChildView(root, R.id.ic_layout));
        ImageView imgBack = (ImageView) requireChildView(root, R.id.img_back);
        ImageView imgShop = (ImageView) requireChildView(root, R.id.img_shop);
        ImageView imgSub = (ImageView) requireChildView(root, R.id.img_sub);
        ImageView imgTitle = (ImageView) requireChildView(root, R.id.img_title);
        LinearLayout layoutShop = (LinearLayout) requireChildView(root, R.id.layout_shop);
        LinearLayout layoutSub = (LinearLayout) requireChildView(root, R.id.layout_sub);
        StickyScrollView nestedScrollView = (StickyScrollView) requireChildView(root, R.id.nested_scrollView);
        TabLayout tabLayout = (TabLayout) requireChildView(root, R.id.tabLayout);
        RelativeLayout toolbarLayout = (RelativeLayout) requireChildView(root, R.id.toolbar_layout);
        TextView tvAddCourse = (TextView) requireChildView(root, R.id.tv_add_course);
        TextView tvAddShop = (TextView) requireChildView(root, R.id.tv_add_shop);
        TextView tvBuy = (TextView) requireChildView(root, R.id.tv_buy);
        TextView tvDzh = (TextView) requireChildView(root, R.id.tv_dzh);
        TextView tvName = (TextView) requireChildView(root, R.id.tv_name);
        MoneyTextView tvOldPrice = (MoneyTextView) requireChildView(root, R.id.tv_oldPrice);
        TextView tvPersonNum = (TextView) requireChildView(root, R.id.tv_person_num);
        MoneyTextView tvPrice = (MoneyTextView) requireChildView(root, R.id.tv_price);
        TextView tvStudy = (TextView) requireChildView(root, R.id.tv_study);
        TextView tvTime = (TextView) requireChildView(root, R.id.tv_time);
        TextView tvTitle = (TextView) requireChildView(root, R.id.tv_title);
        ViewPager2 viewPager = (ViewPager2) requireChildView(root, R.id.view_pager);
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new CourseContentBinding(rootLayout, icLayout, imgBack, imgShop, imgSub, imgTitle, layoutShop,
                layoutSub, nestedScrollView, tabLayout, toolbarLayout, tvAddCourse, tvAddShop, tvBuy, tvDzh, tvName,
                tvOldPrice, tvPersonNum, tvPrice, tvStudy, tvTime, tvTitle, viewPager);
        // The hand-built binding's root becomes the content view, so every later binding field
        // refers to this view tree.
        setContentView(rootLayout);
        StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.theme_red));

        // If the extra is missing, lessonId is -1 and the detail request below still runs with
        // that value.
        lessonId = getIntent().getIntExtra("lessonId", -1);

        binding.imgBack.setOnClickListener(this);
        binding.layoutShop.setOnClickListener(this);
        binding.buyButton.setOnClickListener(this);
        binding.cartButton.setOnClickListener(this);
        binding.payButton.setOnClickListener(this);
        binding.boughtLabel.setOnClickListener(this);
        ((ImageView) binding.player.progressBar).setOnClickListener(new CourseContentClickListener(this, 0));
        // Read here, before any rotation, so the height saved is the one from the layout.
        fullscreenHeight = ((FrameLayout) binding.player.subtitle).getLayoutParams().height;

        // Observing with the activity as the lifecycle owner ties this subscription to the
        // screen's lifecycle.
        LiveEventBus.get("refresh_shop_state", String.class).observe(this, new EventObserver(this));
        // The loading indicator is shown before the detail request starts.
        showLoading("加载课程详情");
        CacheRetrofitClient.getInstance(this).create(ApiService.class).getCourseDetail(lessonId).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseDetailCallback(this));
    }

    // Looks up a child view of the inflated layout and fails with its resource name when it is missing.
    private static View requireChildView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so a login made in NoLoginActivity takes effect when the user
        // returns; a greenDAO unique() query gives null when no user row exists.
        userInfo = (UserEntity) TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
    }

    @Override
    public void onClick(View v) {
        // Handles only the views that were given this activity as their listener and whose ids
        // appear below; other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_shop:
                startActivity(new Intent(this, ShopActivity.class));
                break;
            case R.id.tv_add_shop:
                if (userInfo != null) {
                    // Type 1 adds the course to the cart.
                    submitPurchase(1);
                } else {
                    startActivity(new Intent(this, NoLoginActivity.class));
                }
                break;
            case R.id.tv_buy:
                if (userInfo != null) {
                    // Type 2 goes to order submission.
                    submitPurchase(2);
                } else {
                    startActivity(new Intent(this, NoLoginActivity.class));
                }
                break;
            case R.id.tv_add_course:
                // The on-shelf flag is checked first, so a course that is off the shelf shows the
                // toast even to users who are not logged in.
                if (onShelf) {
                    if (userInfo != null) {
                        CacheRetrofitClient.getInstance(this).create(ApiService.class).addFreeLesson(lessonId).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseBuyObserver(this));
                    } else {
                        startActivity(new Intent(this, NoLoginActivity.class));
                    }
                } else {
                    ToastUtil.show("课程已下架！");
                }
                break;
            case R.id.tv_study:
                binding.viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Fetches the course detail again instead of using cached state, so shelf status and expiry
     * are checked as they stand at click time. The request must succeed, the lesson must not have
     * isPutaway 0 and timeOut must be 0; only then does type 1 add the lesson to the cart and any
     * other type open order submission. Each failed check shows its own toast.
     */
    public final void submitPurchase(int type) {
        CacheRetrofitClient.getInstance(this).create(ApiService.class).getCourseDetail(lessonId).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Object o) {
                CourseDetailResponse response = (CourseDetailResponse) o;
                if (response.getSuccess()) {
                    // An isPutaway of 0 means the course is off the shelf; any other value allows
                    // the purchase.
                    if (response.getData().getLesson().getIsPutaway() != 0) {
                        // Any nonzero timeOut blocks the purchase as expired.
                        if (response.getData().getTimeOut() == 0) {
                            if (type == 1) {
                                CourseContentActivity activity = CourseContentActivity.this;
                                // Form-encoded body with the single field "lessonId"
                                FormBody formBody = new FormBody.Builder().add("lessonId", String.valueOf(activity.lessonId)).build();
                                CacheRetrofitClient.getInstance(activity).create(ApiService.class).addShopCart(formBody).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseCartObserver(activity));
                            } else {
                                SubmitOrderActivity.launch(CourseContentActivity.this, "buy", String.valueOf(lessonId));
                            }
                        } else {
                            ToastUtil.show("所选课程日期已过，无法购买！");
                        }
                    } else {
                        ToastUtil.show("课程已下架！");
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Needs courseData and videoData to be set first; onTaskSelected does this. It resets the
     * position and seek limit, shows the player, loads the first play URL and attaches the player
     * and seek bar listeners.
     */
    public final void setupPlayer() {
        isStudied = courseData.getStudyState() == 1;
        taskId = courseData.getTaskId();
        // recordedStime is a count of seconds held in a string; "90" becomes 90000 ms. The resume
        // point and the seek limit start equal, and a value that is not a number makes parseInt
        // throw.
        if (!StringUtils.isEmpty(videoData.getRecordedStime())) {
            playbackPosition = Integer.parseInt(videoData.getRecordedStime()) * 1000L;
            maxSeekPosition = playbackPosition;
        } else {
            maxSeekPosition = playbackPosition = 0;
        }

        // The first time a video is chosen, the cover is hidden and the player container shown;
        // after that the container is already visible and is left alone.
        if (((FrameLayout) binding.player.subtitle).getVisibility() == View.GONE) {
            binding.coverImage.setVisibility(View.GONE);
            ((FrameLayout) binding.player.subtitle).setVisibility(View.VISIBLE);
        }
        binding.player.icon.setOnClickListener(this);

        UrlSource urlSource = new UrlSource();
        // Only the first play-info entry is used, so the list must hold at least one entry.
        urlSource.setUri(((VideoResponse.DataBean.PlayInfoListBean) videoData.getPlayInfoList().get(0)).getPlayURL());

        AliyunRenderView renderView = (AliyunRenderView) binding.player.topLayout;
        renderView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        renderView.setDataSource(urlSource);
        renderView.setKeepScreenOn(true);
        IPlayer player = renderView.aliPlayer;
        // prepare runs only when the render view has an underlying player; the listeners are
        // attached after it.
        if (player != null) {
            player.prepare();
        }
        // One listener class handles all four player events, and the integer picks which event
        // each instance handles.
        renderView.setOnErrorListener(new CourseContentPlayerListener(this, 0));
        renderView.setOnPreparedListener(new CourseContentPlayerListener(this, 1));
        renderView.setOnCompletionListener(new CourseContentPlayerListener(this, 2));
        renderView.setOnInfoListener(new CourseContentPlayerListener(this, 3));
        renderView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                ((ProgressBar) binding.player.loading).setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {

            }

            @Override
            public void onLoadingEnd() {
                ((ProgressBar) binding.player.loading).setVisibility(View.GONE);
            }
        });
        ((AppCompatSeekBar) binding.player.seekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress updates made in code are ignored here.
                if (fromUser) {
                    if (isStudied) {
                        ((AliyunRenderView) binding.player.topLayout).seekTo(progress, IPlayer.SeekMode.Accurate);
                    } else {
                        // Not yet studied: seeking is limited to the recorded position
                        ((AliyunRenderView) binding.player.topLayout).seekTo(progress > maxSeekPosition ? maxSeekPosition : progress, IPlayer.SeekMode.Accurate);
                    }
                    ((ImageView) binding.player.renderView).setImageResource(R.mipmap.icon_stop);
                    ((ImageView) binding.player.renderView).setTag("stop");
                    ((AliyunRenderView) binding.player.topLayout).start();
                    ((AliyunRenderView) binding.player.topLayout).setKeepScreenOn(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The integers tell CourseContentClickListener which control each instance serves.
        renderView.setOnClickListener(new CourseContentClickListener(this, 1));
        ((ImageView) binding.player.renderView).setOnClickListener(new CourseContentClickListener(this, 2));
        binding.player.icon.setOnClickListener(new CourseContentClickListener(this, 3));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves only when a video has been shown and has a position above zero, so a screen that
        // never played anything sends no request.
        if (((FrameLayout) binding.player.subtitle).getVisibility() == View.VISIBLE && playbackPosition > 0) {
            ((AliyunRenderView) binding.player.topLayout).pause();
            ((ImageView) binding.player.renderView).setImageResource(R.mipmap.icon_play);
            ((ImageView) binding.player.renderView).setTag("start");
            // Progress is uploaded only when a task has been loaded, since the request is keyed by
            // taskId.
            if (!StringUtils.isEmpty(taskId)) {
                uploadPlayProgress();
            }
        }
    }

    /**
     * Sends the current taskId and the position in whole seconds; integer division drops
     * milliseconds, so 90500 ms is sent as "90". The outcome is only logged, so a failed upload is
     * not retried.
     */
    public final void uploadPlayProgress() {
        CacheRetrofitClient.getInstance(this).create(ApiService.class).updateTaskTime(taskId, String.valueOf(playbackPosition / 1000)).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                ResponseBean responseBean = (ResponseBean) o;
                if (responseBean.isSuccess()) {
                    Log.e("video-progress-up", "is successful");
                } else {
                    Log.e("video-progress-up", responseBean.getMsg());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void onTaskSelected(VideoResponse.DataBean video, CourseListResponse.DataBean course) {
        // The first selection goes straight to setupPlayer, since there is no earlier task whose
        // progress needs saving.
        if (StringUtils.isEmpty(taskId)) {
            videoData = video;
            this.courseData = course;
            setupPlayer();
        } else {
            // Choosing the task that is already loaded does nothing, so playback is not restarted.
            if (!taskId.equals(course.getTaskId())) {
                // The upload must come before setupPlayer, which overwrites taskId and
                // playbackPosition; in the other order, the new task's reset position would be
                // sent under the new id.
                uploadPlayProgress();
                videoData = null;
                this.courseData = null;
                videoData = video;
                this.courseData = course;
                setupPlayer();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation is read from the resources, not from newConfig, which is only passed
        // to the superclass.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((ConstraintLayout) binding.player.bottomLayout).setVisibility(View.GONE);
            // Landscape hides the bottom controls and toolbar, hides the system bars with
            // immersive flags and makes the player container match the parent (-1).
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            ((FrameLayout) binding.player.subtitle).getLayoutParams().height = -1;
            binding.toolbarLayout.setVisibility(View.GONE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((ConstraintLayout) binding.player.bottomLayout).setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ((FrameLayout) binding.player.subtitle).getLayoutParams().height = fullscreenHeight;
            binding.toolbarLayout.setVisibility(View.VISIBLE);
            StatusBarUtils.setDarkStatusBarText(this, false);
            StatusBarUtils.setTranslucentStatus(this, false);
            // On API 23 and above, the flags are cleared to visible again, replacing the light
            // status bar flag set a few lines earlier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.theme_red));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AliyunRenderView) binding.player.topLayout).release();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * In landscape, the back action only forces portrait, and a second press then closes the
     * screen.
     */
    public final void handleBackPress() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs from this
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
