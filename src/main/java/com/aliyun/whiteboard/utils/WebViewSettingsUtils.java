package com.aliyun.whiteboard.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView set-up for the board page.
 */
public class WebViewSettingsUtils {
    /** Turns on what the board page needs: JavaScript, DOM storage, cache and wide viewport. */
    public static WebSettings getWebSettings(Context context, WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        return settings;
    }

    /** Removes the interfaces older system WebViews inject into every page. */
    public static void removeSystemJavascriptInterface(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
