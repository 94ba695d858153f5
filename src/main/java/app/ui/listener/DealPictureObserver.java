/*
 * Fills the lesson detail screen from one detail response: cover image, title, HTML description,
 * price labels and a grid of teachers. Only code 200 counts as success; any other code just shows
 * the server message. The loading indicator is hidden in onComplete and onError, and also inside
 * onNext once the teacher grid is set.
 */
package app.ui.listener;

import android.graphics.Paint;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.DealPictureActivity;
import com.alvitra.ttcloudapp.bean.DealPictureResponse;

import java.util.List;

import app.adapter.DealTeacherAdapter;
import app.util.ToastUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
public class DealPictureObserver implements Observer {
    public final DealPictureActivity activity;

    public DealPictureObserver(DealPictureActivity activity) {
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
        DealPictureResponse response = (DealPictureResponse) t;
        if (response.getCode() == 200) {
            String photoUrl = response.getData().getLessonCover();
            // The cover path is relative, so the server base is prefixed. The same error icon
            // serves as both placeholder and failure image.
            Glide.with(activity).load("https://server.example/api/" + photoUrl)
                    .placeholder(R.mipmap.icon_img_error)
                    .error(R.mipmap.icon_img_error)
                    .into(activity.binding.coverImage);

            String title = response.getData().getLessonTitle();
            activity.binding.titleView.setText(title);

            // 详情以html片段展示
            activity.binding.detailView.setHtml(response.getData().getLessonDetail(),
                    new HtmlHttpImageGetter(activity.binding.detailView));

            // Link taps inside the HTML go to a shared static handler.
            activity.binding.detailView.setOnClickATagListener(ActivityDialogHandler.STUDY_TEST_HANDLER);

            // Price rules: "0" or "0.00" shows the free label, "-1" shows the original price, and
            // anything else shows the price itself, e.g. "19.90" becomes "¥19.90". These are
            // string comparisons, so "0.0" would show as "¥0.0".
            if ("0".equals(response.getData().getLessonPrice()) || "0.00".equals(response.getData().getLessonPrice())) {
                activity.binding.priceView.setText("免费");
            } else if ("-1".equals(response.getData().getLessonPrice())) {
                activity.binding.priceView.setText("¥" + response.getData().getLessonOriginalPrice());
            } else {
                activity.binding.priceView.setText("¥" + response.getData().getLessonPrice());
            }

            // Set on every branch and struck through below, whichever text the main price label
            // got.
            activity.binding.originalPriceView.setText("¥" + response.getData().getLessonOriginalPrice());

            //中划线
            activity.binding.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (response.getData() != null) {
                // With no teachers the grid is left untouched, and hiding the indicator waits for
                // onComplete.
                if (response.getData().getTeachers() != null && response.getData().getTeachers().size() > 0) {
                    List<DealPictureResponse.DataBean.TeachersBean> teachers = response.getData().getTeachers();
                    DealTeacherAdapter teacherAdapter = new DealTeacherAdapter(activity, teachers);
                    // Five teachers per row.
                    GridLayoutManager manager = new GridLayoutManager(activity, 5);
                    activity.binding.teacherRecyclerView.setLayoutManager(manager);
                    activity.binding.teacherRecyclerView.setAdapter(teacherAdapter);
                    activity.hideLoading();
                }
            }
        } else {
            ToastUtil.show(response.getMsg());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

}
