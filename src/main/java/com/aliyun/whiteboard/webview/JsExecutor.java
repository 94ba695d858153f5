package com.aliyun.whiteboard.webview;

import com.aliyun.whiteboard.InvokeAPIResultListener;

/**
 * Runs a script in the board page; the listener gets the script's result.
 */
public interface JsExecutor {
    void executeJS(String script, InvokeAPIResultListener listener);
}
