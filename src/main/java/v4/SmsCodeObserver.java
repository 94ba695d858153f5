/*
 * Shows a toast saying whether the SMS verification code request succeeded, decided only by
 * isSuccess. Nothing is taken from the LoginActivity argument.
 */
package v4;

import app.network.BaseObserver;
import app.util.ToastUtil;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import io.reactivex.rxjava3.disposables.Disposable;
public class SmsCodeObserver extends BaseObserver<ResponseBean> {
    public SmsCodeObserver(LoginActivity loginActivity) {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ResponseBean item) {
        if(item.isSuccess()){
            ToastUtil.show("验证码已发送");
        }else{
            ToastUtil.show("获取验证码失败");
        }
    }

    @Override
    public void onComplete() {

    }
}
