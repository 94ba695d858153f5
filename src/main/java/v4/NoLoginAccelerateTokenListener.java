/*
 * Handles the environment-check result for NoLoginActivity in the same way as the LoginActivity
 * version. A failure clears loginEnabled, which NoLoginClickListener reads to choose between
 * one-tap auth and opening LoginActivity. A success with code 600024 preloads the auth page
 * through NoLoginPreLoginListener.
 */
package v4;

import app.ui.listener.NoLoginPreLoginListener;
import android.util.Log;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.alvitra.ttcloudapp.activity.NoLoginActivity;

public class NoLoginAccelerateTokenListener implements TokenResultListener {

    public final NoLoginActivity noLoginActivity;

    public NoLoginAccelerateTokenListener(NoLoginActivity noLoginActivity) {
        this.noLoginActivity = noLoginActivity;
    }

    @Override
    public void onTokenFailed(String ret) {
        noLoginActivity.loginEnabled = false;
        Log.e("MeFragment", "checkEnvAvailable：" + ret);

    }

    @Override
    public void onTokenSuccess(final String ret) {
        try {
            Log.i("MeFragment", "checkEnvAvailable：" + ret);
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if ("600024".equals(tokenRet.getCode())) {
                noLoginActivity.authHelper.accelerateLoginPage(5000,new NoLoginPreLoginListener(noLoginActivity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
