/*
 * Builds the Me tab's view binding from the inflated layout, sends every row's clicks to one
 * handler, and keeps the header in step with the login state. loginUser pairs the single stored
 * user row with the saved "Blade-Auth" token; showUser and onClick both depend on it, so a row
 * needing an account opens LoginActivity whenever either is missing. The header is redrawn in
 * onResume and each time the tab is shown again. binding is cleared in onDestroyView, so code
 * using it must run between onCreateView and onDestroyView.
 */
package com.alvitra.ttcloudapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.AboutActivity;
import com.alvitra.ttcloudapp.activity.ContactActivity;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.MessageBoardActivity;
import com.alvitra.ttcloudapp.activity.MyCouponsActivity;
import com.alvitra.ttcloudapp.activity.MyCourseActivity;
import com.alvitra.ttcloudapp.activity.MyEnterpriseCourseActivity;
import com.alvitra.ttcloudapp.activity.MyNoticeActivity;
import com.alvitra.ttcloudapp.activity.MyOrderActivity;
import com.alvitra.ttcloudapp.activity.MySubCourseActivity;
import com.alvitra.ttcloudapp.activity.MyTaskActivity;
import com.alvitra.ttcloudapp.activity.MyTestActivity;
import com.alvitra.ttcloudapp.activity.NewsListActivity;
import com.alvitra.ttcloudapp.activity.SettingActivity;
import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseFragment;

import app.databinding.FragmentMeBinding;
import app.entity.UserEntity;
import app.prefs.SpUtils;
import app.prefs.StringUtils;
import app.statusbar.StatusBarUtils;

