/*
 * First step of sending an SMS code for a new phone number on ChangePhoneActivity; the reply tells
 * whether the number is already registered. If it is, a toast ends the flow. Otherwise a countdown
 * starts on binding.subtitle and is stored on the activity. A code request for binding.field's
 * text is then sent, and SendCodeObserver handles its reply.
 */
package app.ui.listener;

import android.widget.EditText;

import com.alvitra.ttcloudapp.activity.ChangePhoneActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.prefs.CodeCountdown;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class PhoneCheckObserver extends BaseObserver {

    public final ChangePhoneActivity activity;

    public PhoneCheckObserver(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onResponse(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.isExist()) {
            ToastUtil.showToast("新号码已注册！");
        } else {
            // The countdown starts before the SMS request goes out, so it runs whatever the send
            // result.
            activity.disposable = new CodeCountdown(activity.binding.subtitle);
            activity.disposable.start2();
            // The request runs on the io scheduler, and its reply is delivered on the main thread
            // because SendCodeObserver touches views.
            CacheRetrofitClient.getInstance(activity)
                    .create(ApiService.class)
                    .sendSmsCode(((EditText) activity.binding.field).getText().toString())
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendCodeObserver(activity));
        }
    }

    /**
     * Left empty, so this observer never hides a loading indicator.
     */
    @Override
    public void onComplete() {

    }
}
