/*
 * Sets up the coupons screen. onCreate looks up six views of activity_my_coupons, builds a
 * ListOverlayBinding from them with the value 1, sets the red theme status bar colour and hands
 * back-image clicks to a ViewClickDispatcher. No adapter is attached and no request is made in
 * this class.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import me.jingbin.library.ByRecyclerView;

import app.statusbar.StatusBarUtils;

import app.databinding.ListOverlayBinding;

public class MyCouponsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ListOverlayBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_my_coupons, null, false);
        // id follows each lookup, so a missing view is named in the exception below; the checks
        // run in the order the views are passed to the binding.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.iv_no_contant;
            ImageView ivNoContent = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
            if (ivNoContent != null) {
                id = R.id.recyclerView;
                ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.rl_no_content;
                    RelativeLayout rlNoContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
                    if (rlNoContent != null) {
                        id = R.id.tv_no_course;
                        TextView tvNoCourse = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_course);
                        if (tvNoCourse != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                // The course screens use the same binding class with 2 and 0 in
                                // this last argument.
                                binding = new ListOverlayBinding((LinearLayout) view, imgBack, ivNoContent,
                                        recyclerView, rlNoContent, tvNoCourse, tvTitle, 1);
                                setContentView(binding.getRootLayout());
                                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                                binding.icon.setOnClickListener(new ViewClickDispatcher(MyCouponsActivity.this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
