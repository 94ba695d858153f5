package app.ui.listener;

import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.util.ToastUtil;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import j5.s_2;
import l5.b_2;
import z6.t_2;

/**
 * Handles the reply to the verification-code check. On success it logs in straight away with the
 * phone number and code the user typed.
 */
public class SendCodeSubscriber implements s_2 {
    public final SendMsCodeActivity activity;

    public SendCodeSubscriber(SendMsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(b_2 d) {

    }

    @Override
    public void onNext(Object o) {
        ResponseBean responseBean = (ResponseBean) o;
        if (responseBean.isSuccess()) {
            // 执行登录
            t_2.a_2 builder = new t_2.a_2();
            // These six form fields make up the captcha-grant token request. The tenant id is a
            // fixed literal, not a user input.
            builder.a("grant_type", "captcha");
            builder.a("type", "phone");
            builder.a("phone", activity.binding.etPhone.getText().toString());
            builder.a("code", activity.binding.etCode.getText().toString());
            builder.a("scope", "all");
            builder.a("tenantId", "000000");
            t_2 requestBody = builder.b();
            CacheRetrofitClient.getInstance(activity).create(ApiService.class)
                    .requestToken(requestBody)
                    .subscribeOn(e6.a_2.b)
                    .observeOn(k5.a_2.a())
                    .subscribe(new SendCodeTokenCallback(activity));
        } else {
            // A failed reply only shows the server message. Here the loading indicator is hidden
            // only in onError.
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
