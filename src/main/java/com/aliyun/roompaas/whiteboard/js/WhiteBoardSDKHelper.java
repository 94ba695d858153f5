package com.aliyun.roompaas.whiteboard.js;

import android.content.Context;

import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.BoardEventListener;
import com.aliyun.whiteboard.DocInfo;
import com.aliyun.whiteboard.webview.DefaultWebView;
import com.aliyun.whiteboard.webview.IWebViewClientListener;

/**
 * Builds a board on the default web view, passing page load events to clientListener.
 */
public class WhiteBoardSDKHelper {
    public static AliyunWhiteBoard asWhiteBoard(Context context, DocInfo docInfo, BoardEventListener listener,
                                                IWebViewClientListener clientListener) {
        return new AliyunWhiteBoard(context, new DefaultWebView(context, clientListener), docInfo, listener);
    }
}
