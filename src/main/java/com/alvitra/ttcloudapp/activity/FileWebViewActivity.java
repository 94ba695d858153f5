/*
 * Displays a document inside a WebView through an online preview page. onCreate checks that five
 * required views exist, builds the binding, shows the "name" extra as the title and loads a
 * preview address built from the "url" extra. A WebViewClient keeps link loads inside the same
 * WebView, and a WebChromeClient drives a 0–100 progress bar that hides itself when loading
 * finishes. onDestroy stops loading and replaces the page, and the back key closes the screen
 * directly.
 */
package com.alvitra.ttcloudapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.AllMenuBinding;
import androidx.viewbinding.ViewBindings;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import app.statusbar.StatusBarUtils;

//查看文档
public class FileWebViewActivity extends BaseActivity {
    /**
     * Built in onCreate and read again in onDestroy and in both web client callbacks.
     */
    public AllMenuBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_file_webview, null, false);
        int missingId = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {
                missingId = R.id.relative_title;
                RelativeLayout relativeTitle = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relative_title);
                if (relativeTitle != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        missingId = R.id.webView;
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                        if (webView != null) {
                            binding = new AllMenuBinding((LinearLayout) view, imgBack, progressBar, relativeTitle, tvTitle, webView);
                            setContentView(binding.getRoot());
                            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                            //加载文档
                            Intent intent = getIntent();
                            // The source address is Base64-encoded without line breaks and then
                            // URI-encoded, because Base64 output can contain '+', '/' and '='. For
                            // example, "a" becomes "YQ==" and then "YQ%3D%3D", which follows
                            // "onlinePreview?url=" after the preview_base_url string.
                            String url = getString(R.string.preview_base_url) + "onlinePreview?url=" + Uri.encode(new String(Base64.encode(intent.getStringExtra("url").getBytes(), Base64.NO_WRAP)));
                            String name = intent.getStringExtra("name");
                            binding.tvTitle.setText(name);
                            ((ProgressBar) binding.progressBar).setMax(100);
                            binding.imgBack.setOnClickListener(new ViewClickDispatcher(this));
                            ((WebView) binding.webView).setWebViewClient(new WebViewClient() {
                                //使用自己的WebView组件来响应Url加载事件，则需要重写shouldOverrideUrlLoading方法
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Returning true tells the WebView that the load was handled
                                    // here. The page is loaded explicitly, and the progress bar is
                                    // shown again because onProgressChanged hid it when the
                                    // previous page reached 100.
                                    view.loadUrl(url);
                                    ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                                    return true;
                                }
                            });
                            //web视图的进度监听
                            WebChromeClient chrome = new WebChromeClient() {

                                @Override
                                public void onProgressChanged(WebView view, int newProgress) {
                                    ((ProgressBar) binding.progressBar).setProgress(newProgress);//给进度条设置进度值
                                    // Only exactly 100 hides the bar, so a page that stops at,
                                    // say, 90 leaves it visible.
                                    if (newProgress == 100) {
                                        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);//加载完成隐藏进度条
                                    }
                                    super.onProgressChanged(view, newProgress);
                                }

                                // Page titles only reach super, so tvTitle keeps the name taken
                                // from the intent.
                                @Override
                                public void onReceivedTitle(WebView view, String title) {
                                    super.onReceivedTitle(view, title);
                                }
                            };
                            ((WebView) binding.webView).getSettings().setJavaScriptEnabled(true);// 支持js
                            ((WebView) binding.webView).getSettings().setSupportZoom(true);// 支持缩放
                            ((WebView) binding.webView).getSettings().setDisplayZoomControls(true);
                            ((WebView) binding.webView).getSettings().setBuiltInZoomControls(true); //设置使用内置的缩放机制
                            ((WebView) binding.webView).getSettings().setUseWideViewPort(true);
                            ((WebView) binding.webView).getSettings().setLoadWithOverviewMode(true);
                            ((WebView) binding.webView).setWebChromeClient(chrome);
                            ((WebView) binding.webView).loadUrl(url);
                            // The WebView is fully configured before loadUrl is called, so
                            // JavaScript and zoom settings apply to the first page.
                            return;
                        }
                    }
                }
            }
        }
        //缺少控件时抛出异常
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when one of the five lookups returned null. The message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //销毁执行
    @Override
    public void onDestroy() {
        // super runs first. Then the WebView stops any load in progress and its content is
        // replaced with an empty HTML page, so the document is not kept loading after the screen
        // ends.
        super.onDestroy();
        ((WebView) binding.webView).stopLoading();
        ((WebView) binding.webView).loadData("", "text/html", "utf-8");
    }

    //重写onKeyDown当物理键盘按下的时候
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键直接退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the screen even when the WebView has page history, because goBack is
            // never called. Returning true marks the key as consumed.
            this.finish();
            return true;
        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);

    }
}
