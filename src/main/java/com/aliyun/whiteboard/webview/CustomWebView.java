package com.aliyun.whiteboard.webview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The board's web view. It exposes its content height, which the scale fitting reads, and keeps the JavaScript
 * interfaces it was given so the board view can reach the page bridge, and lets a board view that plays the page
 * itself answer the scripts run on it.
 */
public class CustomWebView extends WebView {
    private final Map<String, Object> javascriptInterfaces = new HashMap<>();
    private BiConsumer<String, ValueCallback<String>> page;

    public CustomWebView(Context context) {
        super(context);
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        javascriptInterfaces.put(name, object);
    }

    public Object getJavascriptInterface(String name) {
        return javascriptInterfaces.get(name);
    }

    public void setPage(BiConsumer<String, ValueCallback<String>> page) {
        this.page = page;
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (page != null) {
            page.accept(script, resultCallback);
        } else {
            super.evaluateJavascript(script, resultCallback);
        }
    }
}
