package com.alvitra.ttcloudapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.AllMenuActivity;
import com.alvitra.ttcloudapp.activity.MyNoticeActivity;
import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.CourseResponse;
import com.alvitra.ttcloudapp.bean.CourseScreenResponse;
import com.alvitra.ttcloudapp.bean.MenuResponse;
import com.alvitra.ttcloudapp.bean.NoticeNumResponse;

import app.adapter.CourseListAdapter;
import app.adapter.CourseScreenAdapter;
import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import app.databinding.FragmentCourseBinding;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.network.RetrofitClient;
import app.study.CourseFragmentListener;
import app.study.CourseMenuObserver;
import app.study.CourseScreenObserver;
import app.prefs.SpUtils;
import app.prefs.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

import app.statusbar.StatusBarUtils;

public class CourseFragment extends BaseFragment implements View.OnClickListener {

    public FragmentCourseBinding viewBinding;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public CourseListAdapter courseAdapter;
    public List<MenuResponse.DataBean> menuItems; //一级菜单列表
    /**
     * Empty strings mean no category filter. Both values are sent with every list request.
     */
    public String classPid = "", childId = "";     //一级菜单ID 二级菜单ID
    /**
     * Each is 0 or 1 and flips when tv_free or tv_paid is tapped; 1 gives the red, selected style.
     */
    public int freeFilter = 0, paidFilter = 0;
    public int pageNum = 1;                     //当前获取条目页数
    /**
     * This is the success value passed to updateLoadState; 1 is its failure value.
     */
    private static final int INITIAL_VALUE = 0;

    //加载课程列表状态监听
    public static void updateLoadState(CourseFragment fragment, boolean isRefresh, int loadState) {
        // Only loads with isRefresh true drive the list footer state; a load with isRefresh false
        // leaves it untouched. loadState 0 means a 200 response and 1 means any other code.
        if (isRefresh) {
            if (loadState == INITIAL_VALUE) {  // 上拉加载更多时的处理
                fragment.viewBinding.recyclerView.loadMoreComplete();
            } else if (loadState == 1) {
                fragment.viewBinding.recyclerView.loadMoreFail();
            }

        }
    }

    //=======================Spinner筛选菜单===================

