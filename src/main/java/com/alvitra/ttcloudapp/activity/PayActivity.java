/*
 * Shows the payment page for one order in a WebView and reports back to the caller when payment is
 * done. onCreate builds the page address from the order number passed in the intent and the stored
 * token, configures the WebView and installs PayWebViewClient. From then on that client decides
 * every navigation: the completion page ends the activity with RESULT_OK, weixin and alipay scheme
 * links are handed to other apps through VIEW intents, and any other address is reloaded in the
 * same WebView with a Referer header.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import app.binding.ActivityBinding;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.prefs.SpUtils;
import app.statusbar.StatusBarUtils;
import androidx.viewbinding.ViewBindings;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public ActivityBinding binding;
    /**
     * Routes each page navigation by address prefix; the branches are tested in order, so the
     * completion prefix wins over everything else.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("PayActivity", "payLoading---:" + url);
            // Reaching this page means the payment flow is over: the caller gets RESULT_OK and the
            // activity closes.
            if (url.startsWith("https://shop.example/paymentphone?type=hd")) {
                setResult(android.app.Activity.RESULT_OK);
                finish();
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
                try {
                    Intent in = new Intent();
                    in.setAction("android.intent.action.VIEW");
                    in.setData(Uri.parse(url));
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ConfirmDialog dialog = DialogFactory.create(PayActivity.this, "微信支付异常");
                    dialog.confirmText = "关闭";
                    dialog.show();
                }
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ConfirmDialog dialog = DialogFactory.create(PayActivity.this, "支付宝支付异常");
                    dialog.confirmText = "关闭";
                    dialog.show();
                }
            } else {
                // Ordinary addresses are reloaded with a Referer header naming the shop, so each
                // page the user follows also carries it.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://shop.example");
                view.loadUrl(url,extraHeaders);
            }
            return true;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_pay_layout, null, false);
        // Look up the required views; a missing one fails with its resource name
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle != null) {
                id = R.id.webView;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                if (webView != null) {
                    // The root is cast to LinearLayout, so the layout's top element must be one;
                    // firstView, secondView and thirdView are the back button, the title and the
                    // WebView in that order.
                    binding = new ActivityBinding((LinearLayout) view, imgBack, tvTitle, webView);
                    setContentView(binding.getRoot());
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                    Intent intent = getIntent();
                    // The order number must be present: a null extra would make String.replace
                    // throw below.
                    String orderNumber = intent.getStringExtra("orderNumber");
                    String url = "https://shop.example/paymentphone?Number=%s&uorderken=%d";
                    // Fills the two placeholders by plain text replacement rather than
                    // String.format, so %d takes the token string; for order 123 and token abc the
                    // query becomes Number=123&uorderken=abc.
                    url = url.replace("%s", orderNumber).replace("%d", SpUtils.getInstance().preferences.getString("token", ""));
                    ((ImageView) binding.firstView).setOnClickListener(new ViewClickDispatcher(this));
                    // Settings are applied before the first load so the payment page starts with
                    // JavaScript, DOM storage and wide viewport already on.
                    WebSettings settings = ((WebView)binding.thirdView).getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                    settings.setDefaultTextEncodingName("UTF-8");
                    settings.setAllowContentAccess(true);
                    settings.setAppCacheEnabled(false);
                    settings.setBuiltInZoomControls(false);
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    // Caching is switched off so each visit fetches the payment page fresh from
                    // the server.
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    settings.setJavaScriptCanOpenWindowsAutomatically(true);
                    settings.setLoadsImagesAutomatically(true);
                    settings.setAllowFileAccess(true);
                    settings.setDomStorageEnabled(true);
                    ((WebView) binding.thirdView).loadUrl(url);
                    ((WebView) binding.thirdView).setWebViewClient(new PayWebViewClient());
                    Log.e("PayActivity", "pay---:" + orderNumber);
                    return;
                }
            }
        }
        // Reached only when a lookup fails; id still holds the ID of the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
