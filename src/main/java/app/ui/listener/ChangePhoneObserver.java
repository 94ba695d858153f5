/*
 * Receives the server reply to a phone-number change on ChangePhoneActivity. On success it copies
 * the text of binding.field into the cached user and writes that user back through the DAO. It
 * then reports success with RESULT_OK and closes the screen. Otherwise it toasts the server
 * message, and onComplete hides the loading indicator.
 */
package app.ui.listener;

import android.app.Activity;
import android.widget.EditText;

import com.alvitra.ttcloudapp.activity.ChangePhoneActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import app.network.BaseObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class ChangePhoneObserver extends BaseObserver {

    public final ChangePhoneActivity activity;

    public ChangePhoneObserver(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onResponse(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.isSuccess()) {
            // Account is overwritten only when it equalled phone beforehand; the phone always
            // changes.
            if (activity.user.phone.equals(activity.user.account)) {
                activity.user.account = ((EditText) activity.binding.field).getText().toString();
            }
            activity.user.phone = ((EditText) activity.binding.field).getText().toString();
            // The update must follow both assignments so the local database receives the new
            // values.
            TTApplication.daoSession.userEntityDao.update(activity.user);
            ToastUtil.showToast("修改成功");
            // The result is set before finish so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
