/*
 * Checks whether an order can still be paid before leaving MyOrderDetailActivity. A successful
 * reply with timeOut 0 opens PayActivity with the order number. Any other timeOut reports that the
 * course date has passed, and a failed reply shows the server message.
 */
package app.ui.listener;

import android.content.Intent;

import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.activity.PayActivity;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;

import app.util.ToastUtil;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class OrderPayCallback implements Observer {
    public final MyOrderDetailActivity activity;

    public OrderPayCallback(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        MyOrderDetailResponse response = (MyOrderDetailResponse) o;
        if (response.getSuccess()) {
            if (response.getData().getTimeOut() == 0) {
                Intent intent = new Intent(activity, PayActivity.class);
                // The number comes from the activity's stored orderData, not from this reply, so
                // orderData must already be set when this runs.
                intent.putExtra("orderNumber", activity.orderData.getOrderNumber());
                activity.startActivity(intent);
            } else {
                ToastUtil.showMessage("所选课程日期已过，无法购买！");
            }

        } else {
            ToastUtil.showMessage(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        ToastUtil.showError("网络错误，请重试");
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
