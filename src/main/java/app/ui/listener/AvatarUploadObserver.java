/*
 * Handles the result of the avatar file upload and chains the second request that records the new
 * avatar on the user. On success it builds a JSON body from the user id and the returned path,
 * posts it on the io scheduler, observes on the main thread, and hands the reply to
 * AvatarUpdateObserver, which hides the loading indicator. Each failure path here hides the
 * indicator itself, because no follow-up observer runs then.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.alvitra.ttcloudapp.bean.UPFileResponse;

import java.util.Objects;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.util.ToastUtil;
import org.json.JSONObject;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
public class AvatarUploadObserver implements Observer {
    public final UserInfoActivity activity;

    public AvatarUploadObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because the loading indicator must stay up while the chained update request runs.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show("网络出错：" + e.getMessage());
        activity.hideLoading();
    }

    @Override
    public void onNext(Object t) {
        UPFileResponse response = (UPFileResponse) t;
        if (response.isSuccess()) {
            String urlPath = response.getData().getUrl();

            Objects.requireNonNull(activity);
            // For example, user id 42 and path "a.png" become the id and avatar fields of this
            // JSON body.
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", activity.userInfo.user_id);
                obj.put("avatar", urlPath);
                String bodyString = obj.toString();
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyString);

                CacheRetrofitClient.getInstance(activity)
                        .create(ApiService.class)
                        .uploadAvatar(requestBody)
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AvatarUpdateObserver(activity, urlPath));
            } catch (Exception e) {
                // JSONObject.put can throw JSONException, and any failure while building or
                // subscribing lands here, so loading is hidden to avoid a stuck indicator.
                e.printStackTrace();
                ToastUtil.show("异常，请重试");
                activity.hideLoading();
            }
        } else {
            ToastUtil.show(response.getMsg());
            activity.hideLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }


}
