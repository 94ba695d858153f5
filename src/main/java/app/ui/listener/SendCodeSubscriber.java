/*
 * Handles the SMS-code verification reply on SendMsCodeActivity. On success it builds a
 * captcha-grant token form from the typed phone and code and requests a token, whose reply goes to
 * SendCodeTokenCallback. On a failed reply or a network error it hides the loading indicator and
 * shows a message.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.util.ToastUtil;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.FormBody;
public class SendCodeSubscriber implements Observer {
    public final SendMsCodeActivity activity;

    public SendCodeSubscriber(SendMsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        ResponseBean responseBean = (ResponseBean) o;
        if (responseBean.isSuccess()) {
            // 执行登录
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("grant_type", "captcha");
            builder.add("type", "phone");
            // Phone and code are read from the inputs again at this moment, so the current field
            // contents are what gets sent.
            builder.add("phone", activity.binding.phoneEditText.getText().toString());
            builder.add("code", activity.binding.codeEditText.getText().toString());
            builder.add("scope", "all");
            builder.add("tenantId", "000000");
            FormBody requestBody = builder.build();
            // The loading indicator stays up through this chained request; SendCodeTokenCallback
            // hides it when the token call completes.
            CacheRetrofitClient.getInstance(activity).create(ApiService.class)
                    .requestToken(requestBody)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendCodeTokenCallback(activity));
        } else {
            // A failed reply only shows the server message. Here the loading indicator is hidden
            // as well, since no token request follows.
            activity.hideLoading();
            ToastUtil.showMessage(responseBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        ToastUtil.showError("失败，请重试！");
    }

    @Override
    public void onComplete() {

    }
}
