/*
 * Handles the reply to checking an SMS code and sends the user on with the phone number and code
 * they typed. The position given at construction picks the target: 0 opens password reset, 1 opens
 * registration, and any other value does nothing on success. A failure reported in the response
 * shows its message.
 */
package app.ui.listener;

import android.content.Intent;

import com.alvitra.ttcloudapp.activity.ForgetPwdActivity;
import com.alvitra.ttcloudapp.activity.RegisterActivity;
import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.network.BaseObserver;
import app.util.ToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;
public class VerifyMobileObserver extends BaseObserver {
    public final SendMsCodeActivity activity;
    /**
     * Flow selector: 0 for password reset, 1 for registration.
     */
    public final int position;

    public VerifyMobileObserver(SendMsCodeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object t) {
        ResponseBean response = (ResponseBean) t;
        if (response.isSuccess()) {
            if (position == 0) {
                Intent intent = new Intent(activity, ForgetPwdActivity.class);
                // Both values are read from the input fields when the reply arrives, so they
                // reflect the fields at that moment.
                intent.putExtra("phone", activity.binding.phoneEditText.getText().toString());
                intent.putExtra("code", activity.binding.codeEditText.getText().toString());
                activity.startActivity(intent);
            }
            if (position == 1) {
                Intent intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("phone", activity.binding.phoneEditText.getText().toString());
                intent.putExtra("code", activity.binding.codeEditText.getText().toString());
                activity.startActivity(intent);
            }
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

}
