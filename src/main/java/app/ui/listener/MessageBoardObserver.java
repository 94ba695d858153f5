/*
 * Handles the reply to a message-board submission. Success toasts a confirmation and closes
 * MessageBoardActivity. Failure toasts the server message and leaves the screen open for another
 * try. onComplete hides the loading indicator.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.MessageBoardActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import app.network.BaseObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class MessageBoardObserver extends BaseObserver {
    public final MessageBoardActivity activity;

    public MessageBoardObserver(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onResponse(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.isSuccess()) {
            ToastUtil.showToast("提交成功");
            activity.finish();
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }
}
