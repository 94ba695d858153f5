/*
 * Shows a two-column grid of courses that the user can narrow by a search text, a category chosen
 * elsewhere, course labels, and free/paid switches held in a right-side drawer. onCreate builds
 * the view binding and fetches the label list. onResume then reads the launching intent's extras
 * into the query fields and calls loadCourses, which sends those fields and a page number to the
 * course list API and fills or clears the adapter on the main thread. Label checks and the
 * free/paid flags sit in fields and screenData until the drawer's confirm button copies the checks
 * into labelIds, resets the page and reloads. Item clicks, refresh and load-more are handed to
 * CourseListListener objects built with this activity.
 */
package com.alvitra.ttcloudapp.activity.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.CourseResponse;
import com.alvitra.ttcloudapp.bean.CourseScreenResponse;
import com.alvitra.ttcloudapp.greendao.dao.SearchHistoryDao;

import app.adapter.CourseListAdapter;
import app.adapter.CourseScreenAdapter;
import app.course.callback.CourseListListener;
import app.databinding.LoginFormBinding;
import app.entity.SearchHistory;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.prefs.StringUtils;
import app.statusbar.StatusBarUtils;
import androidx.viewbinding.ViewBindings;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the course cards; loadCourses clears its items for a first-page load and appends to
     * them for a load-more.
     */
    public CourseListAdapter courseAdapter;
    /**
     * Created only when the label list arrives, so it is null until then; the reset branch touches
     * it only after checking that screenData is non-empty, which is set at the same moment.
     */
    public CourseScreenAdapter screenAdapter;
    /**
     * One listener class serves item clicks, pull-to-refresh and load-more, told apart by the
     * number passed with the activity (0, 1 and 2).
     */
    public ByRecyclerView.OnItemClickListener itemClickListener = new CourseListListener(this,0);
    public ByRecyclerView.OnRefreshListener refreshListener = new CourseListListener(this,1);
    public ByRecyclerView.OnLoadMoreListener loadMoreListener = new CourseListListener(this,2);

    /**
     * Built in onCreate from views checked one by one; every later method reads views through it,
     * so none of them may run before onCreate has finished.
     */
    public LoginFormBinding binding;
    /**
     * Each flag is 0 or 1, flips on a tap of its tab, and is sent unchanged in the "free" and
     * "paid" request fields.
     */
    public int freeFilter = 0,paidFilter = 0;
    /**
     * Query inputs: searchText takes precedence over classifyId, which takes precedence over the
     * parentId/childId pair; labelIds is a comma-joined list of checked label ids and is empty
     * when none are checked.
     */
    public String searchText = "",classifyId = "",parentId = "",childId = "", labelIds = "";
    /**
     * Page number sent as "current". It starts at 1, and confirming the filter sets it back to 1.
     */
    public int currentPage = 1;

    public static final int initialValue = 0;

    /**
     * Label entries from the label request, each carrying its own checked flag; null until that
     * request succeeds, which toggleDrawer uses to decide whether to fetch again.
     */
    public List<CourseScreenResponse.DataBean> screenData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root DrawerLayout itself becomes the content view
        // below.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_course_list, null, false);
        // missingId is moved forward before each lookup, so if any required view is absent the
        // nested checks fall through to the throw at the end and name that exact id.
        int missingId = R.id.btn_reset;
        Button btnReset = (Button) ViewBindings.findChildViewById(root, R.id.btn_reset);
        if (btnReset != null) {
            missingId = R.id.btn_sure;
            Button btnSure = (Button) ViewBindings.findChildViewById(root, R.id.btn_sure);
            if (btnSure != null) {
                DrawerLayout drawerLayout = (DrawerLayout) root;
                missingId = R.id.img_back;
                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
                if (imgBack != null) {
                    missingId = R.id.img_search;
                    ImageView imgSearch = (ImageView) ViewBindings.findChildViewById(root, R.id.img_search);
                    if (imgSearch != null) {
                        missingId = R.id.iv_no_contant;
                        ImageView ivNoContent = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_no_contant);
                        if (ivNoContent != null) {
                            missingId = R.id.layout_screen;
                            LinearLayout layoutScreen = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_screen);
                            if (layoutScreen != null) {
                                missingId = R.id.layout_search;
                                RelativeLayout layoutSearch = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layout_search);
                                if (layoutSearch != null) {
                                    missingId = R.id.recyclerView;
                                    ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                                    if (recyclerView != null) {
                                        missingId = R.id.recyclerView_screen_1;
                                        ByRecyclerView recyclerViewScreen = (ByRecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView_screen_1);
                                        if (recyclerViewScreen != null) {
                                            missingId = R.id.rl_no_content;
                                            RelativeLayout rlNoContent = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_no_content);
                                            if (rlNoContent != null) {
                                                missingId = R.id.tv_free;
                                                TextView tvFree = (TextView) ViewBindings.findChildViewById(root, R.id.tv_free);
                                                if (tvFree != null) {
                                                    missingId = R.id.tv_no_course;
                                                    TextView tvNoCourse = (TextView) ViewBindings.findChildViewById(root, R.id.tv_no_course);
                                                    if (tvNoCourse != null) {
                                                        missingId = R.id.tv_paid;
                                                        TextView tvPaid = (TextView) ViewBindings.findChildViewById(root, R.id.tv_paid);
                                                        if (tvPaid != null) {
                                                            missingId = R.id.tv_type_1;
                                                            TextView tvType = (TextView) ViewBindings.findChildViewById(root, R.id.tv_type_1);
                                                            if (tvType != null) {
                                                                // The root is passed twice, once as the binding root
                                                                // and once as the drawer it also is.
                                                                binding = new LoginFormBinding(drawerLayout, btnReset, btnSure, drawerLayout, imgBack,
                                                                        imgSearch, ivNoContent, layoutScreen, layoutSearch, recyclerView, recyclerViewScreen,
                                                                        rlNoContent, tvFree, tvNoCourse, tvPaid, tvType);
                                                                setContentView(drawerLayout);
                                                                StatusBarUtils.setLightMode(this);
                                                                StatusBarUtils.setStatusBarColor(this,Color.WHITE);

                                                                // The course list uses a two-column grid. The drawer
                                                                // is set to DrawerLayout lock mode 1 (locked
                                                                // closed), so it can't be swiped open and only
                                                                // toggleDrawer opens it.
                                                                courseAdapter = new CourseListAdapter(this);
                                                                ((ByRecyclerView) binding.text5).setLayoutManager(new GridLayoutManager(this, 2));
                                                                ((ByRecyclerView) binding.text5).setAdapter(courseAdapter);


                                                                ((DrawerLayout) binding.passwordOne).setDrawerLockMode(1);

                                                                ((ByRecyclerView) binding.text5).setOnItemClickListener(itemClickListener);
                                                                ((ByRecyclerView) binding.text5).setOnRefreshListener(refreshListener);
                                                                ((ByRecyclerView) binding.text5).setOnLoadMoreListener(loadMoreListener);

                                                                // Every clickable view routes to onClick below,
                                                                // which tells them apart by view id.
                                                                binding.icon.setOnClickListener(this);
                                                                binding.text1.setOnClickListener(this);
                                                                binding.text3.setOnClickListener(this);
                                                                ((RelativeLayout) binding.extra).setOnClickListener(this);
                                                                binding.header.setOnClickListener(this);
                                                                binding.button.setOnClickListener(this);
                                                                ((Button) binding.passwordTwo).setOnClickListener(this);

                                                                // Only the label list is fetched here; the first
                                                                // course load happens in onResume.
                                                                loadScreenData();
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
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume, which runs after this, read the new search or
        // category extras instead of those the activity was first started with.
        setIntent(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        Intent data = getIntent();

        // A search text wins over a category id. It reloads only when it differs from the current
        // one, so resuming with the same text doesn't refetch. Example: arriving with text "java"
        // while searchText is "" stores it, records it in search history and loads.
        if(!StringUtils.isEmpty(data.getStringExtra("text"))){
            if(!data.getStringExtra("text").equals(searchText)) {
                searchText = data.getStringExtra("text");
                // Looks for a history row with exactly this content; a row is inserted only when
                // none is found, so each text is stored once.
                List<SearchHistory> result = TTApplication.daoSession.searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.Content.eq(searchText)).build().list();
                if(result.size() == 0) {
                    SearchHistory history = new SearchHistory();
                    history.content = searchText;
                    TTApplication.daoSession.searchHistoryDao.insert(history);
                }
                loadCourses(false);
            }
        }else if(!StringUtils.isEmpty(data.getStringExtra("classifyId"))){
            classifyId = data.getStringExtra("classifyId");
            loadCourses(false);
        }else{
            // Otherwise parentId and childId are each replaced only when their extra is non-empty,
            // keeping the earlier value otherwise, and the list reloads on every resume.
            if(!StringUtils.isEmpty(data.getStringExtra("parentId"))){
                parentId = data.getStringExtra("parentId");
            }
            if(!StringUtils.isEmpty(data.getStringExtra("childId"))){
                childId = data.getStringExtra("childId");
            }
            loadCourses(false);
        }
    }

    /**
     * Fetches one page of courses from the current query fields. With loadMore false the loading
     * dialog is shown and the result replaces the list; with loadMore true the result is appended
     * and the load-more footer is finished or marked failed through updateListState.
     */
    public final void loadCourses(boolean loadMore){
        if(!loadMore){
            showLoading("加载中...");
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only one of the three query modes is sent, in the same precedence onResume uses; in the
        // last mode both ids are sent even when empty.
        if(!StringUtils.isEmpty(searchText)){
            map.put("lessonTitle",searchText);
        }else if(!StringUtils.isEmpty(classifyId)){
            map.put("classPid",classifyId);
        }else{
            map.put("classPid",parentId);
            map.put("childId",childId);
        }
        if(!StringUtils.isEmpty(labelIds)){
            map.put("labelId",labelIds);
        }
        // Example: searchText "java", freeFilter 1, paidFilter 0, no labels and page 1 produce
        // {lessonTitle=java, free=1, paid=0, current=1, size=10}; each page holds ten courses.
        map.put("free",freeFilter);
        map.put("paid",paidFilter);
        map.put("current",currentPage);
        map.put("size",10);
        // Network work runs on the io scheduler and the callbacks on the main thread, so the
        // adapter and views can be changed directly inside them.
        CacheRetrofitClient.getInstance(this).create(ApiService.class).getCourseMarketList(map)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull Object result) {
                        CourseResponse data = (CourseResponse) result;
                        // Only code 200 counts as success; any other code shows the server message
                        // and marks a load-more as failed.
                        if(data.getCode() == 200){
                            // A null or empty record list clears the items and shows the
                            // no-content view on a first-page load, and changes nothing on
                            // a load-more.
                            if(data.getData() != null && data.getData().getRecords() != null && data.getData().getRecords().size() > 0){
                                if(!loadMore){
                                    // A first-page load drops the old items before adding, so a
                                    // new query doesn't mix with the previous results.
                                    courseAdapter.items.clear();
                                }
                                courseAdapter.addData(data.getData().getRecords());
                                ((RelativeLayout) binding.text4).setVisibility(View.GONE);
                            }else if(!loadMore){
                                courseAdapter.items.clear();
                                courseAdapter.notifyDataSetChanged();
                                ((RelativeLayout) binding.text4).setVisibility(View.VISIBLE);
                            }
                            // Does nothing for a first-page load; for a load-more it ends the
                            // footer's loading state.
                            updateListState(CourseListActivity.this,loadMore,0);
                        }else{
                            ToastUtil.show(data.getMsg());
                            updateListState(CourseListActivity.this,loadMore,1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The dialog was shown only for first-page loads, so only they hide it
                        // here.
                        if(!loadMore){
                            hideLoading();
                        }
                    }
                });

    }

    /**
     * Fetches the course labels for the filter drawer. On success it stores them in screenData and
     * shows them in a three-column grid with a new adapter, whose item clicks go to a
     * CallbackDispatcher given this activity. An unsuccessful reply or a network error only shows
     * a toast and leaves screenData as it was.
     */
    public final void loadScreenData(){
        CacheRetrofitClient.getInstance(this).create(ApiService.class).getCourseLabels()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object result) {
                        CourseScreenResponse data = (CourseScreenResponse) result;
                        if(data.getSuccess()){
                            //刷新适配器
                            screenData = data.getData();
                            // screenData and the adapter are replaced together, so the checked
                            // flags that getCheckedLabelIds and reset read are those shown in the
                            // grid.
                            screenAdapter = new CourseScreenAdapter(screenData);
                            ((ByRecyclerView) binding.text6).setLayoutManager(new GridLayoutManager(CourseListActivity.this, 3));
                            ((ByRecyclerView) binding.text6).setAdapter(screenAdapter);
                            ((ByRecyclerView) binding.text6).setOnItemClickListener(new CallbackDispatcher(CourseListActivity.this));
                        }else{
                            ToastUtil.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.show("网络出错："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Finishes the course list's load-more footer: type 0 marks it complete and type 1 marks it
     * failed. Any other type, or a first-page load, changes nothing.
     */
    public static void updateListState(CourseListActivity activity,boolean loadMore,int type){
        if(loadMore){
            switch (type){
                case 0:
                    ((ByRecyclerView) activity.binding.text5).loadMoreComplete();
                    break;
                case 1:
                    ((ByRecyclerView) activity.binding.text5).loadMoreFail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins the ids of checked labels with commas and then removes the final comma. Example:
     * labels 3 and 7 checked give "3,7"; with nothing checked or no labels loaded the result is an
     * empty string.
     */
    public final String getCheckedLabelIds(){
        StringBuilder ids = new StringBuilder();
        if(screenData != null && screenData.size() > 0){
            for(CourseScreenResponse.DataBean data:screenData){
                if(data.isIfChecked()){
                    ids.append(data.getLabelId());
                    ids.append(",");
                }
            }
            if(!StringUtils.isEmpty(ids.toString())){
                ids = ids.delete(ids.lastIndexOf(","),ids.length());
                return ids.toString();
            }
        }
        return ids.toString();
    }

    /**
     * Index 0 styles the free tab and any other index the paid tab: a flag of 0 shows a white
     * background with black text, and a flag of 1 a red background with white text.
     */
    public final void updateTabStyle(int index){
        switch (index){
            case 0:
                if(freeFilter == 0){
                    binding.text1.setBackgroundResource(R.drawable.bg_radius_white);
                    binding.text1.setTextColor(getResources().getColor(R.color.black));
                }else{
                    binding.text1.setBackgroundResource(R.drawable.bg_radius_red);
                    binding.text1.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            default:
                if(paidFilter == 0){
                    binding.text3.setBackgroundResource(R.drawable.bg_radius_white);
                    binding.text3.setTextColor(getResources().getColor(R.color.black));
                }else{
                    binding.text3.setBackgroundResource(R.drawable.bg_radius_red);
                    binding.text3.setTextColor(getResources().getColor(R.color.white));
                }
                break;
        }
    }

    /**
     * Opens the right-side drawer when it is closed, first fetching labels again if none have
     * arrived and restyling both tabs so they match the current flags; when the drawer is open it
     * only closes it.
     */
    public final void toggleDrawer() {
        DrawerLayout drawerLayout = (DrawerLayout) binding.passwordOne;
        boolean isOpen = drawerLayout.isDrawerOpen(Gravity.RIGHT);
        if (!isOpen) {
            if(screenData == null){
                loadScreenData();
            }
            updateTabStyle(0);
            updateTabStyle(1);
            ((DrawerLayout) binding.passwordOne).openDrawer(Gravity.RIGHT);
        } else {
            ((DrawerLayout) binding.passwordOne).closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Confirm is the only place the label checks and free/paid filters reach the request.
            // The reload then asks for page 1.
            case R.id.btn_sure:
                //筛选确定操作
                currentPage = 1;
                // After this step labelIds always equals the ids checked in the drawer, and the
                // reload below sends them as "labelId".
                if(!labelIds.equals(getCheckedLabelIds())){
                    labelIds = getCheckedLabelIds();
                }
                loadCourses(false);
                // Closes the drawer when it is open; it would open it otherwise.
                toggleDrawer();
                break;
            // Reset clears only the label checks and the free/paid flags; labelIds and the shown
            // list stay as they are until confirm is pressed.
            case R.id.btn_reset:
                //筛选重置操作
                if(screenData != null && screenData.size() > 0){
                    // Only entries that were checked are redrawn.
                    for(int i = 0;i < screenData.size();i++){
                        if(screenData.get(i).isIfChecked()){
                            screenData.get(i).setIfChecked(false);
                            screenAdapter.notifyItemChanged(i);
                        }
                    }
                }
                freeFilter = paidFilter = 0;
                updateTabStyle(0);
                updateTabStyle(1);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_free:
                // Flips between 0 and 1 and restyles the tab at once; the list isn't reloaded
                // here.
                freeFilter = freeFilter == 0 ?1:0;
                updateTabStyle(0);
                break;
            case R.id.tv_paid:
                paidFilter = paidFilter == 0 ?1:0;
                updateTabStyle(1);
                break;
            case R.id.layout_search:
                //跳转到搜索页面
                startActivity(new Intent(CourseListActivity.this,SearchActivity.class));
                break;
            case R.id.layout_screen:
                toggleDrawer();
                break;
            default:
                break;
        }
    }

}
