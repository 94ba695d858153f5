/*
 * Shows the contact-us page. onCreate looks up six views into a ContentPanelBinding, sets it as
 * the content and puts a ViewClickDispatcher on the binding's image view. It then requests the
 * contact list through ApiService.getContactList, whose result reaches a ContactObserver built
 * with this activity on the main thread. A missing view makes onCreate throw a
 * NullPointerException naming it.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rx.RxSchedulers;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.databinding.ContentPanelBinding;

import app.ui.listener.ContactObserver;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.statusbar.StatusBarUtils;

/**
 * 联系我们Activity
 */
public class ContactActivity extends BaseActivity{
    public ContentPanelBinding binding;
    public static final int INITIAL_INDEX = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_contact_layout, null, false);
        //逐个查找布局中的控件，缺失时记录其id
        int missingId = R.id.img_back;
        // missingId is set before each lookup, so the first lookup that returns null leaves its id
        // behind for the error message at the end.
        ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
        if(backImage != null){
            missingId = R.id.iv_no_contant;
            ImageView noContentImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_no_contant);
            if(noContentImage != null){
                missingId = R.id.rl_no_content;
                RelativeLayout noContentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_no_content);
                if(noContentLayout != null){
                    missingId = R.id.tv_content;
                    HtmlTextView contentText = (HtmlTextView) ViewBindings.findChildViewById(root, R.id.tv_content);
                    if(contentText != null){
                        missingId = R.id.tv_no_course;
                        TextView noCourseText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_no_course);
                        if(noCourseText != null){
                            missingId = R.id.tv_title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                            if(titleText != null){
                                // Reached only after all six lookups succeeded; the root must be a
                                // LinearLayout for this cast.
                                binding = new ContentPanelBinding((LinearLayout) root, backImage, noContentImage,
                                        noContentLayout, contentText, noCourseText, titleText);
                                setContentView(binding.getRootLayout());
                                StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.theme_red));

                                binding.image.setOnClickListener(new ViewClickDispatcher(this));
                                // The request is issued from onCreate after the content view is
                                // set, so each time the activity is created it fetches the list
                                // again. The call runs on the io scheduler.
                                CacheRetrofitClient.getInstance(this).create(ApiService.class)
                                        .getContactList()
                                        .subscribeOn(RxSchedulers.io)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ContactObserver(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id recorded before the failed lookup into a readable
        // resource name for the exception.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
