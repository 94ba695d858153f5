/*
 * Handles the result of an automatic login started from the register screen. Success stores the
 * returned token session, posts a successful wechat login event on the "login_tag" channel and
 * opens the main screen. An error hides the loading view, shows a toast and opens the login screen
 * with CLEAR_TOP. onComplete only hides the loading view.
 */
package app.ui.listener;

import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.RegisterActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;

import app.network.BaseObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.CommonUtils;
import app.util.ToastUtil;

public class AutoLoginObserver extends BaseObserver {

    public final RegisterActivity activity;

    public AutoLoginObserver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object bean) {
        // The cast assumes the stream emits an OauthToken; any other type throws
        // ClassCastException here.
        OauthToken response = (OauthToken) bean;
        CommonUtils.saveUserSession(response);
        LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功")); 
        Intent intent = new Intent(activity, MainActivity.class);
        // SINGLE_TOP reuses the main screen if it is already on top instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        ToastUtil.showInfo("自动登录失败，请手动登录！");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
