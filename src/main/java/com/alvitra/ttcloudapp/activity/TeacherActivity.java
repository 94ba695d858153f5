/*
 * Teacher profile screen with a two-column, paged lesson grid. `onCreate` binds the views, makes
 * the status bar transparent, pushes the title bar below it, loads the avatar, wires the adapter
 * and three `TeacherCourseItemListener` instances, and then calls `loadTeacherInfo(false)`.
 * `loadTeacherInfo` requests page `page` of size 10 for `teacherId`, fills the name, qualification
 * and synopsis text, and then replaces or appends lessons depending on `isLoadMore`.
 * `finishLoading` then closes the grid's load-more state. `teacherId`, `page`, `adapter` and
 * `binding` are public fields shared with the listeners.
 */
package com.alvitra.ttcloudapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.TeacherInfoRes;

import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.RetrofitClient;

import app.adapter.LessonAdapter;
import app.ui.listener.TeacherCourseItemListener;

import app.databinding.ActivityTeacherLayoutBinding;

import app.glide.BorderTransformation;

import me.jingbin.library.ByRecyclerView;

public class TeacherActivity extends BaseActivity {
    /**
     * Assigned in `onCreate` before any listener is registered or any request is started.
     */
    public ActivityTeacherLayoutBinding binding;

    /**
     * Holds the lesson list. `loadTeacherInfo` clears `adapter.items` on a non-load-more call and
     * appends each page through `addData`.
     */
    public LessonAdapter adapter;
    public String teacherId;
    public String imageUrl;
    /**
     * Starts at 1 and is read on every request. This class never changes it, so moving to another
     * page requires updating this field before calling `loadTeacherInfo`.
     */
    public int page = 1;

    // 0: 点击条目，1: 下拉刷新，2: 加载更多
    public ByRecyclerView.OnItemClickListener itemClickListener =
            new TeacherCourseItemListener(this, 0);

    /**
     * The same listener class as the item-click listener, in mode 1, registered as the
     * pull-to-refresh handler.
     */
    public ByRecyclerView.OnRefreshListener refreshListener =
            new TeacherCourseItemListener(this, 1);

