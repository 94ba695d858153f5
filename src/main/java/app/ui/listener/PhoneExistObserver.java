/*
 * Passes the server's answer on whether a phone number is already registered to
 * SendMsCodeActivity.handleCheckResult, which decides the next step. A network error only shows a
 * toast, and no loading indicator is touched here.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class PhoneExistObserver implements Observer {
    public final SendMsCodeActivity activity;

    public PhoneExistObserver(SendMsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showError("网络不好，请重试！");
    }

    @Override
    public void onNext(Object t) {
        ResponseBean response = (ResponseBean) t;
        // Only isExist is read; the success flag and message are not checked.
        SendMsCodeActivity.handleCheckResult(activity, response.isExist());
    }

}
