/*
 * Takes the token from the SMS-code login, saves the session, attaches the typed phone to the
 * token and fetches the user info. BindUserInfoCallback then turns that reply into either profile
 * setup or a finished login.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.util.CommonUtils;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
public class SendCodeTokenCallback extends BaseObserver {
    public final SendMsCodeActivity activity;

    public SendCodeTokenCallback(SendMsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OauthToken oauthToken = (OauthToken) o;
        CommonUtils.saveUserSession(oauthToken);
        // The phone is added after the session is saved; the token carrying it is what
        // BindUserInfoCallback forwards to SettingUserActivity.
        oauthToken.setPhone(activity.binding.phoneEditText.getText().toString());
        // 获取登录用户信息
        CacheRetrofitClient.getInstance(activity).create(ApiService.class)
                .getUserInfo()
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindUserInfoCallback(activity, oauthToken));
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
