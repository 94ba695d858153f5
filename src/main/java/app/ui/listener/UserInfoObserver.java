/*
 * Fills the user info screen from the profile response: on success it sets sex, age and phone and,
 * for user type 3 only, also fills and shows unit, post and department; on failure it shows the
 * server message. Errors toast the exception message, and both errors and completion hide the
 * loading view.
 */
package app.ui.listener;

import android.view.View;

import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.alvitra.ttcloudapp.bean.UserInfoResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class UserInfoObserver implements Observer {

    public final UserInfoActivity activity;

    public UserInfoObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show("网络出错：" + e.getMessage());
        activity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        UserInfoResponse response = (UserInfoResponse) obj;
        if (response.getSuccess()) {
            activity.binding.tvSex.setText(response.getData().getSexName());
            // A null or negative age leaves the current text as it is; an age of 0 is shown as
            // "0".
            if (response.getData().getAge() != null && response.getData().getAge() >= 0) {
                activity.binding.tvAge.setText(String.valueOf(response.getData().getAge()));
            }
            activity.binding.tvPhone.setText(response.getData().getPhone());
            // The type comes from the activity's stored user, not from this response, so userInfo
            // must be set before the response arrives.
            if (activity.userInfo.user_type == 3) {
                activity.binding.tvUnit.setText(response.getData().getUnitName());
                activity.binding.tvPost.setText(response.getData().getPostName());
                activity.binding.tvDept.setText(response.getData().getDeptName());
                activity.binding.tvUnit.setVisibility(View.VISIBLE);
                activity.binding.tvPost.setVisibility(View.VISIBLE);
                activity.binding.tvDept.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(response.getMsg());
        }
    }
}
