/*
 * Collects and checks a new password for the reset flow. onCreate checks that twelve required
 * views exist, builds the binding, reads the "phone" and "code" extras and hands them to a
 * ResetPasswordClickListener on the submit button. Both password fields get an instance of the
 * inner PasswordTextWatcher, which works through the activity's binding. The watcher enables the
 * submit button only while both fields hold text. For the edit_password field it also colours
 * three strength indicators and toggles a hint row, and for the edit_password2 field it clears a
 * notice when the two entries match.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.VideoPlayerBinding;
import app.prefs.StringUtils;
import app.ui.listener.ViewColors;
import androidx.viewbinding.ViewBindings;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import v4.ResetPasswordClickListener;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

import app.statusbar.StatusBarUtils;

//忘记密码
public class ForgetPwdActivity extends BaseActivity {
    /**
     * Set in onCreate before any watcher is attached, so the watcher callbacks always find it
     * filled in.
     */
    public VideoPlayerBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_forget_pwd, null, false);
        // missingId is updated before each lookup, so the exception reports the first absent view
        // in this fixed order.
        int missingId = R.id.btn_submit;
        Button btnSubmit = (Button) ViewBindings.findChildViewById(view, R.id.btn_submit);
        if (btnSubmit != null) {
            missingId = R.id.edit_password;
            PasswdEditText editPassword = (PasswdEditText) ViewBindings.findChildViewById(view, R.id.edit_password);
            if (editPassword != null) {
                missingId = R.id.edit_password2;
                PasswdEditText editPassword2 = (PasswdEditText) ViewBindings.findChildViewById(view, R.id.edit_password2);
                if (editPassword2 != null) {
                    missingId = R.id.img_back;
                    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                    if (imgBack != null) {
                        missingId = R.id.layout_hint;
                        LinearLayout layoutHint = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_hint);
                        if (layoutHint != null) {
                            missingId = R.id.tv_d;
                            TextView tvD = (TextView) ViewBindings.findChildViewById(view, R.id.tv_d);
                            if (tvD != null) {
                                missingId = R.id.tv_h;
                                TextView tvH = (TextView) ViewBindings.findChildViewById(view, R.id.tv_h);
                                if (tvH != null) {
                                    missingId = R.id.tv_m;
                                    TextView tvM = (TextView) ViewBindings.findChildViewById(view, R.id.tv_m);
                                    if (tvM != null) {
                                        missingId = R.id.tv_notice;
                                        TextView tvNotice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice);
                                        if (tvNotice != null) {
                                            missingId = R.id.tv_notice_pwd;
                                            TextView tvNoticePwd = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice_pwd);
                                            if (tvNoticePwd != null) {
                                                missingId = R.id.tv_notice_pwd2;
                                                TextView tvNoticePwd2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice_pwd2);
                                                if (tvNoticePwd2 != null) {
                                                    missingId = R.id.tv_title;
                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        // This screen's root is cast to ConstraintLayout, so
                                                        // the layout's root element must be a
                                                        // ConstraintLayout.
                                                        ConstraintLayout layout = (ConstraintLayout) view;
                                                        binding = new VideoPlayerBinding(layout, btnSubmit, editPassword, editPassword2,
                                                                imgBack, layoutHint, tvD, tvH, tvM, tvNotice, tvNoticePwd, tvNoticePwd2,
                                                                tvTitle);
                                                        setContentView(layout);
                                                        // Unlike the other screens, which use theme_red,
                                                        // this one sets a light-mode status bar in white.
                                                        StatusBarUtils.setLightMode(this);
                                                        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

                                                        //获取传入的参数
                                                        Intent intent = getIntent();
                                                        // Both extras are passed unchecked to the submit
                                                        // listener. getStringExtra returns null for an extra
                                                        // that is absent.
                                                        String phone = intent.getStringExtra("phone");
                                                        String code = intent.getStringExtra("code");

                                                        //监听密码输入变化
                                                        PasswdEditText editText = (PasswdEditText) binding.subtitle;
                                                        // Each field gets its own watcher holding that
                                                        // field, so afterTextChanged can tell the two apart
                                                        // by view id.
                                                        editText.addTextChangedListener(new PasswordTextWatcher(editText));

                                                        //监听确认密码输入变化
                                                        PasswdEditText editText2 = (PasswdEditText) binding.renderView;
                                                        editText2.addTextChangedListener(new PasswordTextWatcher(editText2));

                                                        //设置提交点击事件
                                                        ((Button) binding.overlay).setOnClickListener(new ResetPasswordClickListener(this,phone,code));

                                                        // binding.icon is wired to a ViewClickDispatcher
                                                        // built from this activity.
                                                        binding.icon.setOnClickListener(new ViewClickDispatcher(this));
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
        //缺少控件时抛出异常
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Reached only when a lookup failed. The message appends the full resource name of that
        // view.
        throw new NullPointerException(message);
    }

    //改变密码等级颜色
    public class PasswordTextWatcher implements TextWatcher {
        /**
         * The field whose edits this watcher receives. Its id picks the branch in
         * afterTextChanged, so a view with any id other than the two password ids causes no
         * action.
         */
        public View watchedView;

        public PasswordTextWatcher(View editText) {
            this.watchedView = editText;
        }


        /**
         * The before and during hooks are empty. All work happens in afterTextChanged, once the
         * edit has been applied.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            // Dispatch relies on the id of the view given to the constructor, not on which
            // Editable changed.
            switch (watchedView.getId()) {
                // Submit is enabled only while this field and binding.renderView both have text.
                // For example, clearing either field disables it again.
                case R.id.edit_password://密码输入框监听
                    //监听密码输入改变事件
                    if (!StringUtils.isEmpty(text) && !StringUtils.isEmpty(((PasswdEditText) binding.renderView).getText().toString())) {
                        //判断是否可点
                        if (((Button) binding.overlay).isEnabled() == false) {
                            ((Button) binding.overlay).setEnabled(true);
                            ((Button) binding.overlay).setBackgroundResource(R.drawable.bg_login_button);
                        }
                    } else {
                        // The button state changes only on a transition, so further typing does
                        // not reset the background. Enabled uses bg_login_button and disabled uses
                        // bg_login_button_35.
                        if (((Button) binding.overlay).isEnabled()) {
                            ((Button) binding.overlay).setEnabled(false);
                            ((Button) binding.overlay).setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    //判断是否满足密码规则
                    if (StringUtils.isValidPassword(editable.toString())) {
                        //密码等级判断
                        int paswordStrength = StringUtils.getPasswordStrength(editable.toString());
                        // Strength lights the indicators cumulatively. At 1, binding.title is red
                        // and the other two are neutral; at 2, timeStart turns yellow; at 3,
                        // timeEnd also turns green. At 0, or any other value, the previous colours
                        // stay.
                        switch (paswordStrength) {
                            case 0:
                                break;
                            case 1:
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.hot_red, binding.title);
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.white_little2, (TextView) binding.timeStart);
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.white_little2, (TextView) binding.timeEnd);
                                break;
                            case 2:
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.hot_red, binding.title);
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.hot_yellow, (TextView) binding.timeStart);
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.white_little2, (TextView) binding.timeEnd);
                                break;
                            case 3:
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.hot_red, binding.title);
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.hot_yellow, (TextView) binding.timeStart);
                                ViewColors.setViewColor(ForgetPwdActivity.this, R.color.green, (TextView) binding.timeEnd);
                                break;
                        }
                        // binding.controls is shown while the text passes isValidPassword and
                        // hidden otherwise. Checking visibility first means setVisibility is
                        // called only on a change.
                        if (binding.controls.getVisibility() == View.GONE) {
                            binding.controls.setVisibility(View.VISIBLE);
                        }

                        ((TextView) binding.loading).setText("");
                    } else {
                        // When the text stops passing isValidPassword, the indicator colours are
                        // not reset. Only binding.controls is hidden, and the old colours remain
                        // until a valid entry is rated again.
                        if (binding.controls.getVisibility() == View.VISIBLE) {
                            binding.controls.setVisibility(View.GONE);
                        }
                    }
                    break;
                // The confirm branch applies the same button rule, checked against
                // binding.subtitle, and does not touch the strength indicators.
                case R.id.edit_password2://确认密码输入框监听
                    //监听密码输入改变事件
                    if (!StringUtils.isEmpty(text) && !StringUtils.isEmpty(((PasswdEditText) binding.subtitle).getText().toString())) {
                        //判断是否可点
                        if (((Button) binding.overlay).isEnabled() == false) {
                            ((Button) binding.overlay).setEnabled(true);
                            ((Button) binding.overlay).setBackgroundResource(R.drawable.bg_login_button);
                        }
                        // equals compares the whole strings, case-sensitively. For example,
                        // "abc123" and "abc1234" do not match, so binding.seekBar keeps its text.
                        if (((PasswdEditText) binding.subtitle).getText().toString().equals(((PasswdEditText) binding.renderView).getText().toString())) {
                            ((TextView) binding.seekBar).setText("");
                        }
                    } else {
                        // As in the first branch, the button is disabled only if it is currently
                        // enabled.
                        if (((Button) binding.overlay).isEnabled()) {
                            ((Button) binding.overlay).setEnabled(false);
                            ((Button) binding.overlay).setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    // Any other id falls out of the switch with no change.
                    break;
            }
        }
    }
}
