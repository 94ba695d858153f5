/*
 * Shows one notice on the detail screen and then reports that it was viewed. On code 200 it fills
 * the title, send time, content and sender views, then sends the notice id in a second request
 * that runs on the IO scheduler and delivers its result on the main thread to a NoticeLogObserver.
 * Any other code shows the server message; stream errors hide the loading view and toast a network
 * error.
 */
package app.ui.listener;

import android.widget.TextView;

import com.alvitra.ttcloudapp.activity.MyNoticeDetailActivity;
import com.alvitra.ttcloudapp.bean.MyNoticeDetailResponse;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.StringUtils;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;

public class NoticeDetailObserver implements Observer {

    public final MyNoticeDetailActivity activity;

    public NoticeDetailObserver(MyNoticeDetailActivity activity) {
        this.activity = activity;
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
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        MyNoticeDetailResponse response = (MyNoticeDetailResponse) obj;
        if (response.getCode() == 200) {
            ((TextView) activity.binding.button).setText(response.getData().getTitle());
            ((TextView) activity.binding.extra).setText(StringUtils.trimLastSegment(response.getData().getSendTime(), ":"));
            activity.binding.title.setText(response.getData().getContent());
            // The account "admin" is shown under a fixed sender name instead of the raw account;
            // other accounts are shown as they are after the sender label.
            if ("admin".equals(response.getData().getSendUserAccount())) {
                activity.binding.subtitle.setText("发送人：蓝海学院");
            } else {
                activity.binding.subtitle.setText("发送人：" + response.getData().getSendUserAccount());
            }


            // The view log is sent only after a successful load, so a notice that failed to load
            // is never reported as viewed.
            CacheRetrofitClient.getInstance(activity)
                    .create(ApiService.class)
                    .addNoticeLog(String.valueOf(response.getData().getId()))
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NoticeLogObserver(activity));

        } else {
            ToastUtil.show(response.getMsg());
        }

    }
}
