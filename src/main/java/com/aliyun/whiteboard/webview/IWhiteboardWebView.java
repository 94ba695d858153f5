package com.aliyun.whiteboard.webview;

import android.view.View;

/**
 * The web view that hosts the board page, so a host app may bring its own.
 */
public interface IWhiteboardWebView extends JsExecutor {
    void addJavascriptInterface(Object object, String name);

    View getBoardRenderView();

    void loadUrl(String url);

    void onDestroy();

    void onPause();

    void onResume();

    void post(Runnable runnable);

    void reload();
}
