/*
 * Has the same page callbacks as Android's WebViewClient, including the older code-based and the
 * newer request-based error forms. WhiteBoardSDKHelper passes it to the DefaultWebView it creates.
 */
package com.aliyun.whiteboard.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Page load events of the board's web view.
 */
public interface IWebViewClientListener {
    void onPageCommitVisible(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
}
