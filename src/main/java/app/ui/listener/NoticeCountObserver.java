/*
 * Shows the notice count on the main screen's badge at index 4 when the response succeeds and the
 * count is above zero.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.bean.NoticeNumResponse;

import io.reactivex.rxjava3.disposables.Disposable;
import app.network.BaseObserver;

/**
 * 消息数量
 */
public class NoticeCountObserver extends BaseObserver {
    public final MainActivity activity;

    public NoticeCountObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object o) {
        NoticeNumResponse numResponse = (NoticeNumResponse) o;
        if (numResponse.isSuccess()) {
            // A count of zero or less leaves the badge untouched, so an earlier badge value is not
            // cleared on this path.
            if (numResponse.getData().getCount() > 0) {
                activity.updateBadge(4, numResponse.getData().getCount());
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
