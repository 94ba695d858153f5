/*
 * Click handler for NoLoginActivity, with behavior picked by kind: 0 closes the activity and any
 * other value starts a login. While loginEnabled is true, it configures the gateway auth page's
 * look and privacy links, installs a NoLoginTokenListener, requests a login token and shows
 * loading. Otherwise it detaches any auth listener, opens LoginActivity and finishes.
 * NoLoginAccelerateTokenListener clears loginEnabled when the environment check fails.
 */
package v4;

import app.ui.listener.NoLoginTokenListener;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.NoLoginActivity;

public final class NoLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final NoLoginActivity noLoginActivity;

    public NoLoginClickListener(NoLoginActivity noLoginActivity, int kind) {
        this.kind = kind;
        this.noLoginActivity = noLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NoLoginActivity activity = this.noLoginActivity;
                int defaultCode = NoLoginActivity.DEFAULT_CODE;
                activity.finish();
                return;

            // Every kind except 0 lands here, not only 1.
            default:
                NoLoginActivity hostActivity = this.noLoginActivity;
                if (hostActivity.loginEnabled) {
                    // The UI config is set before the token request, so the page opens with this
                    // look. The privacy box starts unchecked, the nav title reads one-tap login,
                    // and text sizes come from pixel dimension resources.
                    hostActivity.authHelper.setAuthUIConfig(new AuthUIConfig.Builder().setLogoImgDrawable(ContextCompat.getDrawable(hostActivity, R.mipmap.icon2)).setNavColor(hostActivity.getResources().getColor(R.color.white)).setNavTextColor(hostActivity.getResources().getColor(R.color.black)).setNavTextSizeDp(hostActivity.getResources().getDimensionPixelSize(R.dimen.qb_px_7)).setNavText("一键登录").setLightColor(true).setNavReturnImgHeight(20).setNavReturnImgWidth(20).setNavReturnImgDrawable(ContextCompat.getDrawable(hostActivity, R.mipmap.icon_back_black)).setLogBtnBackgroundDrawable(hostActivity.getResources().getDrawable(R.drawable.bg_login_button)).setPrivacyTextSize(hostActivity.getResources().getDimensionPixelSize(R.dimen.qb_px_5)).setPrivacyState(false).setAppPrivacyOne("《用户协议》", "https://portal.example/statement").setAppPrivacyTwo("《隐私政策》", "https://portal.example/Privacy").setWebViewStatusBarColor(hostActivity.getResources().getColor(R.color.white)).setWebNavColor(hostActivity.getResources().getColor(R.color.white)).setWebNavTextColor(hostActivity.getResources().getColor(R.color.black)).setAppPrivacyColor(hostActivity.getResources().getColor(R.color.black_normal), hostActivity.getResources().getColor(R.color.theme_red)).create());
                    // The listener is kept in the activity field as well as registered, so the
                    // activity and the helper share the same instance.
                    hostActivity.tokenResultListener = new NoLoginTokenListener(hostActivity);
                    hostActivity.authHelper.setAuthListener(hostActivity.tokenResultListener);
                    hostActivity.authHelper.getLoginToken(hostActivity, 5000);
                    hostActivity.showLoading("正在唤起授权页");
                    return;
                }
                // With the listener cleared, no listener of this activity stays registered with
                // the helper once it finishes.
                hostActivity.authHelper.setAuthListener(null);
                hostActivity.startActivity(new Intent(hostActivity, LoginActivity.class));
                hostActivity.finish();
                return;
        }
    }
}
