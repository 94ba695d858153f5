/*
 * Receives the one-tap login token result for LoginActivity, and both callbacks hide loading
 * first. A failure closes the auth page and detaches the listener. A success with code 600000
 * passes the token to LoginActivity.loginWithAccessToken and then detaches. Code 600001 is only
 * logged.
 */
package v4;

import android.util.Log;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.alvitra.ttcloudapp.activity.LoginActivity;

public class LoginTokenResultListener implements TokenResultListener {

    public final LoginActivity loginActivity;

    public LoginTokenResultListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTokenFailed(final String ret) {
        Log.e("MeFragment", "获取token失败：" + ret);
        loginActivity.hideLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if ("700000".equals(tokenRet.getCode())) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These two calls sit outside the try, so they run even when the failure string does not
        // parse.
        loginActivity.authHelper.quitLoginPage();
        loginActivity.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String ret) {
        loginActivity.hideLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if ("600001".equals(tokenRet.getCode())) {
                Log.i("MeFragment", "唤起授权页成功：" + ret);
            }

            if ("600000".equals(tokenRet.getCode())) {
                Log.i("MeFragment", "获取token成功");
                LoginActivity.loginWithAccessToken(loginActivity, tokenRet.getToken());
                // Other success codes keep this listener attached, so further results from the
                // helper still arrive here.
                loginActivity.authHelper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
