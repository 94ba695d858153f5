/*
 * Bridge object the page calls through notify. ALIYUNBOARD_INIT_CONFIG and
 * ALIYUNBOARD_GET_DOCUMENT_DATA are answered with the stored DocInfo config or document data by
 * posting a nativeCallback script to the main thread through the JsExecutor. Every other event is
 * reported to the BoardEventListener, with ALIYUNBOARD_READY renamed first. makeCallbackData
 * builds the request/response JSON used here and by the preview interceptors.
 */
package com.aliyun.whiteboard.webview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.aliyun.whiteboard.BoardEventListener;
import com.aliyun.whiteboard.DocInfo;
import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface {

    private final DocInfo docInfo;
    private final JsExecutor jsExecutor;
    private final BoardEventListener boardEventListener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebAppInterface(JsExecutor executor, DocInfo docInfo, BoardEventListener boardEventListener) {
        this.jsExecutor = executor;
        this.docInfo = docInfo;
        this.boardEventListener = boardEventListener;
    }

    @JavascriptInterface
    public void notify(String eventName, String session, String data) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        handleJsNotify(eventName, session, data);
    }

    /**
     * 处理从jsapi传来的消息
     */
    private void handleJsNotify(String eventName, String session, String data) {
        L.i("aliyunBoardNotify，eventName：" + eventName + " session：" + session);
        boolean report = false;

        switch (eventName) {
            case "ALIYUNBOARD_READY":
                // JS_SDK加载完成，作为白板创建事件上报
                eventName = "E_BoardCreated";
                report = true;
                break;
            case "ALIYUNBOARD_JSAPI_READY":
                report = true;
                break;

            case "ALIYUNBOARD_INIT_CONFIG":// 初始化画板数据
                // The page's request data is echoed back beside the answer so the page can match
                // the response to its request.
                executeNativeCallback(makeCallbackData(data, docInfo.configData));
                break;
            case "ALIYUNBOARD_GET_DOCUMENT_DATA":
                // 获取文档数据html
                executeNativeCallback(makeCallbackData(data, docInfo.docData));
                break;
            default:
                report = true;
        }

        // The two data requests are answered above and are not reported to the listener.
        if (!report) {
            return;
        }

        if (boardEventListener != null) {
            boardEventListener.onEventNotify(eventName, session, data);

        }

    }

    /**
     * Both inputs must be JSON object text; if either fails to parse, the error is printed and an
     * empty string is returned. For example, data {"k":1} and result {"v":2} give
     * {"request":{"k":1},"response":{"v":2}}.
     */
    public static String makeCallbackData(String data, String result) {
        String callbackData = "";
        JSONObject jsonData = null;
        JSONObject jsonResult = null;

        try {
            jsonData = new JSONObject(data);
            jsonResult = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            if (null != jsonData && null != jsonResult) {
                jsonObject.put("request", jsonData);
                jsonObject.put("response", jsonResult);
                callbackData = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callbackData;
    }

    public void executeNativeCallback(String data) {
        executeNativeCallback(data, null);
    }

    // 通过aliyunBoard.invokeAPI('nativeCallback')把回调数据传回页面
    public void executeNativeCallback(final String nativeCallbackData, final InvokeAPIResultListener listener) {
        // Posted to the main thread because WebView scripts must run there, while this may be
        // called from the bridge thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote wraps the payload in an escaped string literal, so quotes or
                // newlines inside it cannot end the literal early.
                jsExecutor.executeJS("aliyunBoard.invokeAPI('nativeCallback', " + JSONObject.quote(nativeCallbackData) + ")", listener);
            }
        });
    }
}
