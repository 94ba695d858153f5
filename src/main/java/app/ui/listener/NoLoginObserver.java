/*
 * Handles the token response of the no-login screen. The received token is stored as the user
 * session, then user info is fetched on the IO scheduler. The result is observed on the main
 * thread by LoginSuccessObserver together with the token. Errors show the error text, close the
 * one-tap page and hide loading, while completion only hides loading.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.NoLoginActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.util.CommonUtils;
import app.util.ToastUtil;

/**
 * 一键登录监听
 */
public class NoLoginObserver implements Observer {

    public final NoLoginActivity activity;

    public NoLoginObserver(NoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // The toast and the page close run before hideLoading here, so the page is closed while
        // loading is still shown.
        ToastUtil.show(e.toString());
        activity.authHelper.quitLoginPage();
        activity.hideLoading();
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        OauthToken token = (OauthToken) o;
        // The session is stored before the user-info request is built, so that request always
        // follows the save.
        CommonUtils.saveUserSession(token);
        CacheRetrofitClient.getInstance(activity)
                .create(ApiService.class)
                .getUserInfo()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSuccessObserver(activity, token));
    }

}