/**
 * The Me tab: who is logged in, and one row for each personal screen. The header and the rows
 * that need an account open LoginActivity while nobody is logged in.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and reset to null in onDestroyView; onHiddenChanged tests it for null so
     * it does nothing while no view is bound.
     */
    public FragmentMeBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // root is cast to ScrollView below, so the layout's root must be one.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Each id goes through requireView, so a layout lacking any of them fails here with a
        // message naming the id instead of later through a null field; the argument order must
        // match FragmentMeBinding's constructor.
        binding = new FragmentMeBinding((ScrollView) view,
                (LinearLayout) requireView(view, R.id.layout_user),
                (ImageView) requireView(view, R.id.img_head),
                (TextView) requireView(view, R.id.tv_name),
                (TextView) requireView(view, R.id.tv_phone),
                (TextView) requireView(view, R.id.tv_my_course),
                (TextView) requireView(view, R.id.tv_enterprise_course),
                (TextView) requireView(view, R.id.tv_sub_course),
                (TextView) requireView(view, R.id.tv_my_test),
                (TextView) requireView(view, R.id.tv_my_order),
                (TextView) requireView(view, R.id.tv_my_notice),
                (TextView) requireView(view, R.id.tv_my_task),
                (TextView) requireView(view, R.id.tv_my_coupons),
                (TextView) requireView(view, R.id.tv_news),
                (TextView) requireView(view, R.id.tv_contact),
                (TextView) requireView(view, R.id.tv_message_board),
                (TextView) requireView(view, R.id.tv_about),
                (TextView) requireView(view, R.id.tv_setting));
        return view;
    }

    // Looks up a child view of the inflated layout and fails when the layout lacks it
    private static View requireView(View root, int id) {
        // Searches the children of root for the id and gives null when none carries it.
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // getResourceName turns the numeric id into its readable resource name, so the message
            // says which view is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public void initView() {
        // The same colour is set again in onHiddenChanged when the tab returns.
        StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.theme_red));
        // All rows share this fragment as listener; onClick tells them apart by view id.
        binding.layoutUser.setOnClickListener(this);
        binding.tvMyCourse.setOnClickListener(this);
        binding.tvEnterpriseCourse.setOnClickListener(this);
        binding.tvSubCourse.setOnClickListener(this);
        binding.tvMyTest.setOnClickListener(this);
        binding.tvMyOrder.setOnClickListener(this);
        binding.tvMyNotice.setOnClickListener(this);
        binding.tvMyTask.setOnClickListener(this);
        binding.tvMyCoupons.setOnClickListener(this);
        binding.tvNews.setOnClickListener(this);
        binding.tvContact.setOnClickListener(this);
        binding.tvMessageBoard.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvSetting.setOnClickListener(this);
    }

    /**
     * The logged-in user, or null. As in MainActivity, that takes a stored user row and a
     * non-empty "Blade-Auth" token.
     */
    public final UserEntity loginUser() {
        // greenDAO's unique() gives the single row or null, and throws if the table holds more
        // than one row.
        UserEntity user = TTApplication.daoSession.userEntityDao.queryBuilder().unique();
        // Both parts are needed: a stored row with an empty or absent token counts as logged out,
        // so this returns null.
        if (user == null || StringUtils.isEmpty(SpUtils.getInstance().preferences.getString("Blade-Auth", ""))) {
            return null;
        }
        return user;
    }

    /** Shows the logged-in user in the header, or the login prompt. */
    public final void showUser() {
        UserEntity user = loginUser();
        if (user == null) {
            // The phone is cleared as well, so a previous user's number is not left after logging
            // out.
            binding.tvName.setText(R.string.screens_not_logged_in);
            binding.tvPhone.setText("");
            binding.imgHead.setImageResource(R.mipmap.icon_default_head);
        } else {
            // Shows realName, or the account when realName is empty as StringUtils.isEmpty judges
            // it.
            binding.tvName.setText(StringUtils.isEmpty(user.realName) ? user.account : user.realName);
            binding.tvPhone.setText(user.phone);
            // The stored avatar is a full URL.
            Glide.with(this).load(user.avatar)
                    .placeholder(R.mipmap.icon_default_head)
                    .error(R.mipmap.icon_default_head)
                    .into(binding.imgHead);
        }
    }

    // A login or logout happens on another screen, so the header is refreshed on return.
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs with show/hide calls this without onResume, so the status bar colour and
        // header are refreshed here too.
        if (!hidden && binding != null) {
            StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.theme_red));
            showUser();
        }
    }

    @Override
    public void onClick(View v) {
        // Every case that does not return assigns target, so it is set by the time of the login
        // check.
        Class<?> target;
        // Starts true; only the news, contact, message board, about and setting rows clear it.
        boolean needsLogin = true;
        switch (v.getId()) {
            case R.id.layout_user:
                target = UserInfoActivity.class;
                break;
            case R.id.tv_my_course:
                target = MyCourseActivity.class;
                break;
            case R.id.tv_enterprise_course:
                target = MyEnterpriseCourseActivity.class;
                break;
            case R.id.tv_sub_course:
                target = MySubCourseActivity.class;
                break;
            case R.id.tv_my_test:
                target = MyTestActivity.class;
                break;
            case R.id.tv_my_order:
                target = MyOrderActivity.class;
                break;
            case R.id.tv_my_notice:
                target = MyNoticeActivity.class;
                break;
            case R.id.tv_my_task:
                target = MyTaskActivity.class;
                break;
            case R.id.tv_my_coupons:
                target = MyCouponsActivity.class;
                break;
            case R.id.tv_news:
                target = NewsListActivity.class;
                needsLogin = false;
                break;
            case R.id.tv_contact:
                target = ContactActivity.class;
                needsLogin = false;
                break;
            case R.id.tv_message_board:
                target = MessageBoardActivity.class;
                needsLogin = false;
                break;
            case R.id.tv_about:
                target = AboutActivity.class;
                needsLogin = false;
                break;
            case R.id.tv_setting:
                // SettingActivity hides its account rows when nobody is logged in.
                target = SettingActivity.class;
                needsLogin = false;
                break;
            default:
                // Clicks from any other view are ignored.
                return;
        }
        // One check after the switch covers all rows: a tap on tv_my_order while logged out opens
        // LoginActivity instead of MyOrderActivity, while tv_news opens NewsListActivity either
        // way.
        if (needsLogin && loginUser() == null) {
            target = LoginActivity.class;
        }
        startActivity(new Intent(getActivity(), target));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy, so the fragment does not keep those
        // views while it has no view.
        binding = null;
    }
}
