/*
 * Presents a phone-number login screen with a cancel and a login button. onCreate resolves both
 * buttons, builds the binding and gives each a NoLoginClickListener told apart by code 0 or 1. It
 * also prepares a PhoneNumberAuthHelper with a token listener, logging, SDK info and an
 * environment check. loginWithToken posts a token as a form to the OAuth token request off the
 * main thread and passes the reply to NoLoginObserver on the main thread.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import okhttp3.FormBody;
import v4.NoLoginAccelerateTokenListener;
import v4.NoLoginClickListener;
import app.ui.listener.NoLoginObserver;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.databinding.ActivityNoLoginBinding;

import java.util.Objects;

public class NoLoginActivity extends BaseActivity {

  public static final int DEFAULT_CODE = 0;

  public ActivityNoLoginBinding binding;

  public PhoneNumberAuthHelper authHelper;
  public TokenResultListener tokenResultListener;

  public boolean loginEnabled = true;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(this).inflate(R.layout.activity_no_login, null, false);
    // id of the view currently looked up, reported if it is missing
    int missingId = R.id.tv_cancel;
    TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
    if (tvCancel != null) {
      missingId = R.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(view, R.id.tv_login);
      if (tvLogin != null) {
        // Built only when both buttons are found. Otherwise the throw below reports the missing
        // one through missingId.
        binding = new ActivityNoLoginBinding((LinearLayout) view, tvCancel, tvLogin);
        setContentView(binding.getRoot());
        binding.tvCancel.setOnClickListener(new NoLoginClickListener(this, DEFAULT_CODE));
        // Created before getInstance because the helper receives it there.
        tokenResultListener = new NoLoginAccelerateTokenListener(this);
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        // The environment check is requested during setup, before the login button gets its
        // listener.
        authHelper.checkEnvAvailable(2);
        binding.tvLogin.setOnClickListener(new NoLoginClickListener(this, DEFAULT_CODE + 1));
        return;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public static void loginWithToken(NoLoginActivity activity, String token) {
    // Throws NullPointerException on a null activity before any request is built.
    Objects.requireNonNull(activity);
    FormBody.Builder builder = new FormBody.Builder();
    // Form fields are grant_type "mobile", the token under AccessToken, scope "all" and a fixed
    // tenantId.
    builder.add("grant_type", "mobile");
    builder.add("AccessToken", token);
    builder.add("scope", "all");
    builder.add("tenantId", "000000");
    FormBody request = builder.build();

    // The activity supplies the client context and the NoLoginObserver that handles the token
    // reply on the main thread.
    CacheRetrofitClient.getInstance(activity).create(ApiService.class).requestOauthToken(request)
        .subscribeOn(RxSchedulers.io)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NoLoginObserver(activity));
  }
}
