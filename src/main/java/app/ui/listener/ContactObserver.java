/*
 * Fills the contact screen from a contact response. On code 200 it hides the list layout, renders
 * the returned HTML in the extra view with images fetched over HTTP and sets a link-tap listener;
 * otherwise it shows the server message. Errors show a toast with the exception message and print
 * the stack trace.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvitra.ttcloudapp.activity.ContactActivity;
import com.alvitra.ttcloudapp.bean.ContactResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import app.util.ToastUtil;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ContactObserver implements Observer {

    public final ContactActivity activity;

    public ContactObserver(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show("获取失败：" + e.getMessage());
        e.printStackTrace();
        activity.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        ContactResponse response = (ContactResponse) obj;
        if (response.getCode() == 200) {
            ((RelativeLayout) activity.binding.list).setVisibility(View.GONE);
            String content = response.getData().getContent();
            HtmlTextView htmlTextView = (HtmlTextView) activity.binding.extra;
            // The image getter is bound to the same view that shows the HTML, and the link
            // listener set next returns false for every tap.
            htmlTextView.setHtml(content, new HtmlHttpImageGetter(htmlTextView));
            ((HtmlTextView) activity.binding.extra).setOnClickATagListener(DialogActionHandler.DISMISS_HANDLER);
        } else {
            ToastUtil.show(response.getMsg());
        }
        activity.hideLoading();

    }
}
