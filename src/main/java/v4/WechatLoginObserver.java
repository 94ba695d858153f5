package v4;

import app.network.BaseObserver;
import app.util.CommonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.LoginActivity;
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
        super.onError(e);
        loginActivity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(OauthToken item) {
        // The session is saved before "login_tag" is posted, so subscribers see it already stored.
        CommonUtils.saveUserSession(item);
        LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功"));
        // Closes the login screen once the event is out.
        loginActivity.finish();
    }

    @Override
    public void onComplete() {
        loginActivity.hideLoading();
    }
}
