/*
 * Reacts to the password change response: code 200 deletes every stored user record, posts a
 * logout on "out_login", opens the login screen and closes both the change-password and settings
 * screens, while any other code only shows a failure toast. onComplete hides the loading view.
 */
package app.ui.listener;

import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.ChangePwdActivity;
import com.alvitra.ttcloudapp.activity.LoginActivity;
import com.alvitra.ttcloudapp.activity.SettingActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.network.BaseObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class ChangePwdObserver extends BaseObserver {

    public final ChangePwdActivity activity;

    public ChangePwdObserver(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object bean) {
        ResponseBean response = (ResponseBean) bean;
        if (response.getCode() == 200) {
            TTApplication.daoSession.userEntityDao.deleteAll();
            LiveEventBus.get("out_login").post("已退出"); 
            ToastUtil.show("修改成功，请重新登录！");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            // Reads the static settings instance, which must be set when this runs or the call
            // throws.
            SettingActivity.instance.finish();
        } else {
            ToastUtil.show("修改失败");
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
