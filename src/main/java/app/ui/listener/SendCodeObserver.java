/*
 * Reports the outcome of the SMS code request made from ChangePhoneActivity. Success toasts that
 * the code was sent and raises the keyboard on binding.input. Failure toasts a retry message. As a
 * plain Observer it also handles network errors with its own toast.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.ChangePhoneActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.widght.ClearEditText;
import app.prefs.StringUtils;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class SendCodeObserver implements Observer {

    public final ChangePhoneActivity activity;

    public SendCodeObserver(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.isSuccess()) {
            ToastUtil.showToast("验证码已发送");
            StringUtils.showKeyboard(activity, (ClearEditText) activity.binding.input);
        } else {
            ToastUtil.showToast("验证发送失败，请稍后再试");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showError("网络错误，请重试");
    }

    @Override
    public void onComplete() {

    }
}
