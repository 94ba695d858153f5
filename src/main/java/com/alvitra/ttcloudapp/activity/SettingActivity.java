/*
 * Runs the settings screen, which builds its view holder by looking up every required child of the
 * inflated layout and sends all row clicks to one onClick dispatcher. When a stored user exists,
 * it shows that user's phone and requests the profile. When none exists, it hides the account
 * rows. The display mode is kept in preferences under "DayOrNight" and read in onCreate to label
 * its row. setDayNightMode saves a new mode, relabels the row, toggles a dimming overlay window
 * and posts a "main_event" bus event only when the label actually changes. onActivityResult
 * reloads the stored user after the phone change screen returns OK.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.entity.UserEntity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.eventbean.MainEventBean;

import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.prefs.SpUtils;
import app.prefs.StringUtils;

import app.ui.listener.DialogActionCallback;
import app.ui.listener.DialogActionHandler;
import app.ui.listener.SettingClickListener;
import app.ui.listener.SettingDialogListener;
import v4.SettingUserInfoObserver;

import app.databinding.SettingBinding;

import app.statusbar.StatusBarUtils;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;

/**
 * 描述：设置页
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The single user row loaded from the local database. It is null when no user is stored and is
     * re-read after a successful phone change.
     */
    public UserEntity currentUser;
    /**
     * Set only when every required view is found in onCreate. If it stays null, onCreate throws
     * before any content is shown.
     */
    public SettingBinding binding;

    /**
     * Static reference assigned in onCreate, so each newly created SettingActivity replaces the
     * previous one.
     */
    public static SettingActivity instance;

    /**
     * Bottom sheet from the most recent tap on the display mode row; a new dialog is built on
     * every tap.
     */
    public BottomSheetDialog dayModelDialog;

    /**
     * Non-null exactly while the dimming view is attached to the window manager. setOverlayVisible
     * checks it so it never adds the view twice or removes a view that was never added.
     */
    public View overlayView;

    /**
     * Adds or removes a full-screen translucent black view directly on the window manager, above
     * the activity content. Showing when already shown, or hiding when already hidden, does
     * nothing.
     */
    private void setOverlayVisible(boolean visible) {
        if (visible) {
            // 添加遮罩层到 WindowManager
            if (overlayView == null) {
                // The window takes neither focus nor touches, so input passes through to the
                // screen below and the overlay only dims it.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION,  // 普通应用窗口
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |  // 不获取焦点，避免遮罩影响输入
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |  // 不接收触摸事件，避免遮罩阻止触摸交互
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |  // 允许在屏幕范围内显示
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |   //允许遮罩超出屏幕边界
                                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        PixelFormat.TRANSPARENT  // 透明像素格式
                );
                // Both dimensions fill the window, and with the top-left gravity and zero offsets
                // below, the view covers the whole screen.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                // 遮罩层从左上角开始铺满
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.y = 0;
                layoutParams.x = 0;

                // 设置遮罩层的背景颜色
                overlayView = new View(this);
                // Alpha 0x99 is 153 of 255, so the overlay is black at roughly 60 percent opacity.
                overlayView.setBackgroundColor(0x99000000);  // 半透明

                // 添加遮罩层到 WindowManager
                getWindowManager().addView(overlayView, layoutParams);
            }
        } else {
            // 移除遮罩层
            if (overlayView != null) {
                overlayView.setBackgroundColor(Color.TRANSPARENT);
                // The view is detached synchronously before the field is cleared, so the next show
                // call builds and adds a fresh view.
                getWindowManager().removeViewImmediate(overlayView);
                overlayView = null;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent. The layout root must be a ConstraintLayout, because it is cast
        // to one when the binding is built.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_setting_layout, null, false);
        // 依次查找布局中的控件，任一缺失则抛出异常
        int missingId = R.id.btn_out;
        // Any failed lookup breaks out of this labeled block, which skips the binding constructor
        // and leaves binding null.
        bind:
        {
            Button btnOut = (Button) ViewBindings.findChildViewById(root, missingId);
            if (btnOut == null) break bind;
            missingId = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (imgBack == null) break bind;
            missingId = R.id.img_change_pwd;
            ImageView imgChangePwd = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (imgChangePwd == null) break bind;
            missingId = R.id.img_day;
            ImageView imgDay = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (imgDay == null) break bind;
            missingId = R.id.img_phone;
            ImageView imgPhone = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (imgPhone == null) break bind;
            missingId = R.id.img_setting_user;
            ImageView imgSettingUser = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (imgSettingUser == null) break bind;
            missingId = R.id.img_text_size;
            ImageView imgTextSize = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (imgTextSize == null) break bind;
            missingId = R.id.layout_change_pwd;
            RelativeLayout layoutChangePwd = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutChangePwd == null) break bind;
            missingId = R.id.layout_day_model;
            RelativeLayout layoutDayModel = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutDayModel == null) break bind;
            missingId = R.id.layout_logout;
            RelativeLayout layoutLogout = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutLogout == null) break bind;
            missingId = R.id.layout_phone;
            RelativeLayout layoutPhone = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutPhone == null) break bind;
            missingId = R.id.layout_privacy;
            RelativeLayout layoutPrivacy = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutPrivacy == null) break bind;
            missingId = R.id.layout_setting_user;
            RelativeLayout layoutSettingUser = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutSettingUser == null) break bind;
            missingId = R.id.layout_text_size;
            RelativeLayout layoutTextSize = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutTextSize == null) break bind;
            missingId = R.id.layout_userAgreement;
            RelativeLayout layoutUserAgreement = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (layoutUserAgreement == null) break bind;
            missingId = R.id.relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (relativeLayout == null) break bind;
            missingId = R.id.tv_day_model;
            TextView tvDayModel = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvDayModel == null) break bind;
            missingId = R.id.tv_phone;
            TextView tvPhone = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPhone == null) break bind;
            missingId = R.id.tv_pwd;
            TextView tvPwd = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPwd == null) break bind;
            missingId = R.id.tv_text_size;
            TextView tvTextSize = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvTextSize == null) break bind;
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvTitle == null) break bind;
            missingId = R.id.tv_user_status;
            TextView tvUserStatus = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvUserStatus == null) break bind;
            missingId = R.id.view;
            View view = ViewBindings.findChildViewById(root, missingId);
            if (view == null) break bind;
            missingId = R.id.view1;
            View view1 = ViewBindings.findChildViewById(root, missingId);
            if (view1 == null) break bind;
            missingId = R.id.view2;
            View view2 = ViewBindings.findChildViewById(root, missingId);
            if (view2 == null) break bind;
            missingId = R.id.view3;
            View view3 = ViewBindings.findChildViewById(root, missingId);
            if (view3 == null) break bind;
            missingId = R.id.view4;
            View view4 = ViewBindings.findChildViewById(root, missingId);
            if (view4 == null) break bind;
            missingId = R.id.view5;
            View view5 = ViewBindings.findChildViewById(root, missingId);
            if (view5 == null) break bind;
            missingId = R.id.view6;
            View view6 = ViewBindings.findChildViewById(root, missingId);
            if (view6 == null) break bind;
            missingId = R.id.view7;
            View view7 = ViewBindings.findChildViewById(root, missingId);
            if (view7 == null) break bind;
            // Reached only when all lookups returned non-null views. The arguments follow the
            // constructor's order.
            binding = new SettingBinding((ConstraintLayout) root, btnOut, imgBack, imgChangePwd,
                    imgDay, imgPhone, imgSettingUser, imgTextSize, layoutChangePwd,
                    layoutDayModel, layoutLogout, layoutPhone, layoutPrivacy,
                    layoutSettingUser, layoutTextSize, layoutUserAgreement, relativeLayout,
                    tvDayModel, tvPhone, tvPwd, tvTextSize, tvTitle,
                    tvUserStatus, view, view1, view2, view3,
                    view4, view5, view6, view7);
        }
        // The resource name of missingId goes into the exception message, so a broken layout fails
        // immediately and names the missing view.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(binding.getRoot());

        // The status bar is colored after the content view is set, using the theme_red resource.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
        instance = this;

        // Every listed control shares this activity as its listener, and onClick tells them apart
        // by view id.
        binding.imgBack.setOnClickListener(this);
        binding.btnOut.setOnClickListener(this);
        binding.layoutLogout.setOnClickListener(this);
        binding.layoutDayModel.setOnClickListener(this);
        binding.layoutTextSize.setOnClickListener(this);
        binding.layoutPhone.setOnClickListener(this);
        binding.layoutChangePwd.setOnClickListener(this);
        binding.layoutUserAgreement.setOnClickListener(this);
        binding.layoutPrivacy.setOnClickListener(this);

        // Reads the stored user, or null when the table holds none.
        currentUser = (UserEntity) TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
        // With no user, the phone, password, profile, logout and account deletion entries are
        // hidden, so their branches in onClick cannot be reached by tapping.
        if (currentUser == null) {
            binding.layoutSettingUser.setVisibility(View.GONE);
            binding.layoutPhone.setVisibility(View.GONE);
            binding.layoutChangePwd.setVisibility(View.GONE);
            binding.btnOut.setVisibility(View.GONE);
            binding.layoutLogout.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.tvPhone.setText(currentUser.phone);
            // The profile request runs on the IO scheduler. Its result is delivered on the main
            // thread to SettingUserInfoObserver, which gets this activity.
            CacheRetrofitClient.getInstance(this).create(ApiService.class).getUserInfo()
                    .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SettingUserInfoObserver(this));
        }
        // The default of 1 makes a fresh install show day mode. Any stored value other than 1 or
        // 2, such as 0, is labeled as following the system.
        int dayOrNight = SpUtils.getInstance().preferences.getInt("DayOrNight", 1);
        if (dayOrNight == 1) {
            binding.tvDayModel.setText("白天模式");
        } else if (dayOrNight == 2) {
            binding.tvDayModel.setText("夜间模式");
        } else {
            binding.tvDayModel.setText("跟随系统");
        }
        // The font size label comes from its own preference key and defaults to "标准" when nothing
        // is stored.
        binding.tvTextSize.setText(SpUtils.getInstance().preferences.getString("字体大小", "标准"));
    }

    /**
     * Routes a click to its screen or dialog by view id. Ids with no matching branch are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_setting_user) {
            // The status text decides the outcome: "未设置" opens SettingUserActivity, and any other
            // text only shows a toast.
            String userStatus = binding.tvUserStatus.getText().toString();
            if ("未设置".equals(userStatus)) {
                startActivity(new Intent(this, SettingUserActivity.class));
                return;
            }
            ToastUtil.show("已设置账号信息");
        } else if (id == R.id.layout_change_pwd) {
            // A password label of "未设置" only shows a toast; any other text opens
            // ChangePwdActivity.
            String password = binding.tvPwd.getText().toString();
            if ("未设置".equals(password)) {
                ToastUtil.show("未设置密码");
                return;
            }
            startActivity(new Intent(this, ChangePwdActivity.class));
        } else if (id == R.id.layout_phone) {
            // Opens the phone change screen only when the stored phone is non-empty. Request code
            // 1 is the one onActivityResult reacts to.
            if (!StringUtils.isEmpty(currentUser.phone)) {
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), 1);
            }
        } else if (id == R.id.btn_out) {
            // Logout confirmation. Its confirm listener is built with code 1, while the account
            // deletion dialog below uses code 0.
            ConfirmDialog confirmDialog = DialogFactory.create(this, "确定要退出账号？");
            confirmDialog.confirmText = "确定";
            confirmDialog.cancelText = "取消";
            confirmDialog.confirmListener = new SettingDialogListener(this, 1);
            confirmDialog.cancelListener = DialogActionHandler.SETTING_HANDLER;
            confirmDialog.show();
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.layout_userAgreement) {
            // The user agreement and the privacy policy both open WebViewActivity and differ only
            // in the title extra.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "用户协议");
            startActivity(intent);
        } else if (id == R.id.layout_logout) {
            // Account deletion confirmation. It uses the same dialog factory and button texts as
            // logout but different listeners.
            ConfirmDialog confirmDialog = DialogFactory.create(this, "账号注销，将清空您账户所有内容，您确定吗？");
            confirmDialog.confirmText = "确定";
            confirmDialog.cancelText = "取消";
            confirmDialog.confirmListener = new SettingDialogListener(this, 0);
            confirmDialog.cancelListener = DialogActionCallback.SETTING;
            confirmDialog.show();
        } else if (id == R.id.layout_day_model) {
            // A fresh bottom sheet and layout are created on each tap, and the field is updated to
            // point at the newest dialog.
            dayModelDialog = new BottomSheetDialog(this);
            View root = getLayoutInflater().inflate(R.layout.day_model_choose_dialog, null);
            dayModelDialog.setContentView(root);
            // Clears the background of the material bottom sheet container so only the inflated
            // layout's own background shows.
            dayModelDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(0);
            TextView tvFollowSystem = root.findViewById(R.id.tv_follow_system);
            TextView tvDayWhite = root.findViewById(R.id.tv_day_white);
            TextView tvDayBlack = root.findViewById(R.id.tv_day_black);
            TextView tvCancel = root.findViewById(R.id.tv_cancel);

            // The indices 1 and 2 match the values setDayNightMode treats as day and night. Any
            // other value, including 0, falls into its follow-system branch.
            tvFollowSystem.setOnClickListener(new SettingClickListener(this, 0));
            tvDayWhite.setOnClickListener(new SettingClickListener(this, 1));
            tvDayBlack.setOnClickListener(new SettingClickListener(this, 2));
            tvCancel.setOnClickListener(new SettingClickListener(this, 3));

            dayModelDialog.show();
        } else if (id == R.id.layout_privacy) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        } else if (id == R.id.layout_text_size) {
            startActivity(new Intent(this, ChangeFontSizeActivity.class));
        }
    }

    /**
     * Closes the dialog and always stores order, but acts further only if the label changes. For
     * example, order 2 while the label reads "白天模式" sets the night label, shows the overlay and
     * posts ("DayOrNight", "2"). Choosing night again just re-saves 2.
     */
    public final void setDayNightMode(BottomSheetDialog d, int order) {
        d.cancel();
        // apply() commits asynchronously, so a read made right after may still see the old value.
        SpUtils.getInstance().preferences.edit().putInt("DayOrNight", order).apply();
        if (order == 1) {
            String dayOrNight = binding.tvDayModel.getText().toString();
            if (!"白天模式".equals(dayOrNight)) {
                binding.tvDayModel.setText("白天模式");
                setOverlayVisible(false);
                // The mode is posted as a string, so here the receiver gets "1".
                LiveEventBus.get("main_event").post(new MainEventBean("DayOrNight", order + ""));
            }
        } else if (order == 2) {
            String dayOrNight = binding.tvDayModel.getText().toString();
            if (!"夜间模式".equals(dayOrNight)) {
                binding.tvDayModel.setText("夜间模式");
                // Night is the only mode that shows the dimming overlay; the other two branches
                // remove it.
                setOverlayVisible(true);
                LiveEventBus.get("main_event").post(new MainEventBean("DayOrNight", order + ""));
            }
        } else {
            String dayOrNight = binding.tvDayModel.getText().toString();
            if (!"跟随系统".equals(dayOrNight)) {
                binding.tvDayModel.setText("跟随系统");
                // Following the system removes the overlay the same way day mode does, and the
                // stored order, such as 0, is posted as given.
                setOverlayVisible(false);
                LiveEventBus.get("main_event").post(new MainEventBean("DayOrNight", order + ""));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1, the phone change screen, triggers a reload. Other
        // results leave the displayed phone unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The user row is queried again because the phone change screen may have rewritten the
            // stored phone.
            currentUser = (UserEntity) TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
            binding.tvPhone.setText(currentUser.phone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay was added straight to the window manager rather than to the activity's
        // layout, so it is detached explicitly when the activity is destroyed.
        setOverlayVisible(false);
    }
}
