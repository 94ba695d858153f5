/*
 * Shows the news-list screen with the same steps as the detail screen but the activity_news_layout
 * layout. It requires the back image and title views, builds a LinearImageBinding with variant 2,
 * sets its root layout, tints the status bar, and gives the binding's icon a ViewClickDispatcher.
 * No data is loaded here.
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

import app.databinding.LinearImageBinding;

public class NewsListActivity extends BaseActivity {

  public static final int DEFAULT_CODE = 0;

  public LinearImageBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(this).inflate(R.layout.activity_news_layout, null, false);
    // id of the view currently looked up, reported if it is missing
    int missingId = R.id.img_back;
    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
    if (imgBack != null) {
      missingId = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
      if (tvTitle != null) {
        // Reached only when both views exist. Otherwise the throw below names the missing one
        // through missingId.
        binding = new LinearImageBinding((LinearLayout) view, imgBack, tvTitle, 2);
        setContentView(binding.getRootLayout());
        app.statusbar.StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
        binding.icon.setOnClickListener(new ViewClickDispatcher(this));
        return;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
