/*
 * Reloads an order's details before payment on MyOrderDetailActivity. The fresh data replaces
 * orderData. Status 8 switches the screen to its closed state, where only the delete action stays
 * visible, and any other status hands on to payOrder. The loading indicator is hidden on
 * completion or on a network error.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;

import app.util.ToastUtil;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class OrderDetailCallback implements Observer {
    public final MyOrderDetailActivity activity;

    public OrderDetailCallback(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        MyOrderDetailResponse response = (MyOrderDetailResponse) o;
        if (response.getSuccess()) {
            // Set before the status check so later steps, such as OrderPayCallback reading the
            // order number, see the refreshed order.
            activity.orderData = response.getData();
            if (activity.orderData.getOrderStatus() == 8) {
                ((TextView) activity.binding.tvOrderTitle).setText("已关闭");
                activity.binding.tvDelete.setVisibility(View.VISIBLE);
                activity.binding.tvCancel.setVisibility(View.GONE);
                ((TextView) activity.binding.tvPay).setVisibility(View.GONE);
                ToastUtil.showMessage("订单已关闭！");
            } else {
                activity.payOrder();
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
