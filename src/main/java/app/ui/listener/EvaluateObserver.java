/*
 * Handles the reply to submitting an evaluation. On success it shows a toast, returns -1 to the
 * caller and closes the screen; otherwise it shows the server message and leaves the screen open.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.EvaluateActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class EvaluateObserver implements Observer {
    public final EvaluateActivity activity;

    public EvaluateObserver(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        ToastUtil.show("网络出错：" + e.getMessage());
    }

    @Override
    public void onNext(Object t) {
        ResponseBean response = (ResponseBean) t;
        if (response.isSuccess()) {
            ToastUtil.show("评价成功");
            // -1 is Activity.RESULT_OK, which tells the launching screen the evaluation was
            // accepted.
            activity.setResult(-1);
            activity.finish();
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

}
