/*
 * Builds a whiteboard from a WebView, either supplied or a DefaultWebView, by registering a
 * WebAppInterface bridge under "aliyunBoardJS" and wrapping the WebView in AliyunWhiteBoardView,
 * to which most public methods forward. Page events reach mInnerBoardEventListener first. It
 * records the created state, passes fit and shape events to the view, lets preview-URL
 * interceptors claim preview-URL requests, and then sends each event to all registered listeners.
 * invokeAPI is refused until the board-created event has arrived, and both invoke paths also pass
 * each call to every interceptor. onDestroy also empties the listener and interceptor sets, while
 * destroy only tears down the view.
 */
package com.aliyun.whiteboard;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aliyun.whiteboard.accelerate.DefaultAccelerate;
import com.aliyun.whiteboard.accelerate.DoodleParams;
import com.aliyun.whiteboard.accelerate.IWhiteBoardAccelerate;
import com.aliyun.whiteboard.api.AddAttachmentInterceptor;
import com.aliyun.whiteboard.api.AddBackgroundImageInterceptor;
import com.aliyun.whiteboard.api.IVideoSupporter;
import com.aliyun.whiteboard.api.PreviewUrlInterceptor;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.utils.WBUtils;
import com.aliyun.whiteboard.webview.DefaultWebView;
import com.aliyun.whiteboard.webview.IWhiteboardWebView;
import com.aliyun.whiteboard.webview.WebAppInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AliyunWhiteBoard implements IVideoSupporter {

    public static final String kH2NEventReplayerReady = "ALIYUNBOARD_REPLAYER_READY";
    public static final String kH2NEventInitConfig = "ALIYUNBOARD_INIT_CONFIG";
    public static final String kH2NEventGetDocData = "ALIYUNBOARD_GET_DOCUMENT_DATA";
    public static final String kH2NEventDocReady = "ALIYUNBOARD_READY";
    public static final String kH2NEventJSReady = "ALIYUNBOARD_JSAPI_READY";
    public static final String kH2NEventALIYUNBOARD_ADDNATIVESHAPE_CALLBACK = "ALIYUNBOARD_ADDNATIVESHAPE_CALLBACK";
    public static final String kH2NEventGET_PREVIEW_URL = "ALIYUNBOARD_GET_PREVIEW_URL";
    public static final String kH2NEventALIYUNBOARD_FIT = "ALIYUNBOARD_FIT";
    public static final String kH5ApiNativeCallback = "nativeCallback";
    public static final String kH2NEventALIYUNBOARD_NETWORK_STATUS_CHANGE = "ALIYUNBOARD_NETWORK_STATUS_CHANGE";

    public static final String KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE = "KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE";
    public static final String KH2N_EVENT_COLLABORATOR_ERROR_EVENT = "ALIYUNBOARD_COLLABERROR_EVENT";
    public static final String KH2N_EVENT_ERROR_EVENT = "ALIYUNBOARD_ERROR_EVENT";

    public static final String kEventBoardCreated = "E_BoardCreated";

    public static final String API_ADD_ATTACHMENT = "addAttachment";

    /**
     * Kept final because the JS bridge and the view are both bound to this one instance; reload
     * acts on it directly.
     */
    private final IWhiteboardWebView webView;
    private       AliyunWhiteBoardView               mWhiteBoardView;
    private       WebAppInterface                    webAppInterface;
    /**
     * Set only by the board-created event and never reset; it gates invokeAPI.
     */
    private       boolean                            isCreated;
    /**
     * A HashSet, so adding an equal listener twice still gives one notification, and notification
     * order is not fixed.
     */
    private       Set<BoardEventListener>            eventListenerSet;
    private       Set<PreviewUrlInterceptor>         previewUrlInterceptorSet;

    public AliyunWhiteBoard(Context context, DocInfo docInfo, BoardEventListener listener) {
        this(context, null, docInfo, listener);
    }

    public AliyunWhiteBoard(Context context, IWhiteboardWebView webView, DocInfo docInfo, BoardEventListener listener) {
        this(context, webView, docInfo, listener, null);
    }

    public AliyunWhiteBoard(Context context, IWhiteboardWebView webView, DocInfo docInfo, BoardEventListener listener, IWhiteBoardAccelerate accelerate) {
        this(context, webView, docInfo, listener, accelerate, 0);
    }


    /**
     * @param webView      如果使用自己定义的webView，则传递，否则直接传递null
     * @param docInfo      文档信息
     * @param listener     回调监听
     * @param accelerate   为null时使用DefaultAccelerate
     * @param previewAlign 传给AliyunWhiteBoardView
     */
    public AliyunWhiteBoard(Context context, IWhiteboardWebView webView, DocInfo docInfo,
                            BoardEventListener listener, IWhiteBoardAccelerate accelerate, int previewAlign) {
        //1. 初始化webView
        if (webView == null) {
            // A null webView means a DefaultWebView is created here.
            webView = new DefaultWebView(context);
        }
        this.webView = webView;

        if (accelerate == null) {
            accelerate = new DefaultAccelerate();
        }

        // Instance field initializers, mInnerBoardEventListener among them, run before this body,
        // so the listener passed to WebAppInterface is already set.
        previewUrlInterceptorSet = new HashSet<>();
        eventListenerSet = new HashSet<>();
        // A null listener is stored as is; notifyAllListeners skips null entries.
        eventListenerSet.add(listener);
        //2. 包装了H5 事件
        webAppInterface = new WebAppInterface(webView, docInfo, mInnerBoardEventListener);
        // 设置js接口
        webView.addJavascriptInterface(webAppInterface, "aliyunBoardJS");
        //3. view 容器
        mWhiteBoardView = new AliyunWhiteBoardView(context, webView, accelerate, previewAlign);
        // The two built-in interceptors receive this board so they can call back into it.
        previewUrlInterceptorSet.addAll(Arrays.asList(
                new AddAttachmentInterceptor(this),
                new AddBackgroundImageInterceptor(this)
        ));
    }

    private BoardEventListener mInnerBoardEventListener = new BoardEventListener() {
        @Override
        public void onEventNotify(String name, final String from, final String data) {
            L.i("onEventNotify: name=" + name + ", session=" + from + ",data=" + data);
            // 内部维护当前状态
            if (kEventBoardCreated.equals(name)) {
                isCreated = true;
            } else if (kH2NEventALIYUNBOARD_FIT.equals(name)) {
                // 通知视图JS已就绪
                if (mWhiteBoardView != null) {
                    mWhiteBoardView.onJSReady();
                }
            } else if (kH2NEventALIYUNBOARD_ADDNATIVESHAPE_CALLBACK.equals(name)) {
                if (mWhiteBoardView != null) {
                    mWhiteBoardView.onShapeAdded(data);
                }
            } else if (kH2NEventGET_PREVIEW_URL.equals(name)) {
                boolean intercepted = false;
                for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
                    // Once one interceptor returns true, the rest are skipped. HashSet iteration
                    // order decides which interceptor is asked first.
                    if (interceptor != null && !intercepted) {
                        intercepted = interceptor.receivePreviewUrlEvent(data, new InvokeAPIResultListener() {
                            @Override
                            public void onAPIResult(String result) {
                                // On completion, listeners get a separate done event carrying the
                                // original from and data.
                                notifyAllListeners(KH2N_EVENT_PREVIEW_URL_NATIVE_CALLBACK_DONE, from, data);
                            }
                        });
                    }
                }
            }

            // Runs for every event, including preview-URL requests an interceptor has already
            // claimed.
            notifyAllListeners(name, from, data);
        }
    };


    // 添加Interceptor
    public <P extends PreviewUrlInterceptor> void addPreviewUrlInterceptor(List<P> interceptor) {
        // Lists that WBUtils.isEmpty reports as empty are ignored. The interceptors added here
        // also take part in preview-URL handling and receive every API call.
        if (WBUtils.isEmpty(interceptor)) {
            return;
        }
        previewUrlInterceptorSet.addAll(interceptor);
    }

    /**
     * 获取当前版本
     * Get current version
     *
     * @return 当前版本号
     * Current version number
     */
    public String getSDKVersion() {
        return "0.0.24";
    }

    private void notifyAllListeners(String name, String from, String data) {
        L.i("notifyAllListeners: name=" + name + ", session=" + from + ",data=" + data);
        for (BoardEventListener boardEventListener : eventListenerSet) {
            if (boardEventListener != null) {
                boardEventListener.onEventNotify(name, from, data);
            }
        }
    }

    //中转
    public void setAddBackgroundImageUrlMapper(AddBackgroundImageInterceptor.IUrlMapper mapper) {
        if (mapper == null) {
            return;
        }
        // Applies the mapper to every AddBackgroundImageInterceptor in the set, which includes
        // instances added through addPreviewUrlInterceptor.
        for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
            if (interceptor instanceof AddBackgroundImageInterceptor) {
                AddBackgroundImageInterceptor addBackgroundImageInterceptor = (AddBackgroundImageInterceptor) interceptor;
                addBackgroundImageInterceptor.setUrlMapper(mapper);
            }
        }
    }

    // 启动
    public void start() {
        mWhiteBoardView.start();
    }

    public void destroy() {
        mWhiteBoardView.onDestroy();
    }

    // 关闭当前视图
    public void onDestroy() {
        mWhiteBoardView.onDestroy();
        // With the set emptied, later page events still update internal state but reach no outside
        // listener.
        eventListenerSet.clear();
        WBUtils.clear(previewUrlInterceptorSet);
    }

    // 生命周期
    public void onPause() {
        mWhiteBoardView.onPause();
    }

    // 生命周期
    public void onResume() {
        mWhiteBoardView.onResume();
    }

    // JS API 调用
    public void invokeAPI(String action, String data, final InvokeAPIResultListener listener) {
        // Before the created event, the call is dropped with a log entry and the listener is never
        // called.
        if (!isCreated) {
            L.e("invokeAPI error: not created yet");
            return;
        }

        mWhiteBoardView.invokeAPI(action, data, listener);

        // Interceptors see the call after the view has been asked to run it.
        for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
            if (interceptor != null) {
                interceptor.invokeAPI(action, data);
            }
        }
    }


    /**
     * Unlike invokeAPI, this path does not check the created flag.
     */
    public void invokeAPIAync(String action, String data, String from) {
        mWhiteBoardView.invokeAPIAync(action, data, from);

        for (PreviewUrlInterceptor interceptor : previewUrlInterceptorSet) {
            if (interceptor != null) {
                interceptor.invokeAPIAsync(action, data, from);
            }
        }
    }


    // 获取各种UI view
    public View getBoardRenderView() {
        return mWhiteBoardView;
    }

    public WebView getWebView() {
        // Returns null when the render view of the IWhiteboardWebView is not an Android WebView.
        View view = webView.getBoardRenderView();
        if (view instanceof WebView) {
            return (WebView) view;
        } else {
            return null;
        }
    }

    // 修改画笔颜色
    public void setPenStokeColor(String color) {
        mWhiteBoardView.setPenStokeColor(color);
    }

    // 修改画笔粗细
    public void setPenStokeWidth(int width) {
        mWhiteBoardView.setPenStokeWidth(width);
    }

    // 关闭手势擦除
    public void setDisableGestureErase(boolean disableGestureErase) {
        mWhiteBoardView.setDisableGestureErase(disableGestureErase);
    }

    // 更新文档信息并添加监听
    public void setDocInfo(DocInfo docData, BoardEventListener newListener) {
        // The new listener is added alongside the existing ones rather than replacing them.
        eventListenerSet.add(newListener);
        // After this call, executeNativeCallback and the view use the new interface built from
        // docData.
        webAppInterface = new WebAppInterface(webView, docData, mInnerBoardEventListener);
        mWhiteBoardView.updateWebAppInterface(webAppInterface);
    }

    public void setDoodleParams(DoodleParams params) {
        mWhiteBoardView.setDoodleParams(params);
    }

    public void setNativeDisapearTime(int time) {
        mWhiteBoardView.setNativeDisapearTime(time);
    }

    public void setNativeSampleRate(int rate) {
        mWhiteBoardView.setNativeSampleRate(rate);
    }

    public void setOpPlayEnable(boolean enable) {
        mWhiteBoardView.setOpPlayEnable(enable);
    }

    public void setEnv(int env) {
        mWhiteBoardView.setEnv(env);
    }

    public void setPalmDetectionRate(float palmDetectionRate) {
        mWhiteBoardView.setPalmDetectionRate(palmDetectionRate);
    }

    @Override
    public void executeNativeCallback(String data) {
        executeNativeCallback(data, null);
    }

    @Override
    public void executeNativeCallback(String data, InvokeAPIResultListener resultListener) {
        // Forwards to whichever WebAppInterface was set most recently by the constructor or
        // setDocInfo.
        if (webAppInterface != null) {
            webAppInterface.executeNativeCallback(data, resultListener);
        }
    }

    public void reload() {
        webView.reload();
    }

    public void setWebViewTransparent(boolean isOpen) {
        mWhiteBoardView.setWebViewTransparent(isOpen);
    }

    @Override
    public void switchLayerTypeToHardWareForVideoSupport() {

        mWhiteBoardView.switchLayerTypeToHardWare();
    }
}
