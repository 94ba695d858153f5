/*
 * Builds its view binding by hand and routes every tab, button and link to one click handler. It
 * keeps its login state in public fields, and the listener and observer objects it creates are
 * each given this activity. Every login path checks its fields, shows a loading indicator and
 * sends a form to an ApiService token request, and the paths differ mainly in grant type. Each
 * answer goes to its own observer on the main thread. One-tap login depends on an environment
 * check started in onCreate, and the agreement request is also started there for showAgreement.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.AgreementResBean;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;
import com.alvitra.ttcloudapp.widght.ClearEditText;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

import java.util.Objects;

import app.databinding.ActivityLoginBinding;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.CodeCountdown;
import app.prefs.StringUtils;
import app.rx.RxSchedulers;
import app.statusbar.StatusBarUtils;
import app.ui.listener.EventObserver;
import app.ui.listener.LoginCheckCallback;
import app.ui.listener.LoginObserver;
import app.ui.listener.LoginTokenCallback;
import app.ui.listener.LoginTokenObserver;
import app.util.PasswordUtils;
import app.util.ToastUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import okhttp3.FormBody;
import v4.AccelerateTokenListener;
import v4.AgreementObserver;
import v4.LoginTokenResultListener;
import v4.WechatLoginObserver;
import wechat.WechatAuth;

/**
 * Main login screen: account and password, phone and SMS code, one-tap phone login through
 * PhoneNumberAuthHelper, or WeChat through WechatAuth; links to registration and to the
 * forgotten-password flow. It closes once a successful login is posted on "login_tag".
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in onCreate; every other method assumes it is set.
     */
    public ActivityLoginBinding binding;

    /**
     * Obtained in onCreate together with the environment-check listener; loginOneClick later swaps
     * in the token listener.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Holds whichever listener authHelper was given last: the environment one from onCreate, then
     * a new LoginTokenResultListener on each one-tap attempt.
     */
    public TokenResultListener tokenResultListener;
    /** Cleared by AccelerateTokenListener when the one-tap environment check fails. */
    public boolean aliPhoneAuthEnabled = true;
    /** SMS-code countdown on tvGetCode, started by LoginCheckCallback. */
    public CodeCountdown disposable;
    /** True while the SMS-code form is shown, false for the password form. */
    public boolean codeLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_login, null, false);
        // Every view goes through requireView, so a layout that lacks any of these ids fails here
        // with the id's resource name rather than later with a bare null.
        binding = new ActivityLoginBinding((LinearLayout) view,
                (ImageView) requireView(view, R.id.img_back),
                (TextView) requireView(view, R.id.tv_password_login),
                (TextView) requireView(view, R.id.tv_code_login),
                (LinearLayout) requireView(view, R.id.layout_password),
                (ClearEditText) requireView(view, R.id.et_account),
                (PasswdEditText) requireView(view, R.id.et_password),
                (LinearLayout) requireView(view, R.id.layout_code),
                (ClearEditText) requireView(view, R.id.et_phone),
                (ClearEditText) requireView(view, R.id.et_code),
                (TextView) requireView(view, R.id.tv_get_code),
                (Button) requireView(view, R.id.btn_login),
                (TextView) requireView(view, R.id.tv_one_click),
                (TextView) requireView(view, R.id.tv_wechat),
                (TextView) requireView(view, R.id.tv_register),
                (TextView) requireView(view, R.id.tv_forget_pwd),
                (TextView) requireView(view, R.id.tv_agreement),
                (TextView) requireView(view, R.id.tv_privacy));
        setContentView(binding.getRoot());
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));

        binding.imgBack.setOnClickListener(this);
        binding.tvPasswordLogin.setOnClickListener(this);
        binding.tvCodeLogin.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvOneClick.setOnClickListener(this);
        binding.tvWechat.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        // Starts on the password form and sets codeLogin to false, which the login button reads to
        // pick its path.
        showCodeLogin(false);

        // Any successful login closes this screen; a token posted on "login_band" (the account
        // setup after a one-tap login was skipped) is saved and then posted as a login.
        LiveEventBus.get("login_tag", LoginEventBean.class).observe(this, new EventObserver(this));
        LiveEventBus.get("login_band", OauthToken.class).observe(this, LoginTokenObserver.INSTANCE);

        // The environment check result arrives at AccelerateTokenListener.
        tokenResultListener = new AccelerateTokenListener(this);
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        // The check answers asynchronously; until its listener says otherwise, aliPhoneAuthEnabled
        // stays true and one-tap login can be tried.
        authHelper.checkEnvAvailable(2);

        // AgreementObserver handles the answer; showAgreement later reads TTApplication.agreement
        // and shows a message while it holds no entry of the asked type.
        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                .getAgreement()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AgreementObserver(this));
    }

    // Looks up a child view of the inflated layout and fails when the layout lacks it
    private static View requireView(View root, int id) {
        // findChildViewById searches the root's descendants for the id.
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    /** Shows the SMS-code form (true) or the password form (false), and marks its tab. */
    public final void showCodeLogin(boolean code) {
        // Stored first so a login click reads the form that is actually shown.
        codeLogin = code;
        binding.layoutCode.setVisibility(code ? View.VISIBLE : View.GONE);
        binding.layoutPassword.setVisibility(code ? View.GONE : View.VISIBLE);
        // The shown tab gets theme red and the other tab dark grey.
        int selected = getResources().getColor(R.color.theme_red);
        int normal = getResources().getColor(android.R.color.darker_gray);
        binding.tvCodeLogin.setTextColor(code ? selected : normal);
        binding.tvPasswordLogin.setTextColor(code ? normal : selected);
    }

    @Override
    public void onClick(View view) {
        // Ids without a case are ignored.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_password_login:
                showCodeLogin(false);
                break;
            case R.id.tv_code_login:
                showCodeLogin(true);
                break;
            case R.id.tv_get_code: {
                // Only a registered number gets a code: LoginCheckCallback starts the countdown
                // and sends it, or offers registration.
                String phone = binding.etPhone.getText().toString();
                // Empty and malformed numbers are rejected locally, each with its own message,
                // before any request is made.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showMessage("请输入手机号码");
                } else if (!StringUtils.isValidPhone(phone)) {
                    ToastUtil.showMessage("手机号格式不正确");
                } else {
                    // The check runs on the io scheduler and is answered on the main thread, where
                    // LoginCheckCallback may touch the views.
                    CacheRetrofitClient.getInstance(this).create(ApiService.class)
                            .checkPhone(phone)
                            .subscribeOn(RxSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LoginCheckCallback(this));
                }
                break;
            }
            case R.id.btn_login:
                // codeLogin, set by showCodeLogin, decides which form's fields are sent.
                if (codeLogin) {
                    loginWithCode();
                } else {
                    loginWithPassword();
                }
                break;
            case R.id.tv_one_click:
                loginOneClick();
                break;
            case R.id.tv_wechat:
                loginWechat();
                break;
            case R.id.tv_register: {
                Intent intent = new Intent(this, SendMsCodeActivity.class);
                // Type 1 opens SendMsCodeActivity for registration; the forgotten-password case
                // below opens it with 0.
                intent.putExtra("Type", 1);
                startActivity(intent);
                break;
            }
            case R.id.tv_forget_pwd: {
                Intent intent = new Intent(this, SendMsCodeActivity.class);
                intent.putExtra("Type", 0);
                startActivity(intent);
                break;
            }
            case R.id.tv_agreement:
                // The type strings are matched against each agreement item's type in
                // showAgreement.
                showAgreement("用户协议", "1");
                break;
            case R.id.tv_privacy:
                showAgreement("隐私政策", "2");
                break;
        }
    }

    /** Account and password: a password-grant token request, answered to LoginTokenCallback. */
    public final void loginWithPassword() {
        String account = binding.etAccount.getText().toString();
        String password = binding.etPassword.getText().toString();
        // The checks run in order, so an empty account is reported before an empty password, and
        // neither case sends a request.
        if (StringUtils.isEmpty(account)) {
            ToastUtil.show("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "password");
        builder.add("username", account);
        // Only the value returned by PasswordUtils.encrypt is sent, never the typed text.
        builder.add("password", PasswordUtils.encrypt(password));
        builder.add("scope", "all");
        builder.add("tenantId", "000000");
        // Shown only after both checks pass, so a rejected form never raises the loading
        // indicator.
        showLoading("登录中...");
        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                .requestOauthToken(builder.build())
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginTokenCallback(this));
    }

    /** Phone and SMS code: a captcha-grant token request, answered to WechatLoginObserver. */
    public final void loginWithCode() {
        String phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        // Unlike the get-code step there is no separate empty check here; the number only has to
        // pass isValidPhone.
        if (!StringUtils.isValidPhone(phone)) {
            ToastUtil.show("手机号码格式不正确");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        // Captcha grant with type phone; it uses requestToken rather than the requestOauthToken
        // call that the password login uses.
        builder.add("grant_type", "captcha");
        builder.add("type", "phone");
        builder.add("phone", phone);
        builder.add("code", code);
        builder.add("scope", "all");
        builder.add("tenantId", "000000");
        showLoading("登录中...");
        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                .requestToken(builder.build())
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WechatLoginObserver(this));
    }

    /**
     * WeChat: the WeChat sign-in's code in a social-grant token request, answered to
     * WechatLoginObserver, which sends a WeChat user with no bound phone to bind one.
     */
    public final void loginWechat() {
        // The loading indicator goes up before WeChat sign-in starts; the token request is built
        // only when WechatAuth hands back a code.
        showLoading("登录中...");
        WechatAuth.authorize(this, code -> {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("grant_type", "social");
            builder.add("source", "WECHAT_OPEN");
            builder.add("code", code);
            builder.add("scope", "all");
            builder.add("tenantId", "000000");
            CacheRetrofitClient.getInstance(this).create(ApiService.class)
                    .requestToken(builder.build())
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WechatLoginObserver(this));
        });
    }

    /**
     * Opens the one-tap authorisation page; LoginTokenResultListener receives its token. Without a
     * usable environment the user is asked to log in another way.
     */
    public final void loginOneClick() {
        // Cleared by the environment check; while it is false no authorisation page is requested.
        if (!aliPhoneAuthEnabled) {
            ToastUtil.show("当前环境不支持一键登录，请使用其他方式登录");
            return;
        }
        // The page title and both privacy entries are set again on every attempt, before the
        // listener swap.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavText("一键登录")
                .setAppPrivacyOne("《用户协议》", "https://portal.example/statement")
                .setAppPrivacyTwo("《隐私政策》", "https://portal.example/Privacy")
                .create());
        // Replaces the environment listener both in the field and in authHelper, so the page's
        // result reaches LoginTokenResultListener.
        tokenResultListener = new LoginTokenResultListener(this);
        authHelper.setAuthListener(tokenResultListener);
        authHelper.getLoginToken(this, 5000);
        showLoading("正在唤起授权页");
    }

    /**
     * Shows the agreement text of the given type from TTApplication.agreement ("1" user agreement,
     * "2" privacy policy).
     */
    public final void showAgreement(String title, String type) {
        // Read at call time, so agreements that arrive after onCreate are still found.
        AgreementResBean agreement = TTApplication.agreement;
        if (agreement != null && agreement.getData() != null) {
            for (AgreementResBean.DataBean item : agreement.getData()) {
                // type is the receiver of equals, so an item with a null type is skipped rather
                // than throwing.
                if (type.equals(item.getType())) {
                    Intent intent = new Intent(this, AgreementActivity.class);
                    intent.putExtra("title", title);
                    // The content extra carries the item's getTest value.
                    intent.putExtra("content", item.getTest());
                    startActivity(intent);
                    // Stops at the first match, so a later item of the same type is never shown.
                    return;
                }
            }
        }
        // Reached when no agreements are loaded or none has the asked type.
        ToastUtil.show("协议内容加载中，请稍后再试");
    }

    /**
     * Exchanges the one-tap carrier token for a session: a mobile-grant token request, answered
     * to LoginObserver, which then checks the account.
     */
    public static void loginWithAccessToken(LoginActivity activity, String token) {
        // Static and given the activity explicitly; a null activity fails here, before any request
        // is built.
        Objects.requireNonNull(activity);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "mobile");
        // The carrier token goes in the AccessToken field of a mobile grant, sent through the same
        // requestOauthToken call as the password login.
        builder.add("AccessToken", token);
        builder.add("scope", "all");
        builder.add("tenantId", "000000");
        CacheRetrofitClient.getInstance(activity).create(ApiService.class)
                .requestOauthToken(builder.build())
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginObserver(activity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvGetCode.
        if (disposable != null) {
            disposable.stop();
        }
    }
}
