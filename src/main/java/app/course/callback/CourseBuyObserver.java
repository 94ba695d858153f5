/*
 * Reports the result of a purchase request on the course screen. On a 200 code it toasts, swaps
 * the buy button for the bought label and broadcasts the new purchase state. On any other code it
 * toasts the server message. Errors and completion both end the loading indicator.
 */
package app.course.callback;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class CourseBuyObserver implements Observer {
    public final CourseContentActivity activity;

    public CourseBuyObserver(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        ResponseBean responseBean = (ResponseBean) obj;
        if (responseBean.getCode() == 200) {
            ToastUtil.showToast("加入成功");

            // 设置已购买状态
            activity.binding.boughtLabel.setVisibility(View.VISIBLE); // 显示已购买标签
            activity.binding.buyButton.setVisibility(View.GONE); // 隐藏立即购买按钮
            // 2 is the bought value, the same one CourseDetailCallback stores when the detail says
            // isBuy is 1, and it is the payload posted below.
            activity.retryCount = 2;

            // 通过 LiveEventBus 通知更新
            LiveEventBus.get("refresh_buy_state").post(activity.retryCount);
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
