/*
 * Handles the user-info reply that follows an SMS-code login on SendMsCodeActivity. A successful
 * reply with an empty account subscribes LoginTokenObserver.INSTANCE to "login_band" and opens
 * SettingUserActivity with the saved token. A successful reply with an account posts a successful
 * "login_tag" event instead. Either way the SMS activity then finishes, while a failed reply only
 * shows the server message and leaves the activity open.
 */
package app.ui.listener;

import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.SendMsCodeActivity;
import com.alvitra.ttcloudapp.activity.SettingUserActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.bean.UserInfoResponse;
import com.alvitra.ttcloudapp.bean.eventbean.LoginEventBean;

import app.network.BaseObserver;
import app.prefs.SpUtils;
import app.prefs.StringUtils;
import app.util.ToastUtil;
import io.reactivex.rxjava3.disposables.Disposable;
public class BindUserInfoCallback extends BaseObserver {
    public final SendMsCodeActivity activity;
    /**
     * Kept so it can be handed to SettingUserActivity as the "data" extra when the account still
     * has to be filled in.
     */
    public final OauthToken token;

    public BindUserInfoCallback(SendMsCodeActivity activity, OauthToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(Object o) {
        UserInfoResponse userInfoResponse = (UserInfoResponse) o;
        if (userInfoResponse.getSuccess()) {
            // 如果用户信息为空，跳到信息页面，不为空直接登录
            if (StringUtils.isEmpty(userInfoResponse.getData().getAccount())) {
                LiveEventBus.get("login_band", OauthToken.class).observe(activity, LoginTokenObserver.INSTANCE);
                Intent intent = new Intent(activity, SettingUserActivity.class);
                intent.putExtra("data",token);
                activity.startActivity(intent);
            } else {
                LiveEventBus.get("login_tag").post(new LoginEventBean(true, "wechat", "登录成功"));
            }
            activity.finish();
        } else {
            ToastUtil.showMessage(userInfoResponse.getMsg());
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
