/*
 * Inflates the sub-course layout, binds its back image, list and title views by id, and wraps them
 * in a RecyclerImageBinding. It then tints the status bar with the theme red and sends clicks on
 * the binding's icon view to a ViewClickDispatcher built with this activity. If a required view is
 * missing, onCreate throws a NullPointerException naming it.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import app.databinding.RecyclerImageBinding;

import me.jingbin.library.ByRecyclerView;

import app.statusbar.StatusBarUtils;

public class MySubCourseActivity extends BaseActivity {
    
    public RecyclerImageBinding binding;

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_sub_course, null, false);
        // missingId tracks the view about to be looked up, so the error names the first absent
        // one.
        int missingId = R.id.img_back;
        // Look up every view of the layout; the first missing one leaves the block and fails below
        bindViews:
        {
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
            if (imgBack == null) {
                break bindViews;
            }
            missingId = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) {
                break bindViews;
            }
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle == null) {
                break bindViews;
            }
            // The binding receives the root, the three found views and a trailing 1, passed as
            // given.
            binding = new RecyclerImageBinding((LinearLayout) view, imgBack, recyclerView, tvTitle, 1);
            setContentView(binding.root);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
            // Click handling is delegated to a ViewClickDispatcher, which receives this activity.
            binding.icon.setOnClickListener(new ViewClickDispatcher(this));
            return;
        }
        // Reached only when a lookup above returned null and broke out of the block.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
