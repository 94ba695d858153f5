/*
 * Completes a token login on the login screen: it saves the session, posts a successful
 * "login_tag" event and closes the activity. The loading indicator is hidden on completion and
 * also on error, after the base error handling runs.
 */
package app.ui.listener;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;

import app.network.BaseObserver;
import app.util.CommonUtils;
import io.reactivex.rxjava3.disposables.Disposable;
public class LoginTokenCallback extends BaseObserver {
    public final LoginActivity activity;

    public LoginTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        CommonUtils.saveUserSession((OauthToken) o);
        LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功"));
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