    /**
     * Mode 2 of the same class, registered as the load-more handler for the grid.
     */
    public ByRecyclerView.OnLoadMoreListener loadMoreListener =
            new TeacherCourseItemListener(this, 2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_teacher_layout, null, false);
        // 绑定布局中的控件，缺少任一控件时抛出异常
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
        ImageView imgHead = (ImageView) ViewBindings.findChildViewById(root, R.id.img_head);
        ImageView ivNoContant = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_no_contant);
        LinearLayout layoutHead = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_head);
        ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        RelativeLayout rlNoContent = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_no_content);
        ConstraintLayout titleTop = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.title_top);
        TextView tvContent = (TextView) ViewBindings.findChildViewById(root, R.id.tv_content);
        ExpandableTextView tvContent2 = (ExpandableTextView) ViewBindings.findChildViewById(root, R.id.tv_content2);
        TextView tvName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name);
        TextView tvNoCourse = (TextView) ViewBindings.findChildViewById(root, R.id.tv_no_course);
        TextView tvTag = (TextView) ViewBindings.findChildViewById(root, R.id.tv_tag);
        // 0 is never a valid resource id, so it marks that no view is missing. Only the first
        // missing view in lookup order is reported.
        int missingId = 0;
        if (imgBack == null) {
            missingId = R.id.img_back;
        } else if (imgHead == null) {
            missingId = R.id.img_head;
        } else if (ivNoContant == null) {
            missingId = R.id.iv_no_contant;
        } else if (layoutHead == null) {
            missingId = R.id.layout_head;
        } else if (recyclerView == null) {
            missingId = R.id.recyclerView;
        } else if (rlNoContent == null) {
            missingId = R.id.rl_no_content;
        } else if (titleTop == null) {
            missingId = R.id.title_top;
        } else if (tvContent == null) {
            missingId = R.id.tv_content;
        } else if (tvContent2 == null) {
            missingId = R.id.tv_content2;
        } else if (tvName == null) {
            missingId = R.id.tv_name;
        } else if (tvNoCourse == null) {
            missingId = R.id.tv_no_course;
        } else if (tvTag == null) {
            missingId = R.id.tv_tag;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Requires the root of `activity_teacher_layout` to be a LinearLayout, otherwise a
        // ClassCastException is thrown here.
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new ActivityTeacherLayoutBinding(rootLayout, imgBack, imgHead, ivNoContant, layoutHead, recyclerView,
                rlNoContent, titleTop, tvContent, tvContent2, tvName, tvNoCourse, tvTag);
        setContentView(rootLayout);
        // 沉浸式状态栏，标题栏下移状态栏的高度
        View titleView = findViewById(R.id.title_top);
        // A status bar color of 0 is fully transparent. The two flags let the layout draw under
        // the status bar while keeping a stable inset.
        getWindow().setStatusBarColor(0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // If a view with this id is already in the content frame, it is made visible and
        // transparent instead of adding a second one. Otherwise a transparent view of status-bar
        // height is added.
        View translucentView = contentView.findViewById(R.id.statusbarutil_translucent_view);
        if (translucentView != null) {
            if (translucentView.getVisibility() == View.GONE) {
                translucentView.setVisibility(View.VISIBLE);
            }
            translucentView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            View statusBarView = new View(this);
            int statusBarHeight = app.statusbar.StatusBarUtils.getStatusBarHeight(this);
            statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            statusBarView.setId(R.id.statusbarutil_translucent_view);
            contentView.addView(statusBarView);
        }
        if (titleView != null) {
            // Tag key -123 marks a title bar that has already been shifted. This keeps the
            // status-bar height from being added to the top margin more than once. For example, a
            // margin of 8 with a 24px status bar becomes 32, and a repeat call leaves it at 32.
            Object tag = titleView.getTag(-123);
            if (tag == null || !(Boolean) tag) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin,
                        app.statusbar.StatusBarUtils.getStatusBarHeight(this) + layoutParams.topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin);
                titleView.setTag(-123, Boolean.TRUE);
            }
        }
        binding.imgBack.setOnClickListener(v -> finish());
        // `teacherId` is sent with every page request. `imageUrl` is appended to the server path
        // to load the avatar.
        teacherId = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("image");
        showLoading("加载中...");
        // The default head image is shown while the avatar loads and also if loading fails. The
        // image is cropped to a circle and given a 2px white border.
        Glide.with(this)
                .load("https://app.example/api/" + imageUrl)
                .placeholder(R.mipmap.icon_default_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .transform(new BorderTransformation(2, Color.parseColor("#FFFFFFFF")))
                .error(R.mipmap.icon_default_head)
                .into(binding.imgHead);
        adapter = new LessonAdapter(this);
        // The span count of 2 lays the lessons out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnItemClickListener(itemClickListener);
        binding.recyclerView.setOnRefreshListener(refreshListener);
        binding.recyclerView.setOnLoadMoreListener(loadMoreListener);
        // The first load passes false, so existing items are replaced and the loading dialog shown
        // just above is hidden in `onComplete`.
        loadTeacherInfo(false);
    }

    // 调用接口获取老师头像等信息
    public final void loadTeacherInfo(final boolean isLoadMore) {
        // The request runs on the IO scheduler with a page size of 10. Results arrive on the main
        // thread, where `isLoadMore` decides whether to append or replace and whether the loading
        // dialog is closed.
        RetrofitClient.getInstance().create(ApiService.class)
                .getTeacherDetail(teacherId, page, 10)
                .subscribeOn(RxSchedulers.io)//请求网络 放到子线程
                .observeOn(AndroidSchedulers.mainThread())//回调主线程
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(Object o) {
                        // This cast assumes `getTeacherDetail` always delivers a `TeacherInfoRes`.
                        TeacherInfoRes response = (TeacherInfoRes) o;
                        if (response.getSuccess()) {
                            binding.tvName.setText(response.getData().getRealName());
                            binding.tvQualifications.setText(response.getData().getQualifications());
                            binding.tvContent2.setText(response.getData().getSynopsis());
                            // Only a non-empty record list changes the grid, since `DEFAULT_VALUE`
                            // is 0. A null or empty page leaves the current items and the
                            // no-content view as they were.
                            if (response.getData().getLessons() != null &&
                                    response.getData().getLessons().getRecords() != null &&
                                    response.getData().getLessons().getRecords().size() > DEFAULT_VALUE) {
                                // A non-load-more call drops the old items before adding, while
                                // load-more appends. For example, a first page of 10 followed by a
                                // load-more of 10 leaves 20 items.
                                if (!isLoadMore) adapter.items.clear();
                                adapter.addData(response.getData().getLessons().getRecords());
                                // The no-content view is hidden as soon as any lessons arrive.
                                // Nothing here shows it again.
                                binding.rlNoContent.setVisibility(View.GONE);
                            }
                            // On a non-load-more call this has no effect, because `finishLoading`
                            // acts only for load-more.
                            finishLoading(TeacherActivity.this, isLoadMore, LOAD_SUCCESS);
                        } else {
                            ToastUtil.show(response.getMsg());
                            finishLoading(TeacherActivity.this, isLoadMore, LOAD_ERROR);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is shown only before the first load, so only non-load-more
                        // calls hide it. A load-more never opened it.
                        if (!isLoadMore) {
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * These codes are accepted by `finishLoading`. `DEFAULT_VALUE` is the size threshold that a
     * record list must exceed.
     */
    private static final int LOAD_SUCCESS = 0;
    private static final int LOAD_ERROR = 1;
    public static final int DEFAULT_VALUE = 0;

    /**
     * 加载完成
     */
    public static void finishLoading(TeacherActivity activity, boolean isLoadMore, int state) {
        // Only load-more calls are finished here: success calls `loadMoreComplete`, error calls
        // `loadMoreFail`, and any other state is ignored. Refresh and first-load calls pass
        // through with no change to the grid.
        if (isLoadMore) {
            switch (state) {
                case LOAD_SUCCESS: activity.binding.recyclerView.loadMoreComplete(); break;
                case LOAD_ERROR: activity.binding.recyclerView.loadMoreFail(); break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
