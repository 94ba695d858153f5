/*
 * Builds the home screen, with pull-to-refresh: a search header, a rotating notice line, an advert
 * banner, a recommended-teacher gallery and a list of course modules. loadHomeData merges three
 * requests into one stream. A single observer sorts each reply by its type, fills the matching
 * view, and closes the loading indicator and the refresh when the stream ends or fails. A Handler
 * drives the notice line by re-posting message 100 every 3000 ms once initView starts it.
 * onDestroyView stops that loop, cancels pending requests and drops the binding.
 */
package com.alvitra.ttcloudapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BannerImageAdapter;
import app.adapter.HomeContentAdapter;
import app.adapter.RecommendTeacherBannerAdapter;
import app.databinding.BannerPanelBinding;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import app.course.callback.ItemClickDispatcher;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.statusbar.StatusBarUtils;
import app.util.PasswordUtils;
import app.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.CourseModelBean;
import com.alvitra.ttcloudapp.bean.HomeBannerResponse;
import com.alvitra.ttcloudapp.bean.RecommendTeacherBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import me.jingbin.library.ByRecyclerView;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the handler, the request observer and the
     * click listeners all read it, so they must run between those two calls.
     */
    public BannerPanelBinding binding;
    public static final int FLAG_DEFAULT = 0;

    /**
     * Holds the subscription of each loadHomeData call. It is cleared rather than disposed in
     * onDestroyView, which cancels the requests still in flight but leaves the container usable
     * for the next view.
     */
    private final CompositeDisposable homeDataDisposables = new CompositeDisposable();

    // 主页课程列表
    public HomeContentAdapter courseAdapter;

    public String[] notices = {"双11回馈活动产品利率增长0.05%", "国家大数据发展纲要","郑重公告","某某网站会员须知","网站维护公告"};
    /**
     * Index of the notice last shown, brought back to 0 by the reset in handleMessage.
     */
    public int noticeIndex = 0;
    public Handler noticeHandler;

    public HomeFragment() {
        // 公告切换
        noticeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 100 is the only one handled. Each handling advances the notice and
                // schedules the next, forming a loop that ends only through removeMessages(100) in
                // onDestroyView.
                if (msg.what == 100) {
                    // With five notices the index goes 1 to 4, showing notices 1 to 4. Then it
                    // reaches 5, shows 5 % 5 = notices[0] and is reset to 0, so the next tick
                    // shows notices[1] again.
                    noticeIndex++;
                    ((TextSwitcher) binding.switcher).setText(notices[noticeIndex % notices.length]);

                    if (noticeIndex == notices.length) {
                        noticeIndex = 0;
                    }
                    sendEmptyMessageDelayed(100, 3000);
                }
            }
        };
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        ((RelativeLayout) binding.header).setOnClickListener(this);
        ((TextSwitcher) binding.switcher).setCurrentText(notices[noticeIndex]);
        // The first tick comes after 3000 ms. initView must run once per view, because each call
        // queues another message 100 and each of those reschedules itself.
        noticeHandler.sendEmptyMessageDelayed(100, 3000);
        loadHomeData();
        ((ByRecyclerView) binding.listView).setOnItemChildClickListener(itemClickListener);

        // 下拉刷新监听
        ((SmartRefreshLayout) binding.refreshLayout).setOnRefreshListener(new com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher(this));
    }

    public final void loadHomeData() {
        // Paired with dismissLoading in both onError and onComplete.
        showLoading("加载数据中");

        // merge subscribes to all three requests at once and passes each reply on as it arrives,
        // in no fixed order. onComplete fires only after all three finish, while an error from any
        // one ends the whole stream and drops later replies.
        Observable.merge(CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class).getBannerList(),
                CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class).getCourseModules(),
                CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class).getRecommendTeachers(1))
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendTeacherObserver(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        homeDataDisposables.add(d);
                    }

                    @Override
                    public void onNext(Object obj) {
                        if (obj instanceof HomeBannerResponse) {
                            // 设置广告轮播图片
                            HomeBannerResponse response = (HomeBannerResponse) obj;
                            // A failed banner reply leaves the banner untouched.
                            if (response.getSuccess()) {
                                // 轮播广告
                                ((Banner) binding.sidePanel).setAdapter(new BannerImageAdapter(getActivity(),response.getData()));
                                ((Banner) binding.sidePanel).setIndicator(new CircleIndicator(getActivity()));
                            }
                        } else if (obj instanceof CourseModelBean) {
                            // 首页课程
                            CourseModelBean courseModelBean = (CourseModelBean) obj;
                            if (courseModelBean.getSuccess()) {
                                // A new adapter and layout manager are set on every successful
                                // reply, so a refresh replaces the list rather than adding to it.
                                courseAdapter = new HomeContentAdapter(getActivity());
                                courseAdapter.setData(courseModelBean.getData());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                ((ByRecyclerView) binding.listView).setLayoutManager(layoutManager);
                                ((ByRecyclerView) binding.listView).setAdapter(courseAdapter);
                            }

                        } else if (obj instanceof RecommendTeacherBean) {
                            // 推荐老师
                            RecommendTeacherBean teacherBean = (RecommendTeacherBean) obj;
                            // Needs a successful reply with at least one teacher. The
                            // ItemClickDispatcher set below receives this anonymous observer as
                            // this, and reaches the fragment through RecommendTeacherObserver.
                            if (teacherBean.getSuccess() && teacherBean.getData() != null && teacherBean.getData().size() > 0) {
                                if (teacherBean.getData().size() == 1) {
                                    // A single teacher is added a second time, so the gallery
                                    // always gets at least two items; this changes the list held
                                    // by the response itself.
                                    teacherBean.getData().add(teacherBean.getData().get(0));
                                }
                                ((Banner) binding.banner).setAdapter(new RecommendTeacherBannerAdapter(getActivity(), teacherBean.getData()));
                                // Each gallery page is 28% of the screen width. For example, 1080
                                // px gives (int) 302.4 = 302 px, which is passed to
                                // setBannerGalleryMZ with the 0.8 scale.
                                int pagerWidth = (int) (PasswordUtils.getScreenWidth(getActivity()) * 0.28);
                                Log.e("banner",("width:")+PasswordUtils.getScreenWidth(getActivity()));
                                Log.e("banner","itemWidth:"+pagerWidth);
                                ((Banner) binding.banner).setBannerGalleryMZ(pagerWidth,0.8f);

                                ((Banner) binding.banner).setOnBannerListener(new ItemClickDispatcher(this, teacherBean));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text goes through ToastUtil's shared Toast, which is created
                        // with the application context on first use and otherwise reused with the
                        // new text. Nothing is shown when TTApplication.instance is null.
                        String message = e.getMessage();
                        TTApplication application = TTApplication.instance;
                        if (application != null) {
                            Toast toast = ToastUtil.toast;
                            if (toast == null) {
                                ToastUtil.toast = Toast.makeText(application, message, Toast.LENGTH_LONG);
                            } else {
                                toast.setText(message);
                            }
                            ToastUtil.toast.show();
                        }

                        ((SmartRefreshLayout) binding.refreshLayout).finishRefresh();
                        // Closes the refresh and the loading indicator as onComplete does, so a
                        // failed pull-to-refresh stops spinning.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();

                        ((SmartRefreshLayout) binding.refreshLayout).finishRefresh();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (((RelativeLayout) binding.header).getId() == id) {
            // 跳转搜索
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Only the tv_more child opens the course list. pos indexes courseAdapter.items, so the course
     * modules must already be loaded by loadHomeData.
     */
    public ByRecyclerView.OnItemChildClickListener itemClickListener = new ByRecyclerView.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int pos) {
            if (view.getId() == R.id.tv_more) {
                // 跳转课程列表页面
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                // classifyId is sent as a String; for example, 12 becomes "12".
                intent.putExtra("classifyId", "" + courseAdapter.items.get(pos).getClassifyId());
                startActivity(intent);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // id tracks the view being looked up, so the exception below names the first one missing.
        // For example, it ends as R.id.tv_title_2 if only that title is absent.
        int id = R.id.banner;
        Banner banner = (Banner) ViewBindings.findChildViewById(view, R.id.banner);
        if (banner != null) {
            id = R.id.banner_teacher;
            Banner teacherBanner = (Banner) ViewBindings.findChildViewById(view, R.id.banner_teacher);
            if (teacherBanner != null) {
                id = R.id.img_search;
                ImageView searchImage = (ImageView) ViewBindings.findChildViewById(view, R.id.img_search);
                if (searchImage != null) {
                    id = R.id.layout_search;
                    RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_search);
                    if (searchLayout != null) {
                        id = R.id.recyclerView1;
                        ByRecyclerView courseList = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView1);
                        if (courseList != null) {
                            id = R.id.refreshLayout;
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                            if (refreshLayout != null) {
                                id = R.id.textSwitcher;
                                TextSwitcher textSwitcher = (TextSwitcher) ViewBindings.findChildViewById(view, R.id.textSwitcher);
                                if (textSwitcher != null) {
                                    id = R.id.tv_more2;
                                    TextView moreText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_more2);
                                    if (moreText != null) {
                                        id = R.id.tv_title_2;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_2);
                                        if (titleText != null) {
                                            binding = new BannerPanelBinding((LinearLayout) view, banner, teacherBanner,
                                                    searchImage, searchLayout, courseList, refreshLayout, textSwitcher,
                                                    moreText, titleText);
                                            TextSwitcher rootSwitcher = (TextSwitcher) binding.getRootLayout().findViewById(R.id.textSwitcher);
                                            return binding.getRootLayout();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 布局中缺少必需的控件
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((Banner) binding.sidePanel).destroy();
        // Removing the pending message 100 ends the notice loop, since each tick only schedules
        // the next.
        noticeHandler.removeMessages(100);
        // Cancels the merged request, so no onNext, onError or onComplete reaches the binding that
        // is cleared next.
        homeDataDisposables.clear();
        dismissLoading();
        // From here until onCreateView runs again, no code that reads binding may run.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the white status bar set in initView whenever the fragment is shown again.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        }
    }

    /**
     * Observer of the home requests; the recommended-teacher gallery's clicks open the teacher
     * from its fragment.
     */
    public abstract static class RecommendTeacherObserver implements Observer<Object> {
        /**
         * Lets code that receives this observer, such as the teacher gallery's
         * ItemClickDispatcher, reach the fragment.
         */
        public final HomeFragment fragment;

        public RecommendTeacherObserver(HomeFragment fragment) {
            this.fragment = fragment;
        }
    }
}
