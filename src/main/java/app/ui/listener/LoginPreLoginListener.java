/*
 * Logs the outcome of the one-tap login pre-fetch under the tag "MeFragment" and does nothing
 * else. The activity passed to the constructor is not kept.
 */
package app.ui.listener;

import android.util.Log;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.alvitra.ttcloudapp.activity.LoginActivity;

/**
 * 一键登录预取号监听
 */
public class LoginPreLoginListener implements PreLoginResultListener {
    public LoginPreLoginListener(LoginActivity loginActivity) {
        super();
    }

    @Override
    public void onTokenSuccess(String vendor) {
        Log.e("MeFragment", "预取号成功: " + vendor);
    }

    @Override
    public void onTokenFailed(String vendor, String ret) {
        // The failure log prints only ret; vendor is not included.
        Log.e("MeFragment", "预取号失败：" + ", " + ret);
    }
}
