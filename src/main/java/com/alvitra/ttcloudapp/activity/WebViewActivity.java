/*
 * Shows a fixed web page, chosen by the `title` extra, inside a WebView with a progress bar and a
 * back button. `onCreate` binds the views, maps the title to a URL, installs a WebViewClient that
 * keeps navigation in the view and a WebChromeClient that drives the progress bar, enables
 * JavaScript, and then loads the URL. The back key closes the screen, and `onDestroy` stops
 * loading and blanks the page.
 */
package com.alvitra.ttcloudapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import androidx.viewbinding.ViewBindings;
import app.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity {
    public ActivityWebViewBinding binding;
    public String url;
    public static final int DEFAULT_VALUE = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_web_view, null, false);
        // 绑定布局中的控件，缺少任一控件时抛出异常
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
        WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
        // 0 marks that no view is missing, because resource ids are never 0. The chain reports
        // only the first missing view.
        int missingId = 0;
        if (imgBack == null) {
            missingId = R.id.img_back;
        } else if (progressBar == null) {
            missingId = R.id.progress_bar;
        } else if (tvTitle == null) {
            missingId = R.id.tv_title;
        } else if (webView == null) {
            missingId = R.id.webView;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Requires the layout root to be a LinearLayout, otherwise a ClassCastException is thrown
        // here.
        binding = new ActivityWebViewBinding((LinearLayout) root, imgBack, progressBar, tvTitle, webView);
        setContentView(binding.getRoot());
        app.statusbar.StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));//设置TitleBar颜色
        // The `title` extra is required, because `equals` is called on it directly. Any title
        // other than the two matched below leaves `url` null.
        String title = getIntent().getStringExtra("title");
        if (title.equals("隐私政策")) {
            url = "https://app.example/Privacy";
        } else if (title.equals("用户协议")) {
            url = "https://app.example/statement";
        }
        // Progress values from `onProgressChanged` run from 0 to 100, so this maximum makes them
        // map straight onto the bar.
        binding.progressBar.setMax(100);//progressBar加载的最大进度是100 默认0~100
        binding.tvTitle.setText(title);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                binding.progressBar.setVisibility(View.VISIBLE);
                return true;
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            /**
             * 获取网页加载的进度，展示在界面上
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);     //设置进度
                // The bar is hidden only on exactly 100. A page that stops at a lower value leaves
                // it visible.
                if (newProgress == 100){
                    binding.progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);

            }
            /**
             * 获取网页标题（未使用）
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        //需要设置setJavaScriptEnabled(true)让网页支持JavaScript功能
        WebSettings webSettings = binding.webView.getSettings(); //获取webview设置属性
        webSettings.setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(webChromeClient);
        // `url` was chosen from the title above. Both clients and the JavaScript setting are
        // already in place before the load starts.
        binding.webView.loadUrl(url);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly instead of stepping back through the
        // WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //  退出时停止加载并清空页面
        binding.webView.stopLoading();
        binding.webView.loadData("", "text/html", "utf-8");
    }
}
