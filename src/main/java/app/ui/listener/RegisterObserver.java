/*
 * Handles the registration reply on RegisterActivity and, on code 200, logs the new user straight
 * in. It builds a password-grant form from the typed username and the PasswordUtils-encrypted
 * password. It then requests an OAuth token and hands the reply to AutoLoginObserver. Any other
 * code shows a fixed failure toast instead of the server message.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.RegisterActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.FormBody;
import app.util.PasswordUtils;
import app.util.ToastUtil;
public class RegisterObserver extends BaseObserver {
    public final RegisterActivity activity;

    public RegisterObserver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onResponse(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.getCode() == 200) {
            // The loading text changes to show that a login request follows.
            activity.showLoading("成功，登录中...");
            FormBody.Builder builder = new FormBody.Builder();
            // Token form fields are grant type, username, encrypted password, scope "all" and a
            // fixed tenantId.
            builder.add("grant_type", "password");
            builder.add("username", activity.binding.editUser.getText().toString());
            builder.add("password", PasswordUtils.encrypt(activity.binding.editPassword.getText().toString()));
            builder.add("scope", "all");
            builder.add("tenantId", "000000");
            FormBody body = builder.build();
            // The token request runs on the io scheduler, and its reply is observed on the main
            // thread.
            CacheRetrofitClient.getInstance(activity)
                    .create(ApiService.class)
                    .requestOauthToken(body)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AutoLoginObserver(activity));
        } else {
            ToastUtil.showToast("注册失败");
        }
    }

    @Override
    public void onComplete() {
        // Hides loading when this registration stream completes; the token request started above
        // is a separate stream.
        activity.hideLoading();
    }
}
