/*
 * Lists the user's courses page by page. onCreate builds the binding, shows a loading dialog and
 * attaches a MyCourseAdapter plus three MyCourseItemListener instances for item clicks,
 * pull-to-refresh and load-more, then calls loadCourses(false). loadCourses requests page pageNum
 * with 10 items from the cached client, replaces or appends the records and hides the empty
 * overlay when any arrive. handleLoadResult then tells the list whether a load-more finished or
 * failed.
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

import app.ui.listener.MyCourseItemListener;

import app.adapter.MyCourseAdapter;

import app.databinding.ListOverlayBinding;

public class MyCourseActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ListOverlayBinding binding;
    public MyCourseAdapter adapter;
    /**
     * Page requested by loadCourses, starting at 1; nothing in this class changes it.
     */
    public int pageNum = 1;

    /**
     * isLoadMore false means a first load or refresh and true means the next page; it decides
     * whether old items are cleared and whether handleLoadResult acts. The first argument 0 to
     * getMyCourses sets this list apart from the enterprise one, which passes 1.
     */
    public final void loadCourses(boolean isLoadMore) {
        CacheRetrofitClient.getInstance(MyCourseActivity.this).create(ApiService.class)
                .getMyCourses(0, pageNum, 10)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        MyCourseResponse myCourseResponse = (MyCourseResponse) data;
                        // Code 200 counts as success even for an empty page: a null or empty
                        // record list leaves the items and the overlay unchanged, and a load-more
                        // is still reported complete.
                        if(myCourseResponse.getCode() == 200) {
                            if (myCourseResponse.getData() != null) {
                                if (myCourseResponse.getData().getRecords() != null && myCourseResponse.getData().getRecords().size() > 0) {
                                    // Clearing happens only once new records are in hand, so a
                                    // refresh replaces the list rather than appending to it.
                                    if(!isLoadMore) {
                                        adapter.items.clear();
                                    }
                                    adapter.addData(myCourseResponse.getData().getRecords());
                                    binding.overlay.setVisibility(View.GONE);
                                }
                            }
                            handleLoadResult(MyCourseActivity.this, isLoadMore, DEFAULT_VALUE);
                        }else{
                            // Any other code shows the server message and marks a load-more as
                            // failed.
                            ToastUtil.showMessage(myCourseResponse.getMsg());
                            handleLoadResult(MyCourseActivity.this, isLoadMore, DEFAULT_VALUE + 1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * type 0 means success and 1 failure; both matter only for a load-more, since a first load or
     * refresh returns without touching the list.
     */
    public static void handleLoadResult(MyCourseActivity activity, boolean isLoadMore, int type) {
        if (isLoadMore) {
            if (type == 0) {
                activity.binding.list.loadMoreComplete();
            } else if (type == 1) {
                activity.binding.list.loadMoreFail();
            }
        }
    }

    /**
     * Field initialisers run at construction, before onCreate, so all three listeners exist when
     * onCreate registers them; the int picks item click (0), refresh (1) or load-more (2),
     * matching the interface each is stored as.
     */
    public ByRecyclerView.OnItemClickListener itemClickListener = new MyCourseItemListener(this, 0);

    public ByRecyclerView.OnRefreshListener refreshListener = new MyCourseItemListener(this, 1);
    public ByRecyclerView.OnLoadMoreListener loadMoreListener = new MyCourseItemListener(this, 2);

    @Override
    public void onCreate(Bundle rootLayout) {
        super.onCreate(rootLayout);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_mycourse_layout, null, false);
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
                                        recyclerView, rlNoContent, tvNoCourse, tvTitle, 2);
                                setContentView(binding.getRootLayout());
                                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                                // Shown before the first request so that onComplete in loadCourses
                                // has a dialog to close.
                                showLoading("加载中...");
                                binding.icon.setOnClickListener(new ViewClickDispatcher(MyCourseActivity.this));
                                LinearLayoutManager manager = new LinearLayoutManager(this);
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
        // Reached only when one of the six lookups returned null; the message names the view whose
        // ID was recorded last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
