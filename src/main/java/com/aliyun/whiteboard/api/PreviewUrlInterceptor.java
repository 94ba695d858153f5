/*
 * Base for interceptors that decide whether a preview event gets a native callback.
 * receivePreviewUrlEvent passes the raw event data through the subclass's interceptData. A
 * non-empty result is wrapped by WebAppInterface.makeCallbackData and posted to the main thread,
 * where the weakly held video supporter executes it and hands the result to the listener. An empty
 * or null result means the event is not handled, and false is returned. destroy passes the
 * supporter reference and the handler to WBUtils.clear.
 */
package com.aliyun.whiteboard.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.whiteboard.InvokeAPIResultListener;
import com.aliyun.whiteboard.utils.IDestroyable;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.utils.WBUtils;
import com.aliyun.whiteboard.webview.WebAppInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 过滤实现有本地预览的内容拦截
 */
public abstract class PreviewUrlInterceptor implements IDestroyable {

    public final String TAG;
    /**
     * Held weakly so the interceptor does not keep the supporter alive; every use checks for null
     * after WBUtils.getRef.
     */
    public Reference<IVideoSupporter> videoSupporterRef;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public PreviewUrlInterceptor(IVideoSupporter videoSupporter) {
        videoSupporterRef = new WeakReference<>(videoSupporter);
        TAG = getClass().getSimpleName();
    }

    @Override
    public void destroy() {
        WBUtils.clear(videoSupporterRef);
        WBUtils.clear(mainHandler);
    }

    /**
     * Returns the "src" string of the JSON data. It returns "" when data is empty, cannot be
     * parsed, or has no src; parse errors are swallowed, so callers only need an emptiness check.
     */
    public String parseSrc(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        String url = "";
        try {
            String formatData = "";
            if (!TextUtils.isEmpty(data)) {
                // Backslashes are stripped so escaped text such as {\"src\":\"a\"} parses as
                // {"src":"a"}.
                formatData = data.replace("\\", "");
            }
            JSONObject jsonObject = new JSONObject(formatData);
            url = jsonObject.getString("src");
        } catch (Throwable e) {
        }

        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        return url;
    }

    /**
     * PreviewUrlInterceptor暂不支持异步调用的拦截
     */
    public void invokeAPIAsync(String apiName, String data, String args) {
    }

    public void invokeAPI(String apiName, String data) {
    }

    /**
     * 通过eventNotify事件通知PreviewUrlInterceptor，执行预览前的操作
     * 如：允许播放视频，切换视频显示层次提升等
     *
     * @param data
     * @return 返回true为拦截处理预览URL，并通过回调原生方法（aliyunBoard.invokeAPI('nativeCallback')）；
     * 反之，则不进行预览URL处理。
     */
    public boolean receivePreviewUrlEvent(String data, InvokeAPIResultListener listener) {
        // 不管parseSrc是什么结果，都要调用interceptData，是为了其子类能完成相应的处理逻辑
        String interceptedData = interceptData(data);
        // Note that the return value reflects only whether interceptData produced data, not
        // whether the callback later succeeded.
        return invokeNativeCallbackForPreviewUrl(interceptedData, listener);
    }

    /**
     * @param data
     * @return 有数据必须回调原生方法（aliyunBoard.invokeAPI('nativeCallback')）；
     */
    public abstract String interceptData(String data);

    private boolean invokeNativeCallbackForPreviewUrl(final String data, final InvokeAPIResultListener listener) {
        if (TextUtils.isEmpty(data)) {
            L.e(TAG, "invokeNativeCallbackForPreviewUrl end: empty data");
            return false;
        }

        // The same data serves as both the request and the response of the callback payload.
        final String nativeCallbackData = WebAppInterface.makeCallbackData(data, data);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IVideoSupporter videoSupporter = WBUtils.getRef(videoSupporterRef);
                if (videoSupporter == null) {
                    return;
                }
                videoSupporter.executeNativeCallback(nativeCallbackData, new InvokeAPIResultListener() {
                    @Override
                    public void onAPIResult(String result) {
                        L.i("executeNativeCallback result:" + result);
                        if (null != listener)
                            listener.onAPIResult(result);
                    }
                });
            }
        });

        // True means the callback was queued, not that it ran; the callback is skipped later if
        // the supporter has been collected by then.
        return true;
    }

}
