/*
 * Checks the new password on the activity's form and shows inline errors. When the password
 * passes, it posts the reset through the cached Retrofit client and hands the result to
 * ResetPwdObserver.
 */
package v4;

import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.activity.ForgetPwdActivity;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.rx.RxSchedulers;
import app.ui.listener.ResetPwdObserver;
import app.util.PasswordUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Submit of the new password: both entries must match and follow the password rule, then the
 * password is reset for the phone with its verified SMS code.
 */
public final class ResetPasswordClickListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;
    public final String phone;
    public final String code;

    public ResetPasswordClickListener(ForgetPwdActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The casts show which binding fields are used: subtitle and renderView hold the two
        // password entries, and loading and seekBar are their error labels.
        String password = ((PasswdEditText) activity.binding.subtitle).getText().toString();
        if (!StringUtils.isValidPassword(password)) {
            ((TextView) activity.binding.loading).setText("密码格式：8-16位数字、字母或符号的任意组合");
            return;
        }
        ((TextView) activity.binding.loading).setText("");
        if (!password.equals(((PasswdEditText) activity.binding.renderView).getText().toString())) {
            ((TextView) activity.binding.seekBar).setText("您输入的密码与第一次不相符");
            return;
        }
        ((TextView) activity.binding.seekBar).setText("");
        activity.showLoading("提交中...");
        // Only the encrypted password is sent, together with the phone and code given at
        // construction; the call runs on RxSchedulers.io and reports on the main thread, where the
        // observer can touch views.
        CacheRetrofitClient.getInstance(activity).create(ApiService.class)
                .resetPassword(phone, code, PasswordUtils.encrypt(password))
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetPwdObserver(activity));
    }
}
