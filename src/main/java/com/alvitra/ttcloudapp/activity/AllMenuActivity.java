/*
 * Shows a two-level menu: a parent list beside the child entries of the selected parent. onCreate
 * binds the views, sets up both lists and requests the parent menus, whose response goes to an
 * AllMenuObserver built on this activity. Tapping a parent stores it as selected and calls
 * loadChildMenus, which fetches that parent's children, puts a synthetic "全部" entry first and
 * copies the result into the child adapter. Tapping a child opens CourseListActivity with its
 * parent and child ids, read from childMenus, the list both the loader and the child click share.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MenuResponse;

import androidx.viewbinding.ViewBindings;
import app.util.ToastUtil;

import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.databinding.AllMenuBinding;

import app.adapter.ChildMenuAdapter;
import app.adapter.ParentMenuAdapter;

import app.ui.listener.AllMenuObserver;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import app.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * @描述: 全部菜单
 */
public class AllMenuActivity extends BaseActivity implements View.OnClickListener {

    public AllMenuBinding binding;

    public ParentMenuAdapter parentAdapter;

    /**
     * Indexed by the parent list's click position, so its order must match the rows the parent
     * adapter shows.
     */
    public List<MenuResponse.DataBean> parentMenus;

    public ChildMenuAdapter childAdapter;

    /**
     * Children of the selected parent as last loaded, with the "全部" entry at index 0; the child
     * click indexes it by position.
     */
    public List<MenuResponse.DataBean> childMenus;

    /**
     * Collects every child-menu subscription so onDestroy can cancel the ones still pending.
     */
    private final CompositeDisposable childMenuDisposables = new CompositeDisposable();

    public ByRecyclerView.OnItemClickListener parentItemClickListener = new ByRecyclerView.OnItemClickListener() {
        @Override
        public void onClick(final View view, int position) {
            // The tapped position is stored on the adapter and a full redraw follows, so every row
            // is rebound against the new selection.
            parentAdapter.selectedPosition = position;
            parentAdapter.notifyDataSetChanged();
            if (childMenus.size() > 0) childMenus.clear();
            loadChildMenus(parentMenus.get(position).getId());
        }
    };

    public ByRecyclerView.OnItemClickListener childItemClickListener = new ByRecyclerView.OnItemClickListener() {
        @Override
        public void onClick(final View view, int position) {
            Intent intent = new Intent(AllMenuActivity.this, CourseListActivity.class);
            // For the "全部" entry, parentId is the tapped parent's id set in loadChildMenus, while
            // childId is whatever that entry's classifyId holds, since loadChildMenus never sets
            // it.
            intent.putExtra("parentId", childMenus.get(position).getClassifyUpId());
            intent.putExtra("childId", childMenus.get(position).getClassifyId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_all_menu, null, false);
        // id always names the view being looked up, so the exception names the first missing view
        // in the order img_back, recyclerView_child, recyclerView_parent, refreshLayout, tv_title.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.recyclerView_child;
            ByRecyclerView childRecyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_child);
            if (childRecyclerView != null) {
                id = R.id.recyclerView_parent;
                ByRecyclerView parentRecyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_parent);
                if (parentRecyclerView != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                    if (refreshLayout != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (tvTitle != null) {
                            binding = new AllMenuBinding((LinearLayout) view, imgBack, childRecyclerView,
                                    parentRecyclerView, refreshLayout, tvTitle);
                            setContentView(binding.getRoot());
                            StatusBarUtils.setStatusBarColor(AllMenuActivity.this, getResources().getColor(R.color.theme_red));
                            binding.imgBack.setOnClickListener(this);

                            // Both lists start empty so the click listeners and loadChildMenus can
                            // clear and fill them without null checks.
                            parentMenus = new ArrayList<>();
                            childMenus = new ArrayList<>();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            ((ByRecyclerView) binding.parentRecyclerView).setLayoutManager(layoutManager);
                            parentAdapter = new ParentMenuAdapter();
                            ((ByRecyclerView) binding.parentRecyclerView).setAdapter(parentAdapter);
                            ((ByRecyclerView) binding.parentRecyclerView).setOnItemClickListener(parentItemClickListener);
                            LinearLayoutManager _linearLayoutManager = new LinearLayoutManager(this);
                            ((ByRecyclerView) binding.childRecyclerView).setLayoutManager(_linearLayoutManager);
                            childAdapter = new ChildMenuAdapter();
                            ((ByRecyclerView) binding.childRecyclerView).setAdapter(childAdapter);
                            ((ByRecyclerView) binding.childRecyclerView).setOnItemClickListener(childItemClickListener);

                            showLoading("加载中...");
                            CacheRetrofitClient.getInstance(AllMenuActivity.this)
                                    .create(ApiService.class)
                                    .getParentMenu()
                                    .subscribeOn(RxSchedulers.io)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AllMenuObserver(AllMenuActivity.this));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fetches the children of parentId and, on success, rebuilds childMenus and the child
     * adapter's items; results arrive on the main thread. Each call starts its own request, so
     * after quick taps on two parents the response that arrives last decides what the child list
     * shows.
     */
    public final void loadChildMenus(final String parentId) {
        CacheRetrofitClient.getInstance(AllMenuActivity.this)
                .create(ApiService.class)
                .getChildMenu(parentId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        childMenuDisposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emission is cast to MenuResponse, so getChildMenu must emit that
                        // type.
                        MenuResponse response = (MenuResponse) o;

                        if (response.isSuccess()) {
                            List<MenuResponse.DataBean> data = response.getData();
                            // The first child entry stands for the whole parent category
                            MenuResponse.DataBean bean1 = new MenuResponse.DataBean();
                            bean1.setClassifyName("全部");
                            // The synthetic entry carries parentId as its classifyUpId, so opening
                            // it passes the tapped parent on to the course list.
                            bean1.setClassifyUpId(parentId);
                            bean1.setId("");
                            if (childMenus.size() > 0) childMenus.clear();
                            childMenus.add(bean1);
                            // Example: a parent with three children gives childMenus four entries,
                            // "全部" at 0 and the children at 1 to 3; a null or empty data list
                            // leaves only "全部".
                            if (data != null && data.size() > 0) childMenus.addAll(data);
                            // The adapter's items are cleared and refilled from childMenus rather
                            // than replaced, then the whole list is redrawn.
                            if (childAdapter.items != null && childAdapter.items.size() > 0)
                                childAdapter.items.clear();
                            childAdapter.items.addAll(childMenus);
                            childAdapter.notifyDataSetChanged();
                        } else {
                            // On a failed response the server's message is shown and the adapter
                            // keeps its earlier items.
                            ToastUtil.show(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error only shows a toast with its message; the child adapter
                        // is left as it was.
                        ToastUtil.show("网络出错：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the back image is wired to this listener, and it closes the activity.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending child-menu requests are cancelled; anything else that still runs, such as a
        // click, finds these fields null.
        childMenuDisposables.dispose();
        parentMenus = null;
        childMenus = null;

        parentAdapter = null;
        childAdapter = null;
    }
}
