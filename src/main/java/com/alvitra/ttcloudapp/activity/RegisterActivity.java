/*
 * Collects account name, password and password confirmation for a phone number passed in by the
 * caller, and submits them as a form to the register API. onCreate binds the views, registers one
 * RegisterTextWatcher per input field and stores the phone and code from the intent. The watchers
 * keep the register button enabled only while all three fields are non-empty, and show a strength
 * bar for valid passwords. onClick checks the fields again in a fixed order before posting, and
 * hands the reply to RegisterObserver on the main thread.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.ClearEditText;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

import app.databinding.RegisterBinding;
import app.network.ApiService;
import app.network.RetrofitFactory;
import app.prefs.StringUtils;
import app.statusbar.StatusBarUtils;
import app.ui.listener.RegisterColorHelper;
import app.ui.listener.RegisterObserver;
import androidx.viewbinding.ViewBindings;
import app.util.ToastUtil;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import okhttp3.FormBody;
public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    public static final int REQUEST_NONE = 0;
    public RegisterBinding binding;
    /**
     * Taken from the intent's phone extra in onCreate and sent unchanged as the phone field of the
     * form.
     */
    public String phone;//手机
    /**
     * Taken from the intent's code extra in onCreate and sent as the code field; nothing on this
     * screen changes it.
     */
    public String verifyCode;//验证码


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.imgBack.getId()) {
            finish();
        } else if (id == binding.btnRegister.getId()) {
            // The checks run in order and stop at the first failure: account format, password
            // format, matching confirmation, then the agreement box. Each passing check clears its
            // own notice, so only the first failing field shows a message.
            if (!StringUtils.isValidUsername(binding.editUser.getText().toString())) {
                binding.tvNoticeUser.setText("账号格式：4-20位字符");
                return;
            } else {
                binding.tvNoticeUser.setText("");
            }
            if (!StringUtils.isValidPassword(binding.editPassword.getText().toString())) {
                binding.tvNoticePwd.setText("密码格式：8-16位数字、字母或符号的任意组合");
                return;
            } else {
                binding.tvNoticePwd.setText("");
            }
            // Compares the two password fields exactly; for example abc12345 against abc1234 fails
            // here and fills the second password notice.
            if (!binding.editPassword.getText().toString().equals(binding.editPasswordConfirm.getText().toString())) {
                binding.tvNoticePwd2.setText("您输入的密码与第一次不相符");
                return;
            } else {
                binding.tvNoticePwd2.setText("");
            }
            if (!binding.cbAgreement.isChecked()) {
                ToastUtil.show("请先阅读并同意协议");
                return;
            }
            // The loading indicator appears only after all checks pass; RegisterObserver receives
            // the reply and handles what follows.
            showLoading("注册中...");
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("account",binding.editUser.getText().toString());
            builder.add("code",verifyCode);
            // The confirmation field is sent as the password; the equality check above makes it
            // the same text as the first field.
            builder.add("password",binding.editPasswordConfirm.getText().toString());
            builder.add("phone",phone);
            builder.add("tenantId","");
            FormBody requestBody = builder.build();
            // The request runs on the io scheduler and its result is observed on the Android main
            // thread, so RegisterObserver can touch views.
            RetrofitFactory.getInstance(this).create(ApiService.class).register(requestBody)
                    .subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new RegisterObserver(this));
        } else if (id == binding.tvUserAgreement.getId()) {
            // Both agreement links open WebViewActivity and differ only in the title extra.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title","用户协议");
            startActivity(intent);
        } else if (id == binding.tvPrivacy.getId()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title","隐私政策");
            startActivity(intent);
        }
    }


    /**
     * Attached to one input field each; afterTextChanged picks its behaviour by that field's ID,
     * and only the three IDs below do anything.
     */
    public class RegisterTextWatcher implements TextWatcher {

        /**
         * The field this watcher listens to, used only for its ID.
         */
        public View view;

        public RegisterTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            switch (view.getId()) {
                case R.id.edit_password:
                    if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(binding.editUser.getText().toString())
                            && !StringUtils.isEmpty(binding.editPasswordConfirm.getText().toString())) {
                        if (!binding.btnRegister.isEnabled()) {
                            binding.btnRegister.setEnabled(true);
                            binding.btnRegister.setBackgroundResource(R.drawable.bg_login_button);
                        }
                    } else {
                        if (binding.btnRegister.isEnabled()) {
                            binding.btnRegister.setEnabled(false);
                            binding.btnRegister.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    // The strength bar appears only for a password that already passes the format
                    // check; its notice is cleared at the same time.
                    if (StringUtils.isValidPassword(s.toString())) {
                        int level = StringUtils.getPasswordStrength(s.toString());
                        // Level 1 lights the low bar red, level 2 adds yellow to the middle, level
                        // 3 adds green to the high bar; any other level leaves the colours as they
                        // were.
                        switch (level) {
                            case 1:
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.hot_red, binding.tvLevelLow);
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.white_little2, binding.tvLevelMiddle);
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.white_little2, binding.tvLevelHigh);
                                break;
                            case 2:
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.hot_red, binding.tvLevelLow);
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.hot_yellow, binding.tvLevelMiddle);
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.white_little2, binding.tvLevelHigh);
                                break;
                            case 3:
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.hot_red, binding.tvLevelLow);
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.hot_yellow, binding.tvLevelMiddle);
                                RegisterColorHelper.applyBackgroundColor(RegisterActivity.this, R.color.green, binding.tvLevelHigh);
                                break;
                        }
                        if (binding.layoutHint.getVisibility() == View.GONE) {
                            binding.layoutHint.setVisibility(View.VISIBLE);
                        }
                        binding.tvNoticePwd.setText("");
                    } else {
                        if (binding.layoutHint.getVisibility() == View.VISIBLE) {
                            binding.layoutHint.setVisibility(View.GONE);
                        }
                    }
                    break;

                case R.id.edit_password2:
                    if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(binding.editPassword.getText().toString())
                            && !StringUtils.isEmpty(binding.editUser.getText().toString())) {
                        if (!binding.btnRegister.isEnabled()) {
                            binding.btnRegister.setEnabled(true);
                            binding.btnRegister.setBackgroundResource(R.drawable.bg_login_button);
                        }

                        // The mismatch notice is cleared as soon as both passwords match, but a
                        // mismatch shown here is never set; only onClick sets it.
                        if (binding.editPassword.getText().toString().equals(binding.editPasswordConfirm.getText().toString())) {
                            binding.tvNoticePwd2.setText("");
                        }
                    }else {
                        // If any field is empty the button is disabled and the mismatch notice is
                        // left as is.
                        if (binding.btnRegister.isEnabled()) {
                            binding.btnRegister.setEnabled(false);
                            binding.btnRegister.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    break;

                case R.id.edit_user:
                    if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(binding.editPassword.getText().toString())
                            && !StringUtils.isEmpty(binding.editPasswordConfirm.getText().toString())) {
                        if (!binding.btnRegister.isEnabled()) {
                            binding.btnRegister.setEnabled(true);
                            binding.btnRegister.setBackgroundResource(R.drawable.bg_login_button);
                        }
                    } else {
                        if (binding.btnRegister.isEnabled()) {
                            binding.btnRegister.setEnabled(false);
                            binding.btnRegister.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    // A valid account name clears the earlier notice right away; an invalid one
                    // leaves it until the next register tap.
                    if (StringUtils.isValidUsername(binding.editUser.getText().toString())) {
                        binding.tvNoticeUser.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_register, null, false);
        // Look up the required views; a missing one fails with its resource name
        int id = R.id.btn_register;
        Button btnRegister = (Button) ViewBindings.findChildViewById(view, R.id.btn_register);
        if (btnRegister != null) {
            id = R.id.cb_agreement;
            CheckBox cbAgreement = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_agreement);
            if (cbAgreement != null) {
                id = R.id.edit_password;
                PasswdEditText editPassword = (PasswdEditText) ViewBindings.findChildViewById(view, R.id.edit_password);
                if (editPassword != null) {
                    id = R.id.edit_password2;
                    PasswdEditText editPassword2 = (PasswdEditText) ViewBindings.findChildViewById(view, R.id.edit_password2);
                    if (editPassword2 != null) {
                        id = R.id.edit_user;
                        ClearEditText editUser = (ClearEditText) ViewBindings.findChildViewById(view, R.id.edit_user);
                        if (editUser != null) {
                            id = R.id.img_back;
                            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                            if (imgBack != null) {
                                id = R.id.layout_hint;
                                LinearLayout layoutHint = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_hint);
                                if (layoutHint != null) {
                                    id = R.id.textView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                                    if (textView != null) {
                                        id = R.id.textView3;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView3);
                                        if (textView3 != null) {
                                            id = R.id.tv_agreement;
                                            TextView tvAgreement = (TextView) ViewBindings.findChildViewById(view, R.id.tv_agreement);
                                            if (tvAgreement != null) {
                                                id = R.id.tv_d;
                                                TextView tvD = (TextView) ViewBindings.findChildViewById(view, R.id.tv_d);
                                                if (tvD != null) {
                                                    id = R.id.tv_h;
                                                    TextView tvH = (TextView) ViewBindings.findChildViewById(view, R.id.tv_h);
                                                    if (tvH != null) {
                                                        id = R.id.tv_m;
                                                        TextView tvM = (TextView) ViewBindings.findChildViewById(view, R.id.tv_m);
                                                        if (tvM != null) {
                                                            id = R.id.tv_notice;
                                                            TextView tvNotice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice);
                                                            if (tvNotice != null) {
                                                                id = R.id.tv_notice_pwd;
                                                                TextView tvNoticePwd = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_notice_pwd);
                                                                if (tvNoticePwd != null) {
                                                                    id = R.id.tv_notice_pwd2;
                                                                    TextView tvNoticePwd2 = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_notice_pwd2);
                                                                    if (tvNoticePwd2 != null) {
                                                                        id = R.id.tv_notice_user;
                                                                        TextView tvNoticeUser = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_notice_user);
                                                                        if (tvNoticeUser != null) {
                                                                            id = R.id.tv_privacy;
                                                                            TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_privacy);
                                                                            if (tvPrivacy != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_title);
                                                                                if (tvTitle != null) {
                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                    // The root must be a ConstraintLayout for this cast;
                                                                                    // the binding keeps every looked-up view for the
                                                                                    // click and text handlers.
                                                                                    binding = new RegisterBinding(root, btnRegister, cbAgreement,
                                                                                            editPassword, editPassword2, editUser, imgBack,
                                                                                            layoutHint, textView, textView3, tvAgreement,
                                                                                            tvD, tvH, tvM, tvNotice, tvNoticePwd,
                                                                                            tvNoticePwd2, tvNoticeUser, tvPrivacy, tvTitle);
                                                                                    setContentView(root);
                                                                                    // Light mode sets dark status bar icons, so they
                                                                                    // stay visible against the white bar set next.
                                                                                    StatusBarUtils.setLightMode(this);
                                                                                    StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                                                                                    binding.imgBack.setOnClickListener(this);
                                                                                    binding.btnRegister.setOnClickListener(this);
                                                                                    binding.tvUserAgreement.setOnClickListener(this);
                                                                                    binding.tvPrivacy.setOnClickListener(this);
                                                                                    // Each field gets its own watcher because
                                                                                    // afterTextChanged decides what to do by the watched
                                                                                    // view's ID.
                                                                                    EditText etUser = binding.editUser;
                                                                                    etUser.addTextChangedListener(new RegisterTextWatcher(etUser));

                                                                                    EditText etPassword = binding.editPassword;
                                                                                    etPassword.addTextChangedListener(new RegisterTextWatcher(etPassword));

                                                                                    EditText etPassword2 = binding.editPasswordConfirm;
                                                                                    etPassword2.addTextChangedListener(new RegisterTextWatcher(etPassword2));
                                                                                    // The phone and code extras are read last and are
                                                                                    // not checked for null here; they go into the form
                                                                                    // unchanged.
                                                                                    Intent intent = getIntent();
                                                                                    phone = intent.getStringExtra("phone");
                                                                                    verifyCode = intent.getStringExtra("code");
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
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the first view that was not found, then
        // stops creation with that exception.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
