/*
 * Decides where a login goes after the user-info reply on LoginActivity. With an empty account it
 * has LoginActivity observe "login_tag" through an EventObserver, so a later successful event
 * finishes it, and then opens SettingUserActivity with the token. With an account it posts that
 * event at once. A successful reply then closes the auth login page; a failed one only leads to
 * the loading indicator being hidden on completion.
 */
package app.ui.listener;

import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.SettingUserActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.UserInfoResponse;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;

import app.network.BaseObserver;
import app.prefs.StringUtils;
import io.reactivex.rxjava3.disposables.Disposable;
public class LoginUserInfoCallback extends BaseObserver {
    public final LoginActivity activity;
    public final OauthToken token;

    public LoginUserInfoCallback(LoginActivity activity, OauthToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(Object o) {
        UserInfoResponse userInfoResponse = (UserInfoResponse) o;
        if (userInfoResponse.getSuccess()) {
            // 如果用户信息为空，跳到信息页面，不为空直接登录
            if (StringUtils.isEmpty(userInfoResponse.getData().getAccount())) {
                LiveEventBus.get("login_tag", LoginEventBean.class).observe(activity, new EventObserver(activity));
                Intent intent = new Intent(activity, SettingUserActivity.class);
                intent.putExtra("data",token);
                activity.startActivity(intent);
            } else {
                LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功"));
            }
            activity.authHelper.quitLoginPage();
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
