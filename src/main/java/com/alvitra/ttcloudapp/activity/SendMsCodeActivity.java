/*
 * Runs a phone-number and SMS-code screen whose requests depend on the integer extra Type read in
 * onCreate. Type 2 uses the WECHAT_OPEN calls checkOauthPhone and bindPhone, and any other value
 * uses checkPhone and verifyMobile. Views are looked up one by one and fail fast on the first
 * missing ID, then wrapped in MessageCodeBinding. handleCheckResult combines a boolean check
 * result with the type and either shows a toast or starts a CodeCountdown on hintView and calls
 * sendCode. InputWatcher keeps the confirm button enabled only while both fields hold text, and a
 * countdown that was started is stopped in onDestroy.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.widght.ClearEditText;

import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.prefs.CodeCountdown;
import app.prefs.StringUtils;

import java.util.HashMap;

import app.ui.listener.OauthPhoneCheckObserver;
import app.ui.listener.PhoneExistObserver;
import app.ui.listener.VerifyMobileObserver;
import app.ui.listener.SendCodeSubscriber;

import app.databinding.MessageCodeBinding;

/**
 * 获取验证码%type 0 登录、1 注册、2 绑定手机号
 */
public class SendMsCodeActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned only when all fourteen required views are found; every listener and watcher is
     * attached after that, so the handlers below can dereference it.
     */
    public MessageCodeBinding binding;
    /**
     * Read once from the Type extra and 0 when the extra is absent. Values other than 0, 1 and 2
     * still take the non-binding network calls in onClick but match no branch in
     * handleCheckResult, so nothing happens after the check.
     */
    public int type;
    /**
     * Null until handleCheckResult starts a countdown; each start there replaces the previous
     * reference.
     */
    public CodeCountdown countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_message_code, null, false);
        // 查找布局中的必需控件，缺失时报告对应的ID
        int missingId = R.id.btn_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_button);
        if (button != null) {
            // As in the other screens, missingId is advanced before each lookup. For example, if
            // btn_button is found but cb_agreement is not, the exception names cb_agreement.
            missingId = R.id.cb_agreement;
            CheckBox agreementBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_agreement);
            if (agreementBox != null) {
                missingId = R.id.edit_message;
                ClearEditText messageEdit = (ClearEditText) ViewBindings.findChildViewById(view, R.id.edit_message);
                if (messageEdit != null) {
                    missingId = R.id.edit_phone;
                    ClearEditText phoneEdit = (ClearEditText) ViewBindings.findChildViewById(view, R.id.edit_phone);
                    if (phoneEdit != null) {
                        missingId = R.id.img_back;
                        ImageView backImage = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                        if (backImage != null) {
                            missingId = R.id.layout_agreement;
                            LinearLayout agreementLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_agreement);
                            if (agreementLayout != null) {
                                missingId = R.id.layout_message;
                                LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_message);
                                if (messageLayout != null) {
                                    missingId = R.id.layout_phone;
                                    LinearLayout phoneLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_phone);
                                    if (phoneLayout != null) {
                                        missingId = R.id.textView;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                                        if (textView != null) {
                                            missingId = R.id.textView3;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView3);
                                            if (textView3 != null) {
                                                missingId = R.id.tv_agreement;
                                                TextView agreementView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_agreement);
                                                if (agreementView != null) {
                                                    missingId = R.id.tv_privacy;
                                                    TextView privacyView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_privacy);
                                                    if (privacyView != null) {
                                                        missingId = R.id.tv_send_message;
                                                        TextView sendMessageView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_send_message);
                                                        if (sendMessageView != null) {
                                                            missingId = R.id.tv_title;
                                                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                            if (titleView != null) {
                                                                // The cast to ConstraintLayout happens only after
                                                                // every child lookup has succeeded, so a wrong root
                                                                // type shows up only for an otherwise complete
                                                                // layout.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                binding = new MessageCodeBinding(rootLayout, button,
                                                                        agreementBox, messageEdit, phoneEdit, backImage,
                                                                        agreementLayout, messageLayout, phoneLayout,
                                                                        textView, textView3, agreementView, privacyView,
                                                                        sendMessageView, titleView);
                                                                setContentView(rootLayout);

                                                                app.statusbar.StatusBarUtils.setLightMode(this);
                                                                app.statusbar.StatusBarUtils.setStatusBarColor(this, android.graphics.Color.WHITE);

                                                                // onClick dispatches on the clicked view's ID, so
                                                                // each view registered here is handled by the switch
                                                                // case matching its ID.
                                                                binding.backImage.setOnClickListener(this);
                                                                binding.loginButton.setOnClickListener(this);
                                                                binding.hintView.setOnClickListener(this);
                                                                binding.agreementView.setOnClickListener(this);
                                                                binding.privacyView.setOnClickListener(this);
                                                                // 设置TextWatcher
                                                                binding.phoneEditText.addTextChangedListener(new InputWatcher(binding.phoneEditText));
                                                                // Each watcher remembers the field it was added to,
                                                                // so afterTextChanged can tell which field changed
                                                                // and read the other one from binding.
                                                                binding.codeEditText.addTextChangedListener(new InputWatcher(binding.codeEditText));

                                                                Intent intent = getIntent();
                                                                type = intent.getIntExtra("Type", 0);
                                                                // For type 1 the agreement row is forced visible,
                                                                // which makes the confirm button require a ticked
                                                                // box, since that check tests the row's visibility.
                                                                if (type == 1) {
                                                                    /**注册*/
                                                                    binding.agreementLayout.setVisibility(View.VISIBLE);
                                                                }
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public void onClick(View view) {
        // Cases compare against R.id constants, and an ID with no case falls out of the switch
        // with no action.
        switch (view.getId()) {
            /**返回*/
            case R.id.img_back:
                finish();
                break;

            /**发送验证码*/
            case R.id.tv_send_message:
                // The empty check runs before the format check, so blank input gets the
                // enter-a-number message rather than the bad-format one.
                if (StringUtils.isEmpty(binding.phoneEditText.getText().toString())) {
                    app.util.ToastUtil.showError("请输入手机号码");
                } else if (!StringUtils.isValidPhone(binding.phoneEditText.getText().toString())) {
                    app.util.ToastUtil.showError("手机号格式不正确");
                } else {
                    // 判断这个手机号是否存在
                    if (type == 2) {
                        // Type 2 checks the number against the WECHAT_OPEN login type, and every
                        // other type uses the plain existence check. Both requests run on the io
                        // scheduler and deliver results on the Android main thread.
                        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                                .checkOauthPhone(binding.phoneEditText.getText().toString(), "WECHAT_OPEN")
                                .subscribeOn(RxSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OauthPhoneCheckObserver(SendMsCodeActivity.this));
                    } else {
                        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                                .checkPhone(binding.phoneEditText.getText().toString())
                                .subscribeOn(RxSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PhoneExistObserver(SendMsCodeActivity.this));
                    }
                    // 显示软键盘
                    StringUtils.showKeyboard(this, binding.codeEditText);
                }
                break;

            /**登录*//**注册*/
            case R.id.btn_button:
                // Checks run in the order phone format, code presence, agreement, and only the
                // first failure is reported before the break.
                if (!StringUtils.isValidPhone(binding.phoneEditText.getText().toString())) {
                    app.util.ToastUtil.showMessage("手机号码格式不正确");
                } else if (StringUtils.isEmpty(binding.codeEditText.getText().toString())) {
                    app.util.ToastUtil.showMessage("请输入验证码");
                } else if (binding.agreementLayout.getVisibility() == View.VISIBLE && !binding.agreementCheckBox.isChecked()) {
                    app.util.ToastUtil.showMessage("请先阅读并同意协议");
                } else {
                    if (type == 2) {
                        // Only the binding path shows a loading indicator before its request.
                        showLoading("绑定中...");
                        // bindPhone receives phone, code and the fixed WECHAT_OPEN login type in
                        // one map, while verifyMobile takes phone and code as separate arguments.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("phone", binding.phoneEditText.getText().toString());
                        params.put("code", binding.codeEditText.getText().toString());
                        params.put("loginType", "WECHAT_OPEN");
                        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                                .bindPhone(params)
                                .subscribeOn(RxSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SendCodeSubscriber(SendMsCodeActivity.this));
                    } else {
                        // Unlike the other observers in this class, this one also receives type.
                        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                                .verifyMobile(binding.phoneEditText.getText().toString(), binding.codeEditText.getText().toString())
                                .subscribeOn(RxSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new VerifyMobileObserver(SendMsCodeActivity.this, type));
                    }
                }
                break;

            case R.id.tv_privacy:
                // Both links open WebViewActivity and differ only in the title extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;

            case R.id.tv_agreement:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("title", "用户协议");
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // countdown is set only once handleCheckResult has started one, so a screen closed before
        // any send has nothing to stop.
        if (countdown != null) {
            countdown.stop();
        }
    }


    /**
     * A non-static inner class, because afterTextChanged reads the activity's binding to inspect
     * the other field and to toggle the confirm button.
     */
    public class InputWatcher implements TextWatcher {
        /**
         * The field being watched; its ID picks the branch in afterTextChanged.
         */
        public View view;

        public InputWatcher(View view) {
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
            String input = s.toString();

            // Both branches apply one rule: the button is enabled when the changed field and the
            // other field are both non-empty. For example, typing the first code digit while the
            // phone field holds text enables it, and clearing either field disables it.
            switch (view.getId()) {
                case R.id.edit_message:
                    /**验证码*/
                    if (!StringUtils.isEmpty(s.toString()) && !StringUtils.isEmpty(binding.phoneEditText.getText().toString())) {
                        // isEnabled is checked first, so the state and background change only on a
                        // transition rather than on every keystroke.
                        if (!binding.loginButton.isEnabled()) {
                            binding.loginButton.setEnabled(true);
                            // bg_login_button marks the enabled state, and bg_login_button_35
                            // marks the disabled one.
                            binding.loginButton.setBackgroundResource(R.drawable.bg_login_button);
                        }
                    } else {
                        if (binding.loginButton.isEnabled()) {
                            binding.loginButton.setEnabled(false);
                            binding.loginButton.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    break;

                // Mirror of the code branch with the roles of the two fields swapped; only
                // emptiness is tested here, and format checks wait for the click.
                case R.id.edit_phone:
                    /**手机号码*/
                    if (!StringUtils.isEmpty(input) && !StringUtils.isEmpty(binding.codeEditText.getText().toString())) {
                        // 登录按钮可用
                        if (!binding.loginButton.isEnabled()) {
                            binding.loginButton.setEnabled(true);
                            binding.loginButton.setBackgroundResource(R.drawable.bg_login_button);
                        }
                    } else {
                        // 登录按钮不可用
                        if (binding.loginButton.isEnabled()) {
                            binding.loginButton.setEnabled(false);
                            binding.loginButton.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * 手机验证码
     */
    public final void sendCode() {
        // 异步请求逻辑
        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                .getCaptcha(binding.phoneEditText.getText().toString())
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        // The raw Observer receives Object, so the item is cast to ResponseBean,
                        // and isSuccess chooses between the sent and failed toasts.
                        ResponseBean responseBean = (ResponseBean) responseBody;
                        if (responseBean.isSuccess()) {
                            app.util.ToastUtil.showMessage("验证码已发送");
                        } else {
                            app.util.ToastUtil.showMessage("验证发送失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures end here with an error toast; when called from
                        // handleCheckResult, the countdown it started keeps running regardless.
                        app.util.ToastUtil.showError("网络错误，请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Static entry that combines the existence result with type. A send (countdown plus sendCode)
     * happens for type 0 or 2 when isSuccess is true and for type 1 when it is false. The opposite
     * combinations only show a toast, and any other type does nothing. For example, type 1 with
     * isSuccess true reports the number as already registered.
     */
    public static void handleCheckResult(SendMsCodeActivity activity, boolean isSuccess) {
        /**是否注册*/
        if (isSuccess) {
            if (activity.type == 0) {
                /**登录*/
                activity.countdown = new CodeCountdown(activity.binding.hintView);
                // The countdown starts before the SMS request is made, so it runs even if
                // getCaptcha later fails.
                activity.countdown.start2();
                activity.sendCode();

            } else if (activity.type == 1) {
                /**注册*/
                app.util.ToastUtil.showMessage("该号码已经注册！");

            } else if (activity.type == 2) {
                /**绑定手机号*/
                activity.countdown = new CodeCountdown(activity.binding.hintView);
                activity.countdown.start2();
                activity.sendCode();
            }
        } else {

            if (activity.type == 0) {
                /**登录*/
                app.util.ToastUtil.showMessage("该号码没有注册！");

            } else if (activity.type == 1) {
                /**注册*/
                activity.countdown = new CodeCountdown(activity.binding.hintView);
                // For registration it is the false result that leads to sending a code, the
                // reverse of the login case.
                activity.countdown.start2();
                activity.sendCode();

            } else if (activity.type == 2) {
                /**绑定手机号*/
                app.util.ToastUtil.showMessage("该号码已经被绑定！");
            }
        }
    }
}
