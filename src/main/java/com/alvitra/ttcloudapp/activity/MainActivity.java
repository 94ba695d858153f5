/*
 * Hosts the app's five main tabs as fragments in one container and switches between them from the
 * bottom navigation bar. onCreate builds the view binding by hand, rebuilds or creates the five
 * fragments, and adds badge views to the fourth and fifth tab items. It also wires the event-bus
 * observers and, for a logged-in user, requests the notice and cart counts, whose results can
 * reach updateBadge. showFragment hides the current fragment and shows or adds the chosen one, and
 * currentMenuIndex is saved in onSaveInstanceState and read back when the activity is recreated. A
 * second back press within two seconds closes the activity.
 */
package com.alvitra.ttcloudapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.ShopNumResponse;
import com.alvitra.ttcloudapp.bean.eventbean.MainEventBean;
import com.alvitra.ttcloudapp.fragment.CourseFragment;
import com.alvitra.ttcloudapp.fragment.HomeFragment;
import com.alvitra.ttcloudapp.fragment.MeFragment;
import com.alvitra.ttcloudapp.fragment.ShopFragment;
import com.alvitra.ttcloudapp.fragment.StudyFragment;

import app.entity.UserEntity;

import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.RetrofitClient;

import app.prefs.BadgeHelper;
import app.prefs.SpUtils;
import app.prefs.StringUtils;

import app.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.EventObserver;
import app.ui.listener.NoticeCountObserver;

