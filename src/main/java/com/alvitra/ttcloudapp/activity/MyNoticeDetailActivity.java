/*
 * Builds the notice detail screen and starts the request for its content. onCreate inflates the
 * layout and looks up six required child views in a fixed order. Only when all six are found does
 * it wrap them in a ContentPanelBinding, set the content view, tint the status bar and attach a
 * ViewClickDispatcher to binding.image. It then requests the notice detail for the id taken from
 * the launching intent. The call runs on RxSchedulers.io, and its result goes to a
 * NoticeDetailObserver on the Android main thread. If any lookup returns null, onCreate throws a
 * NullPointerException naming the first missing view.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rx.RxSchedulers;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import app.databinding.ContentPanelBinding;
import app.ui.listener.NoticeDetailObserver;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.statusbar.StatusBarUtils;
import androidx.viewbinding.ViewBindings;

public class MyNoticeDetailActivity extends BaseActivity {

    public static final int initialStatus = 0;

    public ContentPanelBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_mynotice_detail, null, false);
        //记录当前查找的控件id，缺失时用于报错
        int missingId = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.tv_content;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (contentText != null) {
                missingId = R.id.tv_postUser;
                TextView postUserText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_postUser);
                if (postUserText != null) {
                    missingId = R.id.tv_time;
                    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);
                    if (timeText != null) {
                        missingId = R.id.tv_title;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (titleText != null) {
                            missingId = R.id.tv_title_top;
                            TextView titleTopText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_top);
                            if (titleTopText != null) {
                                // This line is reached only when all six lookups succeeded, so the
                                // binding never holds a null view.
                                binding = new ContentPanelBinding((LinearLayout) rootView, imgBack, contentText,
                                        postUserText, timeText, titleText, titleTopText);
                                setContentView(binding.getRootLayout());

                                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                                binding.image.setOnClickListener(new ViewClickDispatcher(this));
                                // When the intent has no "id" extra, the default -1 is sent as the
                                // string "-1". A stored 42 becomes "42".
                                String id=String.valueOf(getIntent().getLongExtra("id", -1));
                                //请求数据 根据公告id
                                showLoading("加载中...");
                                ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);
                                apiService.getNoticeDetail(id)
                                        .subscribeOn(RxSchedulers.io)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new NoticeDetailObserver(this));
                                // Returning here skips the throw below, which runs only after a
                                // failed lookup.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, so the message names the
        // exact missing view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
