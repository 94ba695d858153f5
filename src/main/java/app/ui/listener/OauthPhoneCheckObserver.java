/*
 * RxJava observer for the phone check request. Each PhoneCheckRes it receives has its data's exist
 * flag passed to SendMsCodeActivity.handleCheckResult along with the activity, and a failed
 * request shows a network toast. Subscription and completion do nothing.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.PhoneCheckRes;

import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class OauthPhoneCheckObserver implements Observer {
    public final SendMsCodeActivity activity;

    public OauthPhoneCheckObserver(SendMsCodeActivity activity) {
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
        // The cast assumes the stream emits PhoneCheckRes. Any other type throws
        // ClassCastException here.
        PhoneCheckRes response = (PhoneCheckRes) t;
        // Same handling as PhoneExistObserver, but here the flag sits inside data, and a null data
        // throws.
        SendMsCodeActivity.handleCheckResult(activity, response.getData().isExist());
    }
}
