/*
 * Reacts to the one-tap token result on the no-login screen. A success result with code 600000
 * passes the token to NoLoginActivity.loginWithToken and detaches the listener; other success
 * codes are only logged. On failure, any code except 700000 opens the login screen and finishes
 * this one. Every failure then closes the auth page and detaches the listener.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.NoLoginActivity;

/**
 * 一键登录接口监听
 */
public class NoLoginTokenListener implements TokenResultListener {
    public final NoLoginActivity activity;

    public NoLoginTokenListener(NoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(String s) {
        Log.e("MeFragment", "获取token失败：" + s);
        activity.hideLoading();
        try {
            TokenRet ret = TokenRet.fromJson(s);
            // If the JSON cannot be parsed, the exception is caught and printed and the screen is
            // not switched. The two authHelper calls after the catch still run.
            if (!"700000".equals(ret.getCode())) {
                //跳转到登录页
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.authHelper.quitLoginPage();
        activity.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String s) {
        activity.hideLoading();
        try {
            TokenRet ret = TokenRet.fromJson(s);
            // Both codes are checked separately against the same parsed result, and only 600000
            // leads to a login.
            if ("600001".equals(ret.getCode())) {
                Log.i("MeFragment", "唤起授权页成功：" + s);
            }
            if ("600000".equals(ret.getCode())) {
                Log.i("MeFragment", "获取token成功：" + s);
                NoLoginActivity.loginWithToken(activity, ret.getToken());
                activity.authHelper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
