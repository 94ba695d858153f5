/*
 * Checks a freshly fetched order detail before paying for a list item. If the server now reports
 * status 8, the row at the stored position is set to 8, redrawn, and a closed-order toast is
 * shown. Otherwise payment starts with that row's id and order number.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.MyOrderActivity;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;

import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class OrderDetailObserver implements Observer {
    public final MyOrderActivity activity;
    /**
     * Adapter index of the row being paid; it must still point at the same order when the reply
     * arrives.
     */
    public final int position;

    public OrderDetailObserver(MyOrderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
            if (response.getData().getOrderStatus() == 8) {// 从当前界面网络拉数据判断
                activity.adapter.items.get(position).setOrderStatus(8);
                // Redraws only this row so it shows the new status.
                activity.adapter.notifyItemChanged(position);
                ToastUtil.show("订单已关闭！");
            } else {
                activity.payOrder(activity.adapter.items.get(position).getOrderId() + "",
                        activity.adapter.items.get(position).getOrderNumber());
            }
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

}
