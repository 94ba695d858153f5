package v4;

import android.content.Intent;

import app.network.BaseObserver;
import app.util.CommonUtils;
import app.util.ToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.SettingUserActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;

import io.reactivex.rxjava3.disposables.Disposable;
/**
 * Finishes account binding for SettingUserActivity and enters the main screen.
 */
public class BindAccountObserver extends BaseObserver<ResponseBean> {
    public final SettingUserActivity settingUserActivity;

    public BindAccountObserver(SettingUserActivity settingUserActivity) {
        this.settingUserActivity = settingUserActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ResponseBean item) {
        // Only code 200 counts. The stored session becomes the activity's oauthToken, the same user
        // id that was sent in the bind request; opened from the settings there is none, and the
        // session stays.
        if(item.getCode() == 200){
            if (settingUserActivity.oauthToken != null) CommonUtils.saveUserSession(settingUserActivity.oauthToken);
            // Posts the same "login_tag" event as the WeChat login, so subscribers treat both
            // alike.
            LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功"));
            Intent intent = new Intent(settingUserActivity, MainActivity.class);
            // SINGLE_TOP reuses MainActivity if it is already on top, instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            settingUserActivity.startActivity(intent);
        }else{
            ToastUtil.show("绑定失败,请重试");
        }
    }

    @Override
    public void onComplete() {
        settingUserActivity.hideLoading();
    }
}
