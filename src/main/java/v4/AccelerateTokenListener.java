/*
 * Handles the result of the gateway auth environment check for LoginActivity. A failure clears the
 * activity's aliPhoneAuthEnabled flag. A success with code 600024 asks authHelper to preload the
 * login page, and LoginPreLoginListener receives that result.
 */
package v4;

import app.ui.listener.LoginPreLoginListener;
import android.util.Log;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.alvitra.ttcloudapp.activity.LoginActivity;

public class AccelerateTokenListener implements TokenResultListener {

    public final LoginActivity loginActivity;

    public AccelerateTokenListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTokenFailed(String ret) {
        loginActivity.aliPhoneAuthEnabled = false;
        Log.e("MeFragment", "checkEnvAvailable：" + ret);
    }

    @Override
    public void onTokenSuccess(final String ret) {
        try {
            Log.i("MeFragment", "checkEnvAvailable：" + ret);
            TokenRet tokenRet = TokenRet.fromJson(ret);
            // Other success codes, and a reply that fails to parse, leave the activity's state
            // unchanged.
            if ("600024".equals(tokenRet.getCode())) {
                loginActivity.authHelper.accelerateLoginPage(5000,new LoginPreLoginListener(loginActivity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
