/*
 * Handles the add-to-cart response on the course screen. On success it greys out and disables the
 * cart button, then posts one event switching the main screen to its shop entry and another asking
 * the cart to refresh. Otherwise it toasts the server message. onNext leaves the loading indicator
 * to onError or onComplete.
 */
package app.course.callback;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.eventbean.MainEventBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class CourseCartObserver implements Observer {
    public final CourseContentActivity activity;

    public CourseCartObserver(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        ResponseBean responseBean = (ResponseBean) obj;
        if (responseBean.isSuccess()) {
            ToastUtil.showToast("已加入购物车！");
            activity.binding.cartButton.setText("已加入购物车");
            // With clicks disabled, further taps on the button do nothing while this screen stays
            // open.
            activity.binding.cartButton.setClickable(false);
            activity.binding.cartButton.setBackgroundResource(R.drawable.bg_button_hui);
            LiveEventBus.get("main_event").post(new MainEventBean("shop", ""));
            LiveEventBus.get("refresh_shop").post("刷新购物车");
        } else {
            ToastUtil.showToast(responseBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast("网络出错：" + e.getMessage());
        activity.hideLoading();
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
