/*
 * Reports the outcome of marking a notice read: code 200 shows a "read" toast, any other code
 * shows the server message, and a stream error shows a network-retry error toast. The activity
 * passed in is not kept.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.MyNoticeActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class MyNoticeObserver implements Observer {

    public MyNoticeObserver(MyNoticeActivity activity) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showError("网络错误，请重试");
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.getCode() == 200) {
            ToastUtil.show("已读");
        } else {
            ToastUtil.show(response.getMsg());
        }
    }
}
