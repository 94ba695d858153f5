/*
 * Handles the password reset reply: success shows a toast and returns to the login screen, and
 * failure shows the server message. Loading is hidden in onNext and again in onComplete or
 * onError.
 */
package app.ui.listener;

import android.content.Intent;

import com.alvitra.ttcloudapp.activity.ForgetPwdActivity;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class ResetPwdObserver implements Observer {
    public final ForgetPwdActivity activity;

    public ResetPwdObserver(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        ToastUtil.show("网络出错：" + e.getMessage());
    }

    @Override
    public void onNext(Object t) {
        ResponseBean response = (ResponseBean) t;
        // Hidden here too, before any navigation, so the indicator does not wait for onComplete.
        activity.hideLoading();

        if (response.isSuccess()) {
            ToastUtil.show("修改成功");
            Intent intent = new Intent(activity, LoginActivity.class);
            // 清除任务栈中登录页之上的界面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

}
