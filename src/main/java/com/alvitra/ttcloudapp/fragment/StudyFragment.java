/*
 * Hosts three study pages, for own courses, enterprise courses and tests, in a ViewPager2 tied to
 * a TabLayout. initView registers a refresh_study observer, then setupTabs creates new page
 * fragments, hands them to a FragmentPageAdapter on the child fragment manager, attaches the tabs
 * through TabLayoutMediator and gives each tab a custom text view. A tab listener switches the
 * selected tab to a larger text style through updateTabTextSize. The status bar is tinted
 * theme_red in initView and again whenever the fragment becomes visible.
 */
package com.alvitra.ttcloudapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseFragment;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.statusbar.StatusBarUtils;

import app.ui.listener.EventObserver;

import app.databinding.StudyFragmentBinding;

import app.adapter.FragmentPageAdapter;

public class StudyFragment extends BaseFragment {
    /**
     * Index of the tab styled as selected when setupTabs ends. It must stay below the tab count,
     * which is three here.
     */
    public static final int TAB_DEFAULT = 0;

    public StudyFragmentBinding binding;

    public FragmentPageAdapter pagerAdapter;
    /**
     * Indexed like the fragments list, so tab i shows tabTitles[i].
     */
    public String[] tabTitles;

    @Override
    public void initView() {
        // Observed once with this fragment as lifecycle owner; setupTabs runs again on each event,
        // so observing there would double the observers with every login and logout.
        LiveEventBus.get("refresh_study",String.class).observe(this,new EventObserver(this));
        setupTabs();
        StatusBarUtils.setStatusBarColor(getActivity(),getResources().getColor(R.color.theme_red));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study, container, false);
        int id = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
        if (tabLayout != null) {
            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager != null) {
                // Both required views were found, so the binding is built and its root returned in
                // one step. If either view is missing, the code falls through to the exception
                // naming the id that was being checked.
                return (binding = new StudyFragmentBinding((LinearLayout) view, tabLayout, viewPager)).getRootLayout();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped together with the view; binding must not be used again until onCreateView runs.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show and hide transitions, so the color is set again each time
        // this fragment becomes visible.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(),getResources().getColor(R.color.theme_red));
        }
    }

    public final void updateTabTextSize(TabLayout.Tab tab,boolean isSelected) {
        View customView = tab.getCustomView();
        // A null custom view, or one that is not itself a TextView, fails this check and the tab
        // keeps its current style.
        if (customView instanceof TextView) {
            if (isSelected) {
                ((TextView) customView).setTextAppearance(getActivity(),R.style.TabLayoutBigTextSize);
            } else {
                ((TextView) customView).setTextAppearance(getActivity(),R.style.TabLayoutNormalTextSize);
            }
        }
    }

    public final void setupTabs() {
        // 每个tab对应的标题
        tabTitles = new String[]{"我的课程", "企业课程", "我的考试"};


        // 初始化每个Tab对应的Fragment实例
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // Order must match tabTitles: position 0 is own courses, 1 is enterprise courses, 2 is
        // tests.
        fragments.add(new StudyCourseFragment());
        fragments.add(new StudyCourseEnterpriseFragment());
        fragments.add(new StudyTestFragment());

        // 创建一个带默认的TabView
        for (String title : tabTitles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title));
        }

        // Selections made while tabs have no custom view yet leave them unstyled, because
        // updateTabTextSize finds nothing to change.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextSize(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextSize(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 设置ViewPager的适配器
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), getLifecycle(), fragments);

        binding.viewPager.setAdapter(pagerAdapter);
        // 将ViewPager2与TabLayout绑定在一起
        new TabLayoutMediator((TabLayout) binding.tabLayout, (ViewPager2) binding.viewPager,new com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher(this)).attach();

        // TabLayoutMediator.attach() rebuilds the tabs from the adapter and discards the ones
        // added in the earlier loop, so custom views can only be set after it, on the tabs that
        // now exist.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflated without a parent. The title goes into the tv_tab child, and the whole
                // inflated view becomes the tab's custom view.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_text_layout, null);
                TextView tabTextView = view.findViewById(R.id.tv_tab);
                tabTextView.setText(tabTitles[i]);
                tab.setCustomView(view);
            }
        }

        // Styles the default tab directly, since selection events fired before the custom views
        // existed had nothing to restyle.
        updateTabTextSize(binding.tabLayout.getTabAt(TAB_DEFAULT), true);

    }
}
