package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyNoticeResponse;

import app.adapter.MyNoticeAdapter;
import app.databinding.MyNoticeLayoutBinding;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.ui.listener.MyNoticeObserver;
import app.ui.listener.NoticeItemListener;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.statusbar.StatusBarUtils;
import androidx.viewbinding.ViewBindings;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * Notice list for the current user, requested 10 per page, with item click, pull-to-refresh,
 * load-more and a mark-all-read action.
 */
public class MyNoticeActivity extends BaseActivity implements View.OnClickListener {

    public static final int initialStatus = 0;

    public MyNoticeLayoutBinding binding;
    public MyNoticeAdapter adapter;
    /**
     * Page number sent with every notice request, starting at 1; the page size is fixed at 10 in
     * loadNotices.
     */
    public int pageNo = 1;

    /**
     * One listener class serves all three roles; the second argument (0, 1 or 2) is the only
     * difference between them.
     */
    public ByRecyclerView.OnItemClickListener
            itemClickListener = new NoticeItemListener(this, 0);

    public ByRecyclerView.OnRefreshListener
            refreshListener = new NoticeItemListener(this, 1);

    public ByRecyclerView.OnLoadMoreListener
            loadMoreListener = new NoticeItemListener(this, 2);


    /**
     * isRelease false is a fresh load that replaces the shown records; true appends, and only then
     * does finishLoading act on the recycler.
     */
    public final void loadNotices(final boolean isRelease) {
        ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);
        apiService.getMyNotices(pageNo, 10)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtil.showError("网络错误，请重试");
            }

            @Override
            public void onNext(Object o) {
                MyNoticeResponse myNoticeResponse = (MyNoticeResponse) o;
                // 200 is the only code treated as success; any other code shows the server message
                // and reports failure (1) to finishLoading.
                if (200 == myNoticeResponse.getCode()) {
                    // A null or empty page leaves the adapter and the empty-state image as they
                    // were.
                    if (myNoticeResponse.getData() != null && myNoticeResponse.getData().getRecords() != null && myNoticeResponse.getData().getRecords().size() > 0) {
                        // Clearing only on a fresh load keeps earlier pages when load-more appends
                        // the next one.
                        if (!isRelease) {
                            adapter.items.clear();
                        }
                        adapter.addData(myNoticeResponse.getData().getRecords());
                        binding.noContentLayout.setVisibility(View.GONE);
                    }
                    // Success is reported even when the page was empty.
                    MyNoticeActivity.finishLoading(MyNoticeActivity.this, isRelease, 0);

                } else {
                    ToastUtil.showMessage(myNoticeResponse.getMsg());
                    MyNoticeActivity.finishLoading(MyNoticeActivity.this, isRelease, 1);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_mynotice_layout, null, false);
        //记录当前查找的控件id，缺失时用于报错
        int missingId = R.id.img_back;
        // Views are looked up one by one, and missingId is set before each lookup, so the
        // exception below names the first view that is absent.
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.iv_no_contant;
            ImageView noContentIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_no_contant);
            if (noContentIcon != null) {
                missingId = R.id.recyclerView;
                ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.rl_no_content;
                    RelativeLayout noContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_no_content);
                    if (noContentLayout != null) {
                        missingId = R.id.tv_clear;
                        TextView clearText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_clear);
                        if (clearText != null) {
                            missingId = R.id.tv_no_notice;
                            TextView noNoticeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_notice);
                            if (noNoticeText != null) {
                                missingId = R.id.tv_title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                if (titleText != null) {
                                    binding = new MyNoticeLayoutBinding((LinearLayout) rootView, imgBack, noContentIcon,
                                            recyclerView, noContentLayout, clearText, noNoticeText, titleText, 0);
                                    LinearLayout rootLayout;
                                    // Both branches pick the same root, so bindingType does not
                                    // change what is shown.
                                    switch (binding.bindingType) {
                                        case 0:
                                            rootLayout = binding.rootLayout;
                                            break;
                                        default:
                                            rootLayout = binding.rootLayout;
                                            break;
                                    }
                                    setContentView(rootLayout);

                                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));

                                    // The dialog is hidden by the observer's onComplete or
                                    // onError.
                                    showLoading("获取消息中...");
                                    //初始化详情recyclerView
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                    //设置布局管理器
                                    binding.recyclerView.setLayoutManager(layoutManager);
                                    adapter = new MyNoticeAdapter(this);
                                    //设置适配器
                                    binding.recyclerView.setAdapter(adapter);
                                    binding.recyclerView.setOnItemClickListener(itemClickListener);
                                    binding.recyclerView.setOnRefreshListener(refreshListener);
                                    binding.recyclerView.setOnLoadMoreListener(loadMoreListener);

                                    binding.imgBack.setOnClickListener(this);
                                    binding.clearButton.setOnClickListener(this);

                                    // false, so the first page replaces any records rather than
                                    // appending to them.
                                    loadNotices(false);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the id
        // into its "package:type/name" form for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Does nothing unless isRelease is true; isSuccess 0 calls loadMoreComplete(), 1 calls loadMoreFail(), and any other
     * value does nothing.
     */
    public static void finishLoading(MyNoticeActivity activity, boolean isRelease, int isSuccess) {
        if (isRelease) {
            switch (isSuccess) {
                case 0:
                    activity.binding.recyclerView.loadMoreComplete();
                    break;
                case 1:
                    activity.binding.recyclerView.loadMoreFail();
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.tv_clear) {
            List<MyNoticeResponse.DataBean.RecordsBean> beanList = adapter.items;
            ArrayList<MyNoticeResponse.DataBean.RecordsBean> temp = new ArrayList<>();
            // Only unread records (isRead == 0) are sent; their ids are joined with commas, e.g.
            // ids 3 and 7 give "3,7" once the trailing comma is removed.
            if (beanList != null && beanList.size() > 0) {
                for (MyNoticeResponse.DataBean.RecordsBean bean : adapter.items) {
                    if (bean.getIsRead() == 0) {
                        temp.add(bean);
                    }
                }
                StringBuilder ids = new StringBuilder();
                for (MyNoticeResponse.DataBean.RecordsBean recordsBean : temp) {
                    ids.append(recordsBean.getId()).append(",");
                }
                String id = "";
                // With no unread records the builder is empty and lastIndexOf returns -1, which
                // delete would reject, so the trim runs only when at least one id was appended.
                if (temp.size() > 0) {
                    id = ids.delete(ids.lastIndexOf(","), ids.length()).toString();
                }
                // No request is made when nothing is unread.
                if (!StringUtils.isEmpty(id)) {
                    CacheRetrofitClient.getInstance(this).create(ApiService.class)
                            .markNoticesRead(id)
                            .subscribeOn(RxSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyNoticeObserver(this));
                }
            }
        }
    }
}
