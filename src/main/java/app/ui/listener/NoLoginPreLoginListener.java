/*
 * Logs one-tap pre-fetch success and failure for the no-login screen under the tag "MeFragment".
 * The activity argument is not stored, and no other action is taken.
 */
package app.ui.listener;

import android.util.Log;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.alvitra.ttcloudapp.activity.NoLoginActivity;

/**
 * 一键登录预取号监听
 */
public class NoLoginPreLoginListener implements PreLoginResultListener {
    public NoLoginPreLoginListener(NoLoginActivity activity) {
        super();
    }

    @Override
    public void onTokenSuccess(String s) {
        Log.e("MeFragment", "预取号成功: " + s);
    }

    @Override
    public void onTokenFailed(String s, String s1) {
        Log.e("MeFragment", "预取号失败：" + ", " + s1);
    }
}
