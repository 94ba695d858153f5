/*
 * Handles the reply to an account-availability check started from SettingUserActivity. A true data
 * flag chains a second request, bindAccount, and BindAccountObserver receives its reply. A false
 * flag ends the flow here: loading is hidden and a toast says the account is already registered.
 */
package v4;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.prefs.SpUtils;
import app.util.ToastUtil;
import com.alvitra.ttcloudapp.activity.SettingUserActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.widght.ClearEditText;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

import java.util.Objects;

import org.json.JSONObject;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
public class AccountCheckObserver extends BaseObserver<ResponseBean> {
    public final SettingUserActivity settingUserActivity;

    public AccountCheckObserver(SettingUserActivity settingUserActivity) {
        this.settingUserActivity = settingUserActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ResponseBean item) {
        // getData() must hold a non-null Boolean, because the cast unboxes it before either branch
        // runs.
        boolean data = (boolean) item.getData();
        if(data){
            // The account is still free: bind it to the current user
            SettingUserActivity activity = this.settingUserActivity;
            int defaultCode = SettingUserActivity.DEFAULT_CODE;
            Objects.requireNonNull(activity);
            // The bind request carries the stored user's id plus the current field texts.
            // Loading stays visible until BindAccountObserver completes.
            try {
                JSONObject object = new JSONObject();
                // If no userId preference is stored, the id is sent as an empty string.
                object.put("id", SpUtils.getInstance().preferences.getString("userId", ""));
                object.put("account", ((ClearEditText) activity.binding.input).getText().toString());
                object.put("password", ((PasswdEditText) activity.binding.passwordOne).getText().toString());
                String json = object.toString();
                // The body is posted as UTF-8 JSON. The request runs on the io scheduler and its
                // callbacks return on the main thread, so BindAccountObserver can update the
                // activity's views.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                CacheRetrofitClient.getInstance(activity).create(ApiService.class).bindAccount(requestBody).subscribeOn(RxSchedulers.io).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindAccountObserver(activity));
            } catch (Exception e) {
                e.printStackTrace();
                activity.hideLoading();
                ToastUtil.showError(e.toString());
            }
        }else{
            settingUserActivity.hideLoading();
            ToastUtil.show("该账号已注册！");
        }
    }

    @Override
    public void onComplete() {
    }
}
