/*
 * Handles the order-submission reply for SubmitOrderActivity. With code 200 the reply's data holds
 * the order number. That number opens MyOrderDetailActivity with tag "toPay", and the submit
 * screen then closes. Other codes toast the server message.
 */
package app.ui.listener;

import android.content.Intent;

import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.activity.SubmitOrderActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class OrderPayObserver implements Observer {
    public final SubmitOrderActivity activity;

    public OrderPayObserver(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.getCode() == 200) {
            Intent intent = new Intent(activity, MyOrderDetailActivity.class);
            // The cast requires data to be a String; it is sent as the "orderNumber" extra.
            intent.putExtra("orderNumber", (String) response.getData());
            intent.putExtra("tag", "toPay");
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        activity.hideLoading();
        ToastUtil.showError("网络错误，请重试");
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
