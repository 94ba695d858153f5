/*
 * Finishes a WeChat login for LoginActivity from the OauthToken reply. The session is saved first
 * in every case. A token with a phone posts a successful login on login_tag and finishes the
 * activity, while one without a phone opens the phone-binding screen. Loading is hidden on both
 * complete and error.
 */
package v4;

import android.content.Intent;

import app.network.BaseObserver;
import app.prefs.StringUtils;
import app.util.CommonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;

import io.reactivex.rxjava3.disposables.Disposable;
public class WechatLoginObserver extends BaseObserver<OauthToken> {
    public final LoginActivity loginActivity;

    public WechatLoginObserver(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs first and loading is hidden afterwards, because onComplete does not
        // follow an error.
        super.onError(e);
        loginActivity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(OauthToken item) {
        CommonUtils.saveUserSession(item);
        // A WeChat user with no bound phone binds one first, under this session; the binding
        // screen (SendMsCodeActivity type 2) then ends the login.
        if (StringUtils.isEmpty(item.getPhone())) {
            Intent intent = new Intent(loginActivity, SendMsCodeActivity.class);
            intent.putExtra("Type", 2);
            loginActivity.startActivity(intent);
            // In this branch LoginActivity stays open behind the binding screen.
            return;
        }
        LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功"));
        loginActivity.finish();
    }

    @Override
    public void onComplete() {
        loginActivity.hideLoading();
    }
}
