/*
 * Finishes an account logout from SettingActivity. On success it deletes every stored user row,
 * blanks the Blade-Auth preference, posts on the out_login bus channel and finishes the activity.
 * Otherwise it shows the server's message. Loading is hidden in onComplete.
 */
package v4;

import app.network.BaseObserver;
import app.prefs.SpUtils;
import app.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.SettingActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import io.reactivex.rxjava3.disposables.Disposable;
public class LogoutObserver extends BaseObserver<ResponseBean> {
    public final SettingActivity settingActivity;
    public LogoutObserver(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ResponseBean item) {
        if(item.isSuccess()){
            TTApplication.daoSession.userEntityDao.deleteAll();
            // The key is overwritten with an empty string rather than removed.
            SpUtils.getInstance().preferences.edit().putString("Blade-Auth", "").apply();
            LiveEventBus.get("out_login").post("已注销");
            settingActivity.finish();
        }else{
            ToastUtil.show(item.getMsg());
        }
    }

    @Override
    public void onComplete() {
        settingActivity.hideLoading();
    }
}