import app.databinding.ActivityMainBinding;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Tags under which showFragment adds each fragment; index i must match position i in fragments
     * and the tab order in onNavigationItemSelected, because onCreate finds restored fragments by
     * these tags.
     */
    public final String[] fragmentTags = {"homeFragment","courseFragment", "studyFragment","shopFragment","meFragment"};
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public List<Fragment> fragments;
    /**
     * Time in epoch milliseconds of the last back press that showed the exit toast; starting at 0
     * makes the first press show the toast.
     */
    public long lastBackPressTime = DEFAULT_VALUE;
    /**
     * Index into fragments of the visible tab, saved under "menuIndex" so a recreated activity
     * knows which fragment is current.
     */
    public int currentMenuIndex = DEFAULT_VALUE;
    public ActivityMainBinding binding;
    /**
     * Count views inside the badge layouts that onCreate adds to the shop and me tab items; null
     * until then.
     */
    public TextView shopBadgeView;
    public TextView meBadgeView;
    public View contentView;

    /**
     * Requests the cart count with the token stored under "Blade-Auth" (empty string if absent),
     * runs the call on the io scheduler and handles the reply on the main thread.
     */
    public final void loadShopCount() {
        String token = SpUtils.getInstance().preferences.getString("Blade-Auth", "");
        RetrofitClient.getInstance().create(ApiService.class)
                .getCartCount(token)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        ShopNumResponse shopNumResponse = (ShopNumResponse) data;
                        // The badge changes only for a successful reply with a count above zero; a
                        // count of 0 or null leaves the badge as it was.
                        if (shopNumResponse.getSuccess()) {
                            if (shopNumResponse.getData() != null) {
                                if (shopNumResponse.getData() > 0) {
                                    updateBadge(3,shopNumResponse.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Maps a tab position to its badge view: 3 is the shop tab, 4 the me tab, and any other
     * position is ignored. Call it only after onCreate has set both badge views.
     */
    @SuppressLint("RestrictedApi")
    public final void updateBadge(int position,int count) {
        if (position == 3) {
            BadgeHelper.setBadgeCount(shopBadgeView, count);
        }
        if (position == 4) {
            BadgeHelper.setBadgeCount(meBadgeView, count);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assembled by hand: id holds the view being looked up, so a failed lookup
        // makes the exception at the end name that view, e.g. a missing home_container reports
        // that ID rather than bottom_layout.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        int id = R.id.bottom_layout;
        BottomNavigationView bottomLayout = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottom_layout);
        if (bottomLayout != null) {
            id = R.id.home_container;
            FrameLayout homeContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.home_container);
            if (homeContainer != null) {
                binding = new ActivityMainBinding((LinearLayout) view, bottomLayout, homeContainer);
                setContentView(binding.getRoot());
                fragments = new ArrayList<>();
                fragmentManager = getSupportFragmentManager();

                // After recreation the FragmentManager has already restored the fragments added
                // earlier, so they are found by tag to avoid adding duplicates; a tab that was
                // never opened has none and gets a new instance.
                if (savedInstanceState != null) {
                    Fragment fragment0 = fragmentManager.findFragmentByTag("homeFragment");
                    Fragment fragment1 = fragmentManager.findFragmentByTag("courseFragment");
                    Fragment fragment2 = fragmentManager.findFragmentByTag("studyFragment");
                    Fragment fragment3 = fragmentManager.findFragmentByTag("shopFragment");
                    Fragment fragment4 = fragmentManager.findFragmentByTag("meFragment");
                    if (fragment0 == null) {
                        fragment0 = new HomeFragment();
                    }
                    if (fragment1 == null) {
                        fragment1 = new CourseFragment();
                    }
                    if (fragment2 == null) {
                        fragment2 = new StudyFragment();
                    }
                    if (fragment3 == null) {
                        fragment3 = new ShopFragment();
                    }
                    if (fragment4 == null) {
                        fragment4 = new MeFragment();
                    }
                    fragments.add(fragment0);
                    fragments.add(fragment1);
                    fragments.add(fragment2);
                    fragments.add(fragment3);
                    fragments.add(fragment4);
                    // getInt falls back to 0 (home) if the key is missing. No tab is reselected on
                    // this path, so showFragment is not called.
                    int menuIndex = savedInstanceState.getInt("menuIndex");
                    currentFragment = fragments.get(menuIndex);
                    currentMenuIndex = menuIndex;
                } else {

                    // Fresh start: the fragments are only created here; showFragment adds each one
                    // to the container the first time its tab is selected.
                    fragments.add(new HomeFragment());
                    fragments.add(new CourseFragment());
                    fragments.add(new StudyFragment());
                    fragments.add(new ShopFragment());
                    fragments.add(new MeFragment());
                }
                // The navigation view's first child is its menu view, whose children are the tab
                // items in menu order, so children 3 and 4 are the shop and me tabs.
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.bottomLayout.getChildAt(DEFAULT_VALUE);
                //底部导航栏3,4位置添加角标
                BottomNavigationItemView itemView3 = (BottomNavigationItemView) menuView.getChildAt(3);
                BottomNavigationItemView itemView4 = (BottomNavigationItemView) menuView.getChildAt(4);
                //动态添加BadgeView布局
                View view3 = LayoutInflater.from(this).inflate(R.layout.layout_badge, itemView3, false);
                View view4 = LayoutInflater.from(this).inflate(R.layout.layout_badge, itemView4, false);
                //设置margin，位置
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.leftMargin = menuView.getItemIconSize();
                // 28 dp converted to pixels with rounding, using the system display density; e.g.
                // density 3.0 gives 28*3+0.5 = 84.5, cast to 84 px.
                int padding = (int) (28 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                params.bottomMargin = padding;
                itemView3.addView(view3, params);
                itemView4.addView(view4, params);
                shopBadgeView = view3.findViewById(R.id.tv_badge_num);
                meBadgeView = view4.findViewById(R.id.tv_badge_num);
                // The listener is set before the default selection below, so setSelectedItemId
                // triggers onNavigationItemSelected and showFragment(0) adds the home fragment.
                binding.bottomLayout.setOnNavigationItemSelectedListener(this);
                if (savedInstanceState == null) {
                    binding.bottomLayout.setSelectedItemId(R.id.nav_home);
                }

                StatusBarUtils.setTransparentStatusBar(this);
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                LiveEventBus.get("main_event", MainEventBean.class)
                        .observe(this, new EventObserver(this));
                // Every login and logout reaches here: the study tab reloads for the account now
                // logged in, and a logout also clears the cart and notice badges.
                LiveEventBus.get("login_tag").observe(this, o -> LiveEventBus.get("refresh_study").post("刷新"));
                LiveEventBus.get("out_login").observe(this, o -> {
                    LiveEventBus.get("main_event").post(new MainEventBean("shop_reset", ""));
                    LiveEventBus.get("main_event").post(new MainEventBean("notice_reset", ""));
                    LiveEventBus.get("refresh_study").post("刷新");
                });
                // A user counts as logged in only when a user row exists in the local database and
                // a non-empty token is stored; otherwise no count requests are made.
                boolean isLogin = false;
                UserEntity userEntity = (UserEntity) TTApplication.daoSession.userEntityDao.queryBuilder().unique();
                if (userEntity != null) {
                    String token = SpUtils.getInstance().preferences.getString("Blade-Auth", "");
                    if (!StringUtils.isEmpty(token)) {
                        isLogin = true;
                    }
                }
                if (isLogin) {
                    RetrofitClient.getInstance().create(ApiService.class)
                            .getNoticeCount(SpUtils.getInstance().preferences.getString("Blade-Auth", ""))
                            .subscribeOn(RxSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NoticeCountObserver(this));
                    //获取购物车数量
                    loadShopCount();
                }
                // A missing "showPrivacy" flag counts as true, so the privacy screen opens on each
                // launch until the flag is stored as false.
                boolean ifShow = SpUtils.getInstance().preferences.getBoolean("showPrivacy", true);
                if(ifShow){
                    Intent mainIntent = new Intent(this, PrivacyDiaActivity.class);
                    startActivity(mainIntent);
                }
                // Returning here skips the exception below, which runs only when a required view
                // is missing.
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms close the activity: a press at 10000 ms shows the toast
        // and records the time, and one at 11500 ms (gap 1500) calls finish. A press at 12500 ms
        // instead (gap 2500) only shows the toast again. The back key is consumed either way, and
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.nav_home:
                showFragment(0);
                break;
            case R.id.nav_course:
                showFragment(1);
                break;
            case R.id.nav_study:
                showFragment(2);
                break;
            case R.id.nav_shop:
                showFragment(3);
                break;
            case R.id.nav_me:
                showFragment(4);
                break;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("menuIndex", currentMenuIndex);
    }

    /**
     * Builds one transaction: hide the current fragment if there is one, then show the target if
     * it is already added, or add it to home_container under its tag. Reselecting the visible tab
     * hides and shows the same fragment, so it stays visible. currentFragment and currentMenuIndex
     * are updated so the next call and the saved state know the visible tab.
     */
    public final void showFragment(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            if (fragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                    transaction.show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                    transaction.add(R.id.home_container, fragment, fragmentTags[index]);
                } else {
                    transaction.add(R.id.home_container, fragment, fragmentTags[index]);
                }
            }
            currentFragment = fragment;
            transaction.commit();
        }
        currentMenuIndex = index;
    }
}
