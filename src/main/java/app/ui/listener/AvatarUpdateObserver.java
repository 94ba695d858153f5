/*
 * Handles the server's reply to saving a new avatar path. On success it loads the image from the
 * server base path plus the stored path into the header view, confirms with a toast, and writes
 * the full address into the activity's user record and the local database. AvatarUploadObserver
 * subscribes it after the file upload returns a path, so this observer is the one that finally
 * hides the loading indicator.
 */
package app.ui.listener;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class AvatarUpdateObserver implements Observer {
    public final UserInfoActivity activity;
    /**
     * Path relative to the server base, as returned by the upload call.
     */
    public final String url;

    public AvatarUpdateObserver(UserInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show("失败请重试");
        activity.hideLoading();
    }

    @Override
    public void onNext(Object t) {
        ResponseBean response = (ResponseBean) t;
        if (response.isSuccess()) {
            Glide.with(activity)
                    .load("https://server.example/api/" + url)
                    .apply(activity.pickerOptions)
                    .into(activity.binding.imgHead);

            ToastUtil.show("修改成功");
            // Set before the DAO update below, which saves the whole userInfo object, so the new
            // address is what gets stored locally.
            activity.userInfo.avatar = "https://server.example/api/" + url;
            TTApplication.daoSession.userEntityDao.update(activity.userInfo);
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

}
