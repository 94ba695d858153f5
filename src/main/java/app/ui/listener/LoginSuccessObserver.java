/*
 * Handles the user-info reply in NoLoginActivity after an OAuth token was obtained. On success
 * with a blank account it opens SettingUserActivity, carrying the token. When an account is
 * present, it posts a LoginEventBean tagged "wechat" on the "login_tag" bus and finishes. A failed
 * reply changes nothing here beyond hiding the loading indicator on completion.
 */
package app.ui.listener;

import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.NoLoginActivity;
import com.alvitra.ttcloudapp.activity.SettingUserActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.UserInfoResponse;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;
import app.network.BaseObserver;
import app.prefs.StringUtils;
import io.reactivex.rxjava3.disposables.Disposable;
public class LoginSuccessObserver extends BaseObserver {
    public final NoLoginActivity activity;
    public final OauthToken token;

    public LoginSuccessObserver(NoLoginActivity activity, OauthToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onResponse(Object obj) {
        UserInfoResponse response = (UserInfoResponse) obj;
        if (response.getSuccess()) {
            if (StringUtils.isBlank(response.getData().getAccount())) {
                Intent intent = new Intent(activity, SettingUserActivity.class);
                // The OAuth token travels to the next screen as the "data" extra.
                intent.putExtra("data", token);
                activity.startActivity(intent);
            } else {
                LiveEventBus.get("login_tag")
                        .post(new LoginEventBean(true, "wechat", "登录成功"));
                activity.finish();
            }
            // Runs after either branch, so the login page closes even while account setup is still
            // pending.
            activity.authHelper.quitLoginPage();
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
