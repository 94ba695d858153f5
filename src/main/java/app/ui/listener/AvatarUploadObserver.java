package app.ui.listener;

import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.alvitra.ttcloudapp.bean.UPFileResponse;

import java.util.Objects;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.util.ToastUtil;
import org.json.JSONObject;

/**
 * First step of the avatar change. After the file upload returns its url, sends the user id and
 * that url as a JSON body to uploadAvatar.
 */
public class AvatarUploadObserver implements j5.s_2 {
    public final UserInfoActivity activity;

    public AvatarUploadObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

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
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", activity.userInfo.userId);
                obj.put("avatar", urlPath);
                String bodyString = obj.toString();
                // The body is sent as UTF-8 JSON of the form {"id": userId, "avatar": urlPath}.
                z6.g0_2 requestBody = z6.g0_2.create(z6.z_2.c("application/json; charset=utf-8"), bodyString);

                // AvatarUpdateObserver gets the same relative url so it can show and store it once
                // the server accepts it.
                CacheRetrofitClient.getInstance(activity)
                        .create(ApiService.class)
                        .uploadAvatar(requestBody)
                        .subscribeOn(e6.a_2.b)
                        .observeOn(k5.a_2.a())
                        .subscribe(new AvatarUpdateObserver(activity, urlPath));
            } catch (Exception e) {
                // JSONObject.put can throw JSONException. Any failure here ends the flow with a
                // toast, and no request is sent.
                e.printStackTrace();
                ToastUtil.show("异常，请重试");
            }
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public void onSubscribe(l5.b_2 d) {

    }


}
