/*
 * Same paging list as the personal course screen, but for enterprise courses: it passes 1 as the
 * first argument to getMyCourses, uses the activity_enterprise_mycourse layout, passes 0 as the
 * binding's last argument and wires EnterpriseCourseItemListener instances. onCreate shows a
 * loading dialog, attaches the adapter and listeners and loads the first page. loadCourses fetches
 * page pageNum of 10 records and clears old items only on a non-load-more reply that has records;
 * hideLoading runs in onComplete. handleLoadResult reports load-more success or failure to the
 * list.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyCourseResponse;

import app.util.ToastUtil;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;

import me.jingbin.library.ByRecyclerView;

import app.statusbar.StatusBarUtils;

import app.ui.listener.EnterpriseCourseItemListener;

import app.adapter.MyCourseAdapter;

import app.databinding.ListOverlayBinding;

public class MyEnterpriseCourseActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ListOverlayBinding binding;
    public MyCourseAdapter adapter;
    /**
     * Page number sent with each request, 1 at start; nothing in this class advances or resets it.
     */
    public int pageNum = 1;

    /**
     * Runs the call on the io scheduler and delivers on the main thread, so the adapter and views
     * are touched only on the UI thread. With isLoadMore true the records are appended, and the
     * list's load-more footer is told the outcome.
     */
    public final void loadCourses(boolean isLoadMore) {
        CacheRetrofitClient.getInstance(MyEnterpriseCourseActivity.this).create(ApiService.class)
                .getMyCourses(1, pageNum, 10)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        MyCourseResponse myCourseResponse = (MyCourseResponse) data;
                        // Only code 200 is success; e.g. a reply with code 200 and zero records
                        // keeps the current items and the overlay, then still reports a completed
                        // load-more.
                        if(myCourseResponse.getCode() == 200) {
                            if (myCourseResponse.getData() != null) {
                                if (myCourseResponse.getData().getRecords() != null && myCourseResponse.getData().getRecords().size() > 0) {
                                    if(!isLoadMore) {
                                        adapter.items.clear();
                                    }
                                    adapter.addData(myCourseResponse.getData().getRecords());
                                    // The empty-state overlay is hidden once any page brings
                                    // records, and nothing here shows it again.
                                    binding.overlay.setVisibility(View.GONE);
                                }
                            }
                            handleLoadResult(MyEnterpriseCourseActivity.this, isLoadMore, DEFAULT_VALUE);
                        }else{
                            ToastUtil.showMessage(myCourseResponse.getMsg());
                            handleLoadResult(MyEnterpriseCourseActivity.this, isLoadMore, DEFAULT_VALUE + 1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog shown in onCreate.
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Static helper that takes the activity explicitly; DEFAULT_VALUE and DEFAULT_VALUE + 1 at the
     * call sites are types 0 and 1. Outside a load-more it does nothing.
     */
    public static void handleLoadResult(MyEnterpriseCourseActivity activity, boolean isLoadMore, int type) {
        if (isLoadMore) {
            if (type == 0) {
                activity.binding.list.loadMoreComplete();
            } else if (type == 1) {
                activity.binding.list.loadMoreFail();
            }
        }
    }

    /**
     * Built when the activity object is constructed, with 0, 1 and 2 selecting click, refresh and
     * load-more handling, and registered on the list in onCreate.
     */
    public ByRecyclerView.OnItemClickListener itemClickListener = new EnterpriseCourseItemListener(this, 0);

    public ByRecyclerView.OnRefreshListener refreshListener = new EnterpriseCourseItemListener(this, 1);
    public ByRecyclerView.OnLoadMoreListener loadMoreListener = new EnterpriseCourseItemListener(this, 2);

    @Override
    public void onCreate(Bundle rootLayout) {
        super.onCreate(rootLayout);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_enterprise_mycourse, null, false);
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.iv_no_contant;
            ImageView ivNoContent = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
            if (ivNoContent != null) {
                id = R.id.recyclerView;
                ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.rl_no_content;
                    RelativeLayout rlNoContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
                    if (rlNoContent != null) {
                        id = R.id.tv_no_course;
                        TextView tvNoCourse = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_course);
                        if (tvNoCourse != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                binding = new ListOverlayBinding((LinearLayout) view, imgBack, ivNoContent,
                                        recyclerView, rlNoContent, tvNoCourse, tvTitle, 0);
                                setContentView(binding.getRootLayout());
                                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                                // Opened before the first request; the matching hideLoading is in
                                // the onComplete of loadCourses.
                                showLoading("加载中...");
                                binding.icon.setOnClickListener(new ViewClickDispatcher(MyEnterpriseCourseActivity.this));
                                LinearLayoutManager manager = new LinearLayoutManager(this);
                                // The layout manager and adapter are set before the listeners and
                                // the first load, so adapter is non-null by the time the reply
                                // reaches loadCourses.
                                binding.list.setLayoutManager(manager);
                                adapter = new MyCourseAdapter(this);
                                binding.list.setAdapter(adapter);
                                binding.list.setOnItemClickListener(itemClickListener);
                                binding.list.setOnRefreshListener(refreshListener);
                                binding.list.setOnLoadMoreListener(loadMoreListener);
                                loadCourses(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the recorded id names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