    public List<MenuResponse.DataBean> classifyItems;  //二级菜单列表
    public ArrayAdapter<String> spinnerAdapter;
    public AdapterView.OnItemSelectedListener spinnerListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a new child category restarts paging and replaces the list.
                    pageNum = 1;
                    // The position indexes classifyItems, so the spinner's entries must be in the
                    // same order as that list.
                    childId = classifyItems.get(position).getClassifyId();
                    // This relies on the spinner's item view being a TextView, which is tinted to
                    // mark the selection.
                    TextView spNameText = (TextView) view;
                    spNameText.setTextColor(Color.parseColor("#e9541a"));
                    loadCourses(false);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };
    //=======================TAB菜单===================

    //加载一级课程分类TAB菜单
    public final void loadMenu() {
        // Paging restarts because the tab rebuild in the callback reloads the list from page 1.
        pageNum = 1;   //再次重置页数
        showLoading("加载中...");
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getParentMenu()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Object baseResponse) {
                        MenuResponse courseResponse = (MenuResponse) baseResponse;
                        if (courseResponse.isSuccess()) {
                            if (menuItems.size() > 0) {
                                menuItems.clear();
                            }
                            menuItems.addAll(courseResponse.getData());
                            // The "全部" entry is inserted at index 0 after the server items are
                            // added, so tab position i always maps to menuItems.get(i), and
                            // position 0 carries an empty id.
                            addFirstMenu();  //添加默认一级菜单 全部
                            if (viewBinding.topTabLayout.getTabCount() > 0)
                                viewBinding.topTabLayout.removeAllTabs();
                            // Adding the first tab to an empty TabLayout selects it, so this loop
                            // fires tabSelectedListener for position 0, and that is what loads the
                            // initial course list. menuItems must be fully built before the first
                            // addTab.
                            for (MenuResponse.DataBean menu : menuItems) {
                                viewBinding.topTabLayout.addTab(viewBinding.topTabLayout.newTab().setText(menu.getClassifyName()));
                            }
                        } else {
                            ToastUtil.showToast(courseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 菜单添加首个全部
     */
    private void addFirstMenu() {
        MenuResponse.DataBean first = new MenuResponse.DataBean();
        first.setClassifyName("全部");
        first.setId("");
        menuItems.add(0, first);
    }

    //加载二级课程分类Spinner菜单
    private void loadTypeMenu() {
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getChildMenu(classPid)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseMenuObserver(this));
    }

    //加载课程列表
    public final void loadCourses(final boolean isRefresh) {

        // Only loads with isRefresh false show a blocking progress dialog. Loads with isRefresh
        // true report through updateLoadState instead.
        if (!isRefresh) {
            // 显示进度对话框
            showLoading("加载课程中");
        }

        HashMap<String, Object> formParams = new HashMap<>();
        formParams.put("classPid", classPid);
        formParams.put("childId", childId);
        formParams.put("free", freeFilter);
        formParams.put("paid", paidFilter);
        formParams.put("current", pageNum);
        // Ten items per page, and pageNum is 1-based. For example, current=3 asks for items 21 to
        // 30.
        formParams.put("size", 10);
        // The label filter is sent only after btn_sure has applied a non-empty selection. An empty
        // labelId leaves the key out entirely.
        if (!StringUtils.isEmpty(labelId)) {
            formParams.put("labelId", labelId);
        }
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getCourseList(formParams)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Object baseResponse) {
                        CourseResponse courseResponse = (CourseResponse) baseResponse;
                        if (courseResponse.getCode() == 200) {
                            // A load with isRefresh false replaces the list. It clears the list
                            // and shows the empty placeholder, and the records below hide the
                            // placeholder again. A load with isRefresh true appends, so an empty
                            // later page leaves both the list and the placeholder as they were.
                            if (!isRefresh) {
                                courseAdapter.items.clear();
                                courseAdapter.notifyDataSetChanged();
                                viewBinding.rlNoContent.setVisibility(View.VISIBLE);
                            }
                            if (courseResponse.getData() != null && courseResponse.getData().getRecords() != null && courseResponse.getData().getRecords().size() > 0) {
                                courseAdapter.addData(courseResponse.getData().getRecords());
                                viewBinding.rlNoContent.setVisibility(View.GONE);
                            }
                            updateLoadState(CourseFragment.this, isRefresh, INITIAL_VALUE);
                        } else {
                            ToastUtil.showToast(courseResponse.getMsg());
                            updateLoadState(CourseFragment.this, isRefresh, 1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh) {
                            dismissLoading();
                        }
                    }
                });
    }

    //加载消息数统计
    public final void loadNoticeCount() {
        // The token is read from the "Blade-Auth" preference, and an empty string is sent when
        // none is stored.
        String accessToken = SpUtils.getInstance().preferences.getString("Blade-Auth", "");
        RetrofitClient.getInstance().create(ApiService.class)
                .getUnreadNoticeCount(accessToken)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Object baseResponse) {
                        NoticeNumResponse response = (NoticeNumResponse) baseResponse;
                        if (response.isSuccess()) {
                            if (response.getData().getCount() > 0) {
                                int noticeNum = response.getData().getCount();
                                // Counts above 99 are capped in the badge: 150 shows "99+" and 7
                                // shows "7". A count of zero or a failed response hides the badge.
                                viewBinding.tvBadgeNum.setText(noticeNum > 99 ? "99+" : String.valueOf(noticeNum));
                                viewBinding.tvBadgeNum.setVisibility(View.VISIBLE);
                            } else {
                                viewBinding.tvBadgeNum.setVisibility(View.GONE);
                            }
                        } else {
                            viewBinding.tvBadgeNum.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /////////////////////////侧边条件筛选///////////////////////////////
    /**
     * 侧边条件筛选适配器
     */
    public CourseScreenAdapter screenAdapter;

    /**
     * 侧滑筛选-条件列表
     */
    public List<CourseScreenResponse.DataBean> screenItems;

    /**
     * 重置侧边筛选条件
     */
    private void resetCondition() {
        if (screenItems != null && screenItems.size() > 0) {
            // Only rows that were checked are notified, so unchanged rows are not rebound.
            for (int i = 0; i < screenItems.size(); i++) {
                if (screenItems.get(i).isIfChecked()) {
                    screenItems.get(i).setIfChecked(false);
                    screenAdapter.notifyItemChanged(i);
                }
            }
        }
        // Only the drawer's state is reset here. labelId and the shown list change only when
        // btn_sure is tapped.
        freeFilter = 0;
        paidFilter = 0;
        updateTabStyle(0);
        updateTabStyle(1);
    }
    /////////////////////////侧边条件筛选///////////////////////////////


    public final void updateTabStyle(int type) {
        // A type of 0 styles the free chip; any other value styles the paid chip.
        switch (type) {
            case 0:
                if (freeFilter == 0) {
                    viewBinding.tvFree.setBackgroundResource(R.drawable.bg_radius_white);
                    viewBinding.tvFree.setTextColor(getResources().getColor(R.color.black));
                } else {
                    viewBinding.tvFree.setBackgroundResource(R.drawable.bg_radius_red);
                    viewBinding.tvFree.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            default:
                if (paidFilter == 0) {
                    viewBinding.tvPaid.setBackgroundResource(R.drawable.bg_radius_white);
                    viewBinding.tvPaid.setTextColor(getResources().getColor(R.color.black));
                } else {
                    viewBinding.tvPaid.setBackgroundResource(R.drawable.bg_radius_red);
                    viewBinding.tvPaid.setTextColor(getResources().getColor(R.color.white));
                }
                break;
        }
    }

    //打开或关闭右侧筛选抽屉
    public final void doDrawerOpen() {
        DrawerLayout mDrawerLayout = viewBinding.drawerLayout;
        boolean isDrawerOpen = mDrawerLayout.isDrawerOpen(Gravity.RIGHT);
        if (!isDrawerOpen) {
            // Labels are fetched only while screenItems is still null, so later openings reuse the
            // existing list along with its checked state.
            if (screenItems == null) {
                showLoading("加载数据中");
                CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                        .getCourseLabels()
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CourseScreenObserver(this));
            }
            // Both chips are restyled from the current filter values before the drawer is shown.
            updateTabStyle(0);
            updateTabStyle(1);
            viewBinding.drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            viewBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    public String labelId = "";

    public List<String> labelList = new ArrayList<>();

    public final String getSelectedLabelIds() {
        StringBuilder labelIds = new StringBuilder("");
        if (screenItems != null && screenItems.size() > 0) {
            for (CourseScreenResponse.DataBean item : screenItems) {
                if (item.isIfChecked()) {
                    labelIds.append(item.getLabelId() + ",");
                }
            }
            // This drops the trailing comma. Checked labels with ids 3 and 7 give "3,7"; with none
            // checked the result is "".
            if (!StringUtils.isEmpty(labelIds.toString())) {
                return labelIds.delete(labelIds.lastIndexOf(","), labelIds.length()).toString();
            }

        }
        return labelIds.toString();
    }

    //监听TabLayout变化 更新课程列表
    public TabLayout.OnTabSelectedListener tabSelectedListener =
            new TabLayout.OnTabSelectedListener() {

                //监听Tab选中
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    pageNum = 1;
                    int position = tab.getPosition();
                    classPid = menuItems.get(position).getId();
                    // Position 0 is the "全部" entry, whose empty id clears classPid. childId is
                    // cleared too, so neither category filter applies.
                    if (position == 0) {  //选中第一个则显示所有课程
                        childId = "";
                        viewBinding.layoutSpinner.setVisibility(View.GONE);
                        loadCourses(false);
                    } else {  //加载二级菜单并获取课程
                        // A sub-category tab makes no list request here. The list is reloaded by
                        // spinnerListener when a child item is selected, and childId keeps its
                        // previous value until then.
                        loadTypeMenu();
                        viewBinding.layoutSpinner.setVisibility(View.VISIBLE);
                    }
                }

                //监听Tab未选中
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            };

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course, container, false);
        int missingId;
        // 逐个查找布局中的控件，缺少任一控件时抛出异常
        bind:
        {
            // missingId is set before each lookup, so the exception below reports the first view
            // that was not found.
            missingId = R.id.btn_reset;
            Button btnReset = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_reset);
            if (btnReset == null) {
                break bind;
            }
            missingId = R.id.btn_sure;
            Button btnSure = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_sure);
            if (btnSure == null) {
                break bind;
            }
            // The layout root must be a DrawerLayout. It is passed both as the binding root and as
            // the binding's drawerLayout field.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            missingId = R.id.img_menu_all;
            ImageView imgMenuAll = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_menu_all);
            if (imgMenuAll == null) {
                break bind;
            }
            missingId = R.id.img_notice;
            ImageView imgNotice = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_notice);
            if (imgNotice == null) {
                break bind;
            }
            missingId = R.id.img_search;
            ImageView imgSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_search);
            if (imgSearch == null) {
                break bind;
            }
            missingId = R.id.iv_no_contant;
            ImageView ivNoContant = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_no_contant);
            if (ivNoContant == null) {
                break bind;
            }
            missingId = R.id.layout_screen;
            LinearLayout layoutScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_screen);
            if (layoutScreen == null) {
                break bind;
            }
            missingId = R.id.layout_search;
            RelativeLayout layoutSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_search);
            if (layoutSearch == null) {
                break bind;
            }
            missingId = R.id.layout_spinner;
            LinearLayout layoutSpinner = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_spinner);
            if (layoutSpinner == null) {
                break bind;
            }
            missingId = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break bind;
            }
            missingId = R.id.recyclerView_screen_1;
            ByRecyclerView recyclerViewScreen1 = (ByRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView_screen_1);
            if (recyclerViewScreen1 == null) {
                break bind;
            }
            missingId = R.id.rl_no_content;
            RelativeLayout rlNoContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_no_content);
            if (rlNoContent == null) {
                break bind;
            }
            missingId = R.id.sp_gender;
            Spinner spGender = (Spinner) ViewBindings.findChildViewById(rootView, R.id.sp_gender);
            if (spGender == null) {
                break bind;
            }
            missingId = R.id.top_tab_layout;
            TabLayout topTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.top_tab_layout);
            if (topTabLayout == null) {
                break bind;
            }
            missingId = R.id.tv_badge_num;
            TextView tvBadgeNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_badge_num);
            if (tvBadgeNum == null) {
                break bind;
            }
            missingId = R.id.tv_free;
            TextView tvFree = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_free);
            if (tvFree == null) {
                break bind;
            }
            missingId = R.id.tv_no_course;
            TextView tvNoCourse = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_course);
            if (tvNoCourse == null) {
                break bind;
            }
            missingId = R.id.tv_paid;
            TextView tvPaid = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_paid);
            if (tvPaid == null) {
                break bind;
            }
            missingId = R.id.tv_type_1;
            TextView tvType1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type_1);
            if (tvType1 == null) {
                break bind;
            }
            viewBinding = new FragmentCourseBinding(drawerLayout, btnReset, btnSure, drawerLayout,
                    imgMenuAll, imgNotice, imgSearch, ivNoContant, layoutScreen,
                    layoutSearch, layoutSpinner, recyclerView, recyclerViewScreen1, rlNoContent,
                    spGender, topTabLayout, tvBadgeNum, tvFree, tvNoCourse,
                    tvPaid, tvType1);
            return drawerLayout;
        }
        // This is reached only through break bind.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        viewBinding.layoutScreen.setOnClickListener(this);
        courseAdapter = new CourseListAdapter(getActivity());
        // Courses are shown two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        viewBinding.recyclerView.setAdapter(courseAdapter);

        // The drawer is locked closed so it cannot be swiped open; openDrawer in doDrawerOpen
        // still opens it from code.
        viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        viewBinding.recyclerView.setOnRefreshListener(refreshListener);
        viewBinding.recyclerView.setOnItemClickListener(itemClickListener);
        viewBinding.recyclerView.setOnLoadMoreListener(loadMoreListener);
        viewBinding.topTabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewBinding.spGender.setOnItemSelectedListener(spinnerListener);

        // The list is created before loadMenu, because both its callback and tabSelectedListener
        // read it.
        menuItems = new ArrayList<>();

        viewBinding.tvFree.setOnClickListener(this);
        viewBinding.tvPaid.setOnClickListener(this);
        viewBinding.layoutSearch.setOnClickListener(this);
        viewBinding.imgMenuAll.setOnClickListener(this);

        viewBinding.layoutScreen.setOnClickListener(this);
        viewBinding.btnReset.setOnClickListener(this);
        viewBinding.btnSure.setOnClickListener(this);
        viewBinding.imgNotice.setOnClickListener(this);

        //加载菜单和课程列表
        loadMenu();
    }


    /**
     * One listener class serves all three roles, and each role gets a different int argument.
     */
    public ByRecyclerView.OnItemClickListener itemClickListener = new CourseFragmentListener(this, 0);

    public ByRecyclerView.OnRefreshListener refreshListener = new CourseFragmentListener(this, 1);

    public ByRecyclerView.OnLoadMoreListener loadMoreListener = new CourseFragmentListener(this, 2);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is null from here until the next onCreateView.
        disposables.clear();
        viewBinding = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu_all:
                Intent menuIntent = new Intent(getActivity(), AllMenuActivity.class);
                menuIntent.addFlags(0x10000000);
                startActivity(menuIntent);
                break;
            case R.id.tv_free:
                // 处理 tv_free 点击事件
                freeFilter = (freeFilter == 0) ? 1 : 0;
                updateTabStyle(0);
                break;
            case R.id.layout_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.img_notice:
                startActivity(new Intent(getActivity(), MyNoticeActivity.class));
                break;
            case R.id.tv_paid:
                // 处理 tv_paid 点击事件
                paidFilter = (paidFilter == 0) ? 1 : 0;
                updateTabStyle(1);
                break;
            case R.id.btn_sure:
                // 处理 btn_sure 按钮点击事件
                pageNum = 1;
                // Afterwards labelId always equals the current selection, and an empty selection
                // clears the filter.
                if (!labelId.equals(getSelectedLabelIds())) {
                    labelId = getSelectedLabelIds();
                }
                loadCourses(false);
                // The drawer is open when btn_sure is tapped, so this call closes it.
                doDrawerOpen();
                break;
            case R.id.layout_screen:
                // 处理 layout_screen 点击事件
                doDrawerOpen();
                break;
            case R.id.btn_reset:
                resetCondition();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNoticeCount();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide and show do not pass through onResume, so the status bar
        // color and badge are refreshed here when the fragment becomes visible again.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
            loadNoticeCount();
        }
    }

}
