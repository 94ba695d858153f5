/*
 * Chrome client that consumes page console messages and leaves JavaScript confirm and prompt
 * dialogs to the default handling.
 */
package com.aliyun.whiteboard.webview;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.aliyun.whiteboard.utils.L;

public class SimpleWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        L.i("onConsoleMessage:" + consoleMessage.message());
        // Returning true marks the console message as handled, so WebView does not also write it
        // to its own log.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        L.i("onJsConfirm：" + url);
        // The default implementation returns false, letting WebView show its standard confirm
        // dialog.
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        L.i("onJsPrompt：" + url);
        // Same as onJsConfirm: false from super leaves the standard prompt dialog in place.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
