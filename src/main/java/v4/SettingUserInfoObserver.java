/*
 * Fills the account row on SettingActivity from a user-info reply. When success is true, an empty
 * account shows the not-set label in both fields. A set account marks the status as set and shows
 * the account name in tvPwd.
 */
package v4;

import app.network.BaseObserver;
import app.prefs.StringUtils;
import com.alvitra.ttcloudapp.activity.SettingActivity;
import com.alvitra.ttcloudapp.bean.UserInfoResponse;

import io.reactivex.rxjava3.disposables.Disposable;
public class SettingUserInfoObserver extends BaseObserver<UserInfoResponse> {
    public final SettingActivity settingActivity;
    public SettingUserInfoObserver(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(UserInfoResponse data) {
        if(data.getSuccess()){
            settingActivity.binding.tvUserStatus.setText(StringUtils.isEmpty(data.getData().getAccount()) ? "未设置" : "已设置");
            settingActivity.binding.tvPwd.setText(!StringUtils.isEmpty(data.getData().getAccount()) ? data.getData().getAccount() : "未设置");
            // The row becomes clickable only after a successful reply.
            settingActivity.binding.layoutSettingUser.setOnClickListener(settingActivity);
        }
    }

    @Override
    public void onComplete() {
        // Loading is hidden whether success was true or false.
        settingActivity.hideLoading();
    }
}
