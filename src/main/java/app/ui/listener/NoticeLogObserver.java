/*
 * Receives the response of the viewed-notice log request: code 200 and any other code are only
 * written to the error log under the "my notice" tag, so nothing changes on screen. Errors,
 * completion and subscription are ignored, and the activity argument is not kept.
 */
package app.ui.listener;

import android.util.Log;

import com.alvitra.ttcloudapp.activity.MyNoticeDetailActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
public class NoticeLogObserver implements Observer {

    public NoticeLogObserver(MyNoticeDetailActivity activity) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        ResponseBean response = (ResponseBean) obj;
        if (response.getCode() == 200) {
            Log.e("my notice", "seccess");
        } else {
            Log.e("my notice", response.getMsg());
        }
    }
}
