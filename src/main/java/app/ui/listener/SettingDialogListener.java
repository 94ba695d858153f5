/*
 * Confirms two settings dialogs on SettingActivity. Type 0 dismisses the dialog and submits an
 * account cancellation for the current user id, with the reply handled by LogoutObserver. Any
 * other type signs out locally: it deletes the stored user rows, overwrites the "Blade-Auth"
 * preference, posts "out_login" and closes the screen.
 */
package app.ui.listener;

import v4.LogoutObserver;
import android.app.Dialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.SettingActivity;

import java.util.HashMap;

import app.dialog.DialogClickListener;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import com.alvitra.ttcloudapp.application.TTApplication;
import app.prefs.SpUtils;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
public final class SettingDialogListener implements DialogClickListener {

    public final SettingActivity activity;
    public final int type;

    public SettingDialogListener(SettingActivity settingActivity, int i) {
        type = i;
        activity = settingActivity;

    }

    @Override
    public final void onClick(String content, Dialog dialog) {
        switch (type) {
            case 0: {
                SettingActivity settingActivity = activity;
                dialog.dismiss();
                settingActivity.showLoading("提交注销中...");
                HashMap<String, Object> map = new HashMap<>();
                // The request body is a map holding only the current user's id.
                map.put("id", settingActivity.currentUser.id);
                CacheRetrofitClient.getInstance(settingActivity)
                        .create(ApiService.class)
                        .cancelAccount(map)
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LogoutObserver(settingActivity));

                return;

            }
            default: {
                SettingActivity settingActivity = activity;
                dialog.dismiss();
                TTApplication.daoSession.userEntityDao.deleteAll();
                // The entry is overwritten rather than removed, and apply writes it to storage
                // asynchronously.
                SpUtils.getInstance().preferences.edit().putString("Blade-Auth", "").apply();
                // Posting before finish lets any observer of "out_login" react to the sign-out.
                LiveEventBus.get("out_login").post("已退出");
                settingActivity.finish();
            }
        }

    }

}
