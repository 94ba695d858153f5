/*
 * Handles the phone-existence check on the login screen. A registered number starts the code
 * countdown on the get-code view and requests an SMS code for the typed phone, passing the reply
 * to SmsCodeObserver. An unregistered number shows a notice and opens SendMsCodeActivity with Type
 * 1.
 */
package app.ui.listener;

import v4.SmsCodeObserver;
import android.content.Intent;

import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.widght.ClearEditText;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.prefs.CodeCountdown;
import app.util.ToastUtil;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
public class LoginCheckCallback extends BaseObserver {
    public final LoginActivity activity;

    public LoginCheckCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ResponseBean responseBean = (ResponseBean) o;
        if (responseBean.isExist()) {
            // The countdown is stored on the activity's disposable field, so the activity keeps
            // the handle after this callback returns; it starts before the request is sent.
            activity.disposable = new CodeCountdown(activity.binding.tvGetCode);
            activity.disposable.start2();
            CacheRetrofitClient.getInstance(activity).create(ApiService.class)
                    .sendSmsCode(((ClearEditText) activity.binding.etPhone).getText().toString())
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SmsCodeObserver(activity));
        } else {
            ToastUtil.showInfo("您还未注册，请注册");
            Intent intent = new Intent(activity, SendMsCodeActivity.class);
            intent.putExtra("Type", 1);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
