/*
 * Shows a title and an HTML body passed in by the launching intent as the "title" and "content"
 * extras. onCreate checks the back image, the HTML text view and the title view in turn, then
 * renders the content with an HtmlHttpImageGetter tied to that text view, so remote images load
 * into it. Link taps in the body go to DialogActionCallback.AGREEMENT, and the back image goes to
 * a ViewClickDispatcher built on this activity.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import app.ui.listener.DialogActionCallback;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.statusbar.StatusBarUtils;

public class AgreementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_agreement, null, false);
        // Each found view moves id on to the next one, so a missing view leaves id at its own
        // resource and the thrown message names it, in the order img_back, tv_content, tv_title.
        int id = R.id.img_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (ivBack != null) {
            id = R.id.tv_content;
            HtmlTextView tvContent = (HtmlTextView) ViewBindings.findChildViewById(view, R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    // The inflated root is used directly as content; no binding object is kept, so
                    // the views are reachable only through these locals.
                    setContentView((LinearLayout) view);

                    StatusBarUtils.setStatusBarColor(AgreementActivity.this, getResources().getColor(R.color.theme_red));
                    Intent intent = getIntent();
                    String title = intent.getStringExtra("title");
                    // If either extra is absent, getStringExtra returns null and that null is
                    // passed on to the views.
                    String content = intent.getStringExtra("content");
                    tvTitle.setText(title);

                    ivBack.setOnClickListener(new ViewClickDispatcher(this));

                    tvContent.setHtml(content, new HtmlHttpImageGetter(tvContent));
                    tvContent.setOnClickATagListener(DialogActionCallback.AGREEMENT);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
