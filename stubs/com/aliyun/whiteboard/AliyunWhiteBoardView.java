// Stand-in for the whiteboard SDK's board view (not served by the registry), which hosts the H5 board page served
// by the whiteboard cloud. No page is loaded: this view plays the page. On start (and when the document changes)
// it raises the page's ready events through the page bridge the web view was given; it keeps the board's scenes,
// scale and backgrounds in memory and answers the board JS API from them; async calls are answered with an event
// under the call's session, and a background image asks for its preview URL as the page would; the native side's
// answers to the page's requests (aliyunBoard.invokeAPI('nativeCallback', ...)) are taken as the page takes them.
package com.aliyun.whiteboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.aliyun.whiteboard.accelerate.DoodleParams;
import com.aliyun.whiteboard.accelerate.IWhiteBoardAccelerate;
import com.aliyun.whiteboard.utils.L;
import com.aliyun.whiteboard.webview.CustomWebView;
import com.aliyun.whiteboard.webview.IWhiteboardWebView;
import com.aliyun.whiteboard.webview.WebAppInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AliyunWhiteBoardView extends FrameLayout {
    private static final AtomicInteger RECORD_SEQ = new AtomicInteger();

    private final IWhiteboardWebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebAppInterface webAppInterface;
    private boolean started;
    private int session;

    private final List<String> backgrounds = new ArrayList<>();
    private int current;
    private float scale = 1f;
    private String recordId;

    public AliyunWhiteBoardView(Context context, IWhiteboardWebView webView, IWhiteBoardAccelerate accelerate, int previewAlign) {
        super(context);
        this.webView = webView;
        addView(webView.getBoardRenderView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View accelerateView = accelerate.getAccelerateView(context);
        if (accelerateView != null) {
            addView(accelerateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        backgrounds.add("");
    }

    public void start() {
        started = true;
        View page = webView.getBoardRenderView();
        if (webAppInterface == null && page instanceof CustomWebView) {
            Object bridge = ((CustomWebView) page).getJavascriptInterface("aliyunBoardJS");
            webAppInterface = bridge instanceof WebAppInterface ? (WebAppInterface) bridge : null;
        }
        if (page instanceof CustomWebView) {
            ((CustomWebView) page).setPage(this::runScript);
        }
        loadPage();
    }

    public void updateWebAppInterface(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
        if (started) {
            loadPage();
        }
    }

    /** What the page does as it loads: asks for its config and document, then reports itself ready and fitted. */
    private void loadPage() {
        notifyPage("ALIYUNBOARD_INIT_CONFIG", "{}");
        notifyPage("ALIYUNBOARD_GET_DOCUMENT_DATA", "{}");
        notifyPage("ALIYUNBOARD_READY", "");
        notifyPage("ALIYUNBOARD_JSAPI_READY", "");
        notifyPage("ALIYUNBOARD_FIT", "");
        notifyPage("ALIYUNBOARD_REPLAYER_READY", "");
    }

    private void notifyPage(final String event, final String data) {
        notifyPage(event, "NativeSession-" + (++session), data);
    }

    private void notifyPage(final String event, final String from, final String data) {
        main.post(() -> {
            if (webAppInterface != null) {
                webAppInterface.notify(event, from, data);
            }
        });
    }

    /**
     * A script run on the page, the native side's answer to one of its requests
     * (aliyunBoard.invokeAPI('nativeCallback', answer)): the page takes it and returns nothing.
     */
    private void runScript(String script, final ValueCallback<String> result) {
        main.post(() -> {
            if (result != null) {
                result.onReceiveValue("null");
            }
        });
    }

    public void onJSReady() {
        L.i("board page ready: " + backgrounds.size() + " scenes");
    }

    public void invokeAPI(String action, String data, final InvokeAPIResultListener listener) {
        final String result = apply(action, data);
        main.post(() -> {
            if (listener != null) {
                listener.onAPIResult(result);
            }
        });
    }

    public void invokeAPIAync(String action, String data, String from) {
        apply(action, data);
        if ("addBackgroundImage".equals(action)) {
            try {
                // as the page's JSON.stringify writes it: slashes stay unescaped
                notifyPage("ALIYUNBOARD_GET_PREVIEW_URL", from, new JSONObject().put("src", data).toString().replace("\\/", "/"));
            } catch (Exception ignored) {
            }
        }
        notifyPage(action, from, "");
    }

    /** Runs one board API call on the board state and returns its JSON result. */
    private String apply(String action, String data) {
        switch (action) {
            case "getScale":
                return String.valueOf(scale);
            case "setScale":
                scale = Float.parseFloat(data);
                return "true";
            case "addScene":
                backgrounds.add(++current, "");
                return "true";
            case "gotoScene":
                current = Math.max(0, Math.min(backgrounds.size() - 1, Integer.parseInt(data)));
                return "true";
            case "nextScene":
                current = Math.min(backgrounds.size() - 1, current + 1);
                return "true";
            case "preScene":
                current = Math.max(0, current - 1);
                return "true";
            case "getCurrentSceneIndex":
                return String.valueOf(current);
            case "getScenesCount":
                return String.valueOf(backgrounds.size());
            case "addBackgroundImage":
                backgrounds.set(current, data != null ? data : "");
                return "true";
            case "startRecord":
                recordId = "wbrecord-" + RECORD_SEQ.incrementAndGet();
                return JSONObject.quote(recordId);
            case "stopRecord":
                recordId = null;
                return "true";
            case "clearBoard":
            case "undo":
            case "redo":
            case "setToolType":
            case "setCurrentBrush":
            case "setReadOnly":
            case "setPinchable":
            case "start":
            case "pause":
            case "stepTo":
            case "pauseRecord":
            case "resumeRecord":
                return "true";
            default:
                return "null";
        }
    }

    public void onShapeAdded(String data) {
    }

    public void setPenStokeColor(String color) {
    }

    public void setPenStokeWidth(int width) {
    }

    public void setDisableGestureErase(boolean disable) {
    }

    public void setDoodleParams(DoodleParams params) {
    }

    public void setNativeDisapearTime(int time) {
    }

    public void setNativeSampleRate(int rate) {
    }

    public void setOpPlayEnable(boolean enable) {
    }

    public void setEnv(int env) {
    }

    public void setPalmDetectionRate(float rate) {
    }

    public void setWebViewTransparent(boolean transparent) {
        webView.getBoardRenderView().setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public void switchLayerTypeToHardWare() {
        webView.getBoardRenderView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        started = false;
        main.removeCallbacksAndMessages(null);
        webView.onDestroy();
    }
}
