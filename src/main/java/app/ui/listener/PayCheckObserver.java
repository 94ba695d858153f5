/*
 * Checks an order's detail before opening the payment screen for a given order number. A timeOut
 * of 0 opens PayActivity with that number; any other value blocks payment with a toast saying the
 * course date has passed. Loading is hidden on completion or error.
 */
package app.ui.listener;

import android.content.Intent;

import com.alvitra.ttcloudapp.activity.MyOrderActivity;
import com.alvitra.ttcloudapp.activity.PayActivity;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;

import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class PayCheckObserver implements Observer {
    public final MyOrderActivity activity;
    /**
     * Passed to PayActivity unchanged; the response is used only for the check.
     */
    public final String orderNumber;

    public PayCheckObserver(MyOrderActivity activity, String orderNumber) {
        this.activity = activity;
        this.orderNumber = orderNumber;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        ToastUtil.showError("网络错误，请重试");
    }

    @Override
    public void onNext(Object t) {
        MyOrderDetailResponse response = (MyOrderDetailResponse) t;
        if (response.getSuccess()) {
            // Only exactly 0 allows payment; e.g. a value of 1 shows the date-passed toast.
            if (response.getData().getTimeOut() == 0) {
                Intent intent = new Intent(activity, PayActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                activity.startActivity(intent);
            } else {
                ToastUtil.show("所选课程日期已过，无法购买！");
            }
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

}
