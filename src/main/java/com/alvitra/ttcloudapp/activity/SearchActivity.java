/*
 * Builds the search screen by hand from activity_search_layout. Each required child view is looked
 * up in turn, and the first one missing aborts creation with a NullPointerException that names its
 * resource ID. Once every view is found, they are wrapped in a BannerPanelBinding, and the rest of
 * the class reads the views through that binding's fields. The screen shows ten fixed suggestion
 * categories in a two-column grid and up to five stored SearchHistory rows, read through the
 * application's DAO session, in a vertical list. Category clicks, history-row clicks and the
 * clear-history dialog's confirm button each get a SearchActionHandler built with a different
 * integer, and the editor's action key goes to SearchEditorActionListener.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.ClearEditText;

import app.entity.SearchHistory;

import androidx.viewbinding.ViewBindings;
import app.prefs.StringUtils;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

import app.ui.listener.DialogActionHandler;
import app.ui.listener.SearchActionHandler;
import app.ui.listener.SearchEditorActionListener;

import app.adapter.CategoryAdapter;
import app.adapter.HistoryAdapter;

import app.databinding.BannerPanelBinding;

/**
 * The activity is its own click listener, and onClick tells the registered views apart by
 * comparing their IDs with the binding's fields.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned only after all nine required child views are found in onCreate, and every click
     * listener is attached after that, so onClick can read its fields without a null check.
     */
    public BannerPanelBinding binding;

    // 搜索历史
    public List<SearchHistory> historyList;
    /**
     * Stays null when the history query returns no rows, because it is only created when at least
     * one row exists.
     */
    public HistoryAdapter historyAdapter;

    // 搜索建议
    public List<String> categories;


    @Override
    public void onClick(View view) {
        // heading closes the screen, while subheading first asks for confirmation; the clearing
        // itself is left to the handler attached to the dialog's confirm button.
        if (view.getId() == binding.heading.getId()) {
            // 返回
            this.finish();
        } else if (view.getId() == binding.subheading.getId()) {
            // 清空历史记录
            ConfirmDialog dialog = DialogFactory.create(SearchActivity.this, "清空搜索记录？");
            dialog.confirmText = "是的";
            dialog.cancelText = "取消";
            // The confirm handler is built with argument 0, unlike the category handler (1) and
            // the history handler (2) in onCreate; cancel uses a shared handler constant instead
            // of a new instance.
            dialog.confirmListener = new SearchActionHandler(SearchActivity.this, 0);
            dialog.cancelListener = DialogActionHandler.SEARCH_HANDLER;
            dialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so the root can be passed straight to the binding and to
        // setContentView; that root is cast to LinearLayout further down.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_search_layout, null, false);
        // 查找布局中的必需控件，缺失时报告对应的ID
        int missingId = R.id.edit_text;
        ClearEditText editText = (ClearEditText) ViewBindings.findChildViewById(view, R.id.edit_text);
        if (editText != null) {
            // missingId moves ahead of each lookup, so the throw reports the view that failed. For
            // example, if edit_text and img_search are found but layout_top is not, missingId
            // holds R.id.layout_top when the exception is built.
            missingId = R.id.img_search;
            ImageView searchImage = (ImageView) ViewBindings.findChildViewById(view, R.id.img_search);
            if (searchImage != null) {
                missingId = R.id.layout_top;
                LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_top);
                if (topLayout != null) {
                    missingId = R.id.recyclerView1;
                    ByRecyclerView categoryRecyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView1);
                    if (categoryRecyclerView != null) {
                        missingId = R.id.recyclerView2;
                        ByRecyclerView historyRecyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView2);
                        if (historyRecyclerView != null) {
                            missingId = R.id.tv_cancel;
                            TextView cancelView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
                            if (cancelView != null) {
                                missingId = R.id.tv_clear;
                                TextView clearView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_clear);
                                if (clearView != null) {
                                    missingId = R.id.tv_title_1;
                                    TextView titleView1 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_1);
                                    if (titleView1 != null) {
                                        missingId = R.id.tv_title_2;
                                        TextView titleView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_2);
                                        if (titleView2 != null) {
                                            // Reached only when all nine lookups returned non-null
                                            // views; the constructor receives the root followed by
                                            // those views in lookup order.
                                            binding = new BannerPanelBinding((LinearLayout) view, editText, searchImage,
                                                    topLayout, categoryRecyclerView, historyRecyclerView, cancelView,
                                                    clearView, titleView1, titleView2);
                                            setContentView(binding.getRootLayout());

                                            app.statusbar.StatusBarUtils.setLightMode(this);
                                            app.statusbar.StatusBarUtils.setStatusBarColor(this, android.graphics.Color.WHITE);

                                            // Both listeners are registered only after binding
                                            // exists, which is what lets onClick dereference
                                            // binding safely.
                                            binding.heading.setOnClickListener(this);
                                            binding.subheading.setOnClickListener(this);

                                            // binding.listView is cast to ClearEditText here and
                                            // again when the editor action listener is attached at
                                            // the end of this block.
                                            StringUtils.showKeyboard(this, (ClearEditText) binding.listView);

                                            // The suggestion strings are fixed in code rather than
                                            // loaded from storage or the network.
                                            categories = new ArrayList<>();
                                            categories.add("安全管理");
                                            categories.add("厂商培训");
                                            categories.add("热门课程");
                                            categories.add("会员课程");
                                            categories.add("消防安全培训");

                                            categories.add("石油相关");
                                            categories.add("炼钢相关");
                                            categories.add("纺织业");
                                            categories.add("重工业");
                                            categories.add("安全用电");



                                            historyList = new ArrayList<>();
                                            CategoryAdapter categoryAdapter = new CategoryAdapter(categories);

                                            // With two columns, the ten categories fill five rows.
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                                            ((ByRecyclerView) binding.refreshLayout).setLayoutManager(gridLayoutManager);
                                            ((ByRecyclerView) binding.refreshLayout).setAdapter(categoryAdapter);
                                            ((ByRecyclerView) binding.refreshLayout).setOnItemClickListener(new SearchActionHandler(this, 1));


                                            // 加载历史数据
                                            historyList = TTApplication.daoSession.searchHistoryDao.queryBuilder().limit(5).list();
                                            // limit(5) caps the list at five rows. With zero rows,
                                            // subheading keeps the visibility the layout gives it,
                                            // and the history list gets no layout manager or
                                            // adapter.
                                            if (historyList.size() > 0) {
                                                binding.subheading.setVisibility(View.VISIBLE);
                                                binding.subheading.setOnClickListener(this);
                                                historyAdapter = new HistoryAdapter(historyList);
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                                                ((ByRecyclerView) binding.switcher).setLayoutManager(linearLayoutManager);
                                                ((ByRecyclerView) binding.switcher).setAdapter(historyAdapter);
                                                ((ByRecyclerView) binding.switcher).setOnItemClickListener(new SearchActionHandler(this, 2));
                                            }

                                            // 绑定TextView的事件监听
                                            ((ClearEditText) binding.listView).setOnEditorActionListener(new SearchEditorActionListener(this));
                                            // Returning here is the only way to skip the throw
                                            // below; every failed lookup falls through to it.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
