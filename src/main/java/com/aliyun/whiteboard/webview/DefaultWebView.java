/*
 * Wraps a CustomWebView as the whiteboard's IWhiteboardWebView. It applies shared settings,
 * removes system JavaScript interfaces, and installs clients that forward page events to an
 * optional listener while blocking every navigation the page starts. Loading, script evaluation,
 * pausing and posting go straight to the wrapped view, and onDestroy tears it down.
 */
package com.aliyun.whiteboard.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.utils.WebViewSettingsUtils;

public class DefaultWebView implements IWhiteboardWebView {

    private IWebViewClientListener listener;

    private final WebView webView;

    public DefaultWebView(Context context) {
        this(context, null);
    }

    /**
     * The listener is stored before init because initListener hands it to the SimpleWebViewClient;
     * it may be null, in which case page events are not forwarded.
     */
    public DefaultWebView(Context context, IWebViewClientListener listener) {
        webView = new CustomWebView(context);
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        L.i("initWebView()");
        /**
         * 设置配置
         */
        WebSettings webSettings = webView.getSettings();
        WebViewSettingsUtils.getWebSettings(context, webSettings);
        //移除系统的js注入
        WebViewSettingsUtils.removeSystemJavascriptInterface(webView);
        initListener();
        L.i("WebView UserArgent：" + webView.getSettings().getUserAgentString());
    }

    private void initListener() {
        WebViewClient webViewClient = new SimpleWebViewClient(listener) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("shouldOverrideUrlLoading：" + url);
                // Returning true blocks the navigation, so links and redirects started by the page
                // never replace the loaded board.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload is the one newer Android versions call, so it must
                // block as well.
                return true;
            }
        };
        webView.setWebChromeClient(new SimpleWebChromeClient());
        webView.setWebViewClient(webViewClient);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void executeJS(final String script, final InvokeAPIResultListener listener) {
        L.i("Js script：" + script);
        // An empty script returns without calling the listener, so a caller waiting on onAPIResult
        // gets nothing.
        if (TextUtils.isEmpty(script)) {
            return;
        }
        // evaluateJavascript must be called on the UI thread and delivers the script's result as a
        // JSON-encoded string.
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                L.i("onReceiveValue：" + value);
                if (null != listener)
                    listener.onAPIResult(value);
            }
        });
    }

    @Override
    public View getBoardRenderView() {
        return this.webView;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        L.i("onDestroy()");
        webView.clearHistory();
        // The view is detached from its parent first so the layout no longer holds a view that is
        // about to be destroyed.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // Loading a blank page and stopping halts the page and its scripts before the clients are
        // removed. destroy comes last because the view cannot be used after it.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroyDrawingCache();
        webView.destroy();
    }

    @Override
    public void onPause() {
        L.i("onPause()");
        webView.onPause();
    }

    @Override
    public void onResume() {
        L.i("onResume()");
        webView.onResume();
    }

    @Override
    public void post(Runnable runnable) {
        webView.post(runnable);
    }

    @Override
    public void reload() {
        webView.reload();
    }

}
