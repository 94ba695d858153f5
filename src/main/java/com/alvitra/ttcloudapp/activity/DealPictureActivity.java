/*
 * Shows the picture-and-text detail of one purchased lesson. onCreate inflates the layout, checks
 * that every required child view exists, builds the binding, wires the two clickable views and
 * then requests the detail with the order and lesson ids taken from the launching intent. The
 * reply is handed to a DealPictureObserver built with this activity and is delivered on the main
 * thread. The lesson id stays in a field so that onClick can pass it on to CourseContentActivity.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.databinding.DealPictureBinding;
import app.ui.listener.DealPictureObserver;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.MoneyTextView;

import me.jingbin.library.ByRecyclerView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.statusbar.StatusBarUtils;

public class DealPictureActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public DealPictureBinding binding;
    /**
     * Read from the "orderId" extra in onCreate. It is -1 when the extra is absent and is sent
     * together with lessonId to getDealPicture.
     */
    public int orderId;
    /**
     * Read from the "lessonId" extra and reused in onClick under the same key, so a missing extra
     * is passed on as -1.
     */
    public int lessonId;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back image and the to-course text register this listener in onCreate, so any
        // other id falls through with no action.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_toCourse:
                // Opens the course content for the same lesson, passing on the id that onCreate
                // read.
                Intent intent = new Intent(this, CourseContentActivity.class);
                intent.putExtra("lessonId", lessonId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent, and its root is later cast to LinearLayout, so
        // the layout's root must be a LinearLayout or the cast throws.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_deal_picture, null, false);
        // missingId is updated just before each lookup. If a lookup returns null, the exception at
        // the end names that exact view. The lookups run in a fixed order, so the first absent
        // view is the one reported.
        int missingId = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.img_content;
            ImageView imgContent = (ImageView) ViewBindings.findChildViewById(view, R.id.img_content);
            if (imgContent != null) {
                missingId = R.id.recyclerView_teacher;
                ByRecyclerView recyclerViewTeacher = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_teacher);
                if (recyclerViewTeacher != null) {
                    missingId = R.id.tv_description;
                    HtmlTextView tvDescription = (HtmlTextView) ViewBindings.findChildViewById(view, R.id.tv_description);
                    if (tvDescription != null) {
                        missingId = R.id.tv_description_title;
                        TextView tvDescriptionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_description_title);
                        if (tvDescriptionTitle != null) {
                            missingId = R.id.tv_notice;
                            TextView tvNotice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice);
                            if (tvNotice != null) {
                                missingId = R.id.tv_price;
                                MoneyTextView tvPrice = (MoneyTextView) ViewBindings.findChildViewById(view, R.id.tv_price);
                                if (tvPrice != null) {
                                    missingId = R.id.tv_price_old;
                                    MoneyTextView tvPriceOld = (MoneyTextView) ViewBindings.findChildViewById(view, R.id.tv_price_old);
                                    if (tvPriceOld != null) {
                                        missingId = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                        if (tvTitle != null) {
                                            missingId = R.id.tv_toCourse;
                                            TextView tvToCourse = (TextView) ViewBindings.findChildViewById(view, R.id.tv_toCourse);
                                            if (tvToCourse != null) {
                                                LinearLayout layout = (LinearLayout) view;
                                                // The binding is reached only when all ten child
                                                // lookups succeeded, so it never holds a null view.
                                                binding = new DealPictureBinding(layout, imgBack, imgContent, recyclerViewTeacher,
                                                        tvDescription, tvDescriptionTitle, tvNotice, tvPrice, tvPriceOld, tvTitle,
                                                        tvToCourse);
                                                setContentView(layout);
                                                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));

                                                //添加点击监听
                                                binding.imgBack.setOnClickListener(this);
                                                binding.tvToCourse.setOnClickListener(this);
                                                //获取图文详情信息
                                                Intent intent = getIntent();
                                                // -1 is the fallback for an absent extra. For
                                                // example, an intent carrying only lessonId=12
                                                // requests orderId -1 with lessonId 12.
                                                orderId = intent.getIntExtra("orderId", -1);
                                                lessonId = intent.getIntExtra("lessonId", -1);
                                                ApiService api = CacheRetrofitClient.getInstance(this)
                                                        .create(ApiService.class);
                                                // The request runs on the RxSchedulers.io scheduler
                                                // and is observed on the Android main thread, so
                                                // DealPictureObserver's callbacks run on the UI
                                                // thread.
                                                api.getDealPicture(orderId, lessonId).subscribeOn(RxSchedulers.io)
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DealPictureObserver(this));
                                                // Returning here skips the throw below. Reaching the
                                                // end of the method means one of the lookups failed.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //缺少控件时抛出异常
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // The message carries the full resource name from getResourceName. For example, a layout
        // without tv_notice fails with "Missing required view with ID: " followed by the resource
        // name of tv_notice.
        throw new NullPointerException(message);
    }
}
