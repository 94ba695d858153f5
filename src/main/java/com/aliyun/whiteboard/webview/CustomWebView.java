package com.aliyun.whiteboard.webview;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The board's web view. It exposes its content height, which the scale fitting reads, and keeps the JavaScript
 * interfaces it was given so the board view can reach the page bridge.
 */
public class CustomWebView extends WebView {
    private final Map<String, Object> javascriptInterfaces = new HashMap<>();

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
}
