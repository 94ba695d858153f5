/*
 * Shows a static about screen: onCreate inflates the layout, checks that the back image and the
 * title text exist, wraps them in a binding, sets it as content, tints the status bar with the
 * theme red and hands clicks on binding.icon to a ViewClickDispatcher built on this activity.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import app.databinding.LinearImageBinding;

import app.statusbar.StatusBarUtils;

/**
 * @描述: 关于我们
 */
public class AboutActivity extends BaseActivity {

    public LinearImageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_about_layout, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view; with tv_title missing, id is R.id.tv_title and the
        // message ends in its resource name.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle != null) {
                binding = new LinearImageBinding((LinearLayout) view, imgBack, tvTitle, 0);
                setContentView(binding.getRootLayout());
                StatusBarUtils.setStatusBarColor(AboutActivity.this, getResources().getColor(R.color.theme_red));
                binding.icon.setOnClickListener(new ViewClickDispatcher(this));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
