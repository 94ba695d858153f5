/*
 * Turns whiteboard actions such as undo, brush, tool type, read-only and zoom into named API calls
 * on an IJSApiInvoke. Plain setters go through callSetAPI and ignore the result. getScale and the
 * zoom-step setScale first call getScale through invokeWhiteBoardAPI and work on the string result
 * in the callback, and the zoom-step variant then chains into the float setScale. The Reference
 * and nullable overloads skip the call when no invoker is available, while the other helpers
 * expect a non-null invoker.
 */
package com.aliyun.roompaas.whiteboard.js;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.whiteboard.model.BrushItem;
import com.aliyun.whiteboard.InvokeAPIResultListener;

import java.lang.ref.Reference;

public class JSApiHelper implements IJSApi {

    public static final String TAG = "JSApiHelper";

    /**
     * 清空白板
     */
    public static void clearBoard(IJSApiInvoke jsApiInvoke) {
        jsApiInvoke.callSetAPI("clearBoard", "");
    }

    /**
     * A null callback returns before any call, since the result would go nowhere. A null or "null"
     * result calls neither onSuccess nor onError. Surrounding quotes are stripped and an empty
     * result counts as 0.1, so "\"1.5\"" yields 1.5. A parse failure goes to onError with the
     * exception message.
     */
    public static void getScale(IJSApiInvoke jsApiInvoke, final Callback<Float> callback) {
        if (callback == null) {
            Logger.i(TAG, "getScale: end: no need for empty result process query");
            return;
        }

        jsApiInvoke.invokeWhiteBoardAPI("getScale", "", new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String s) {

                if (s == null || "null".equals(s)) {
                    return;
                }

                try {
                    s = s.replace("\"", "");
                    if (s == null || s.length() == 0) {
                        s = "0.1";
                    }
                    float scale = Float.parseFloat(s);
                    callback.onSuccess(scale);
                } catch (Throwable e) {
                    callback.onError(e.getMessage());
                }
            }
        });
    }

    public static void invokeWhiteBoardAPI(Reference<IJSApiInvoke> ref, String method, String params, InvokeAPIResultListener resultListener) {
        // Resolves the reference and defers to the nullable overload, so a cleared reference means
        // no call and no result.
        invokeWhiteBoardAPI(Utils.getRef(ref), method, params, resultListener);
    }

    /**
     * 重做白板操作
     */
    public static void redo(IJSApiInvoke jsApiInvoke) {
        jsApiInvoke.callSetAPI("redo", "");
    }

    /**
     * 设置画笔
     */
    public static void setCurrentBrush(IJSApiInvoke jsApiInvoke, BrushItem brush) {
        // A null brush sends nothing; otherwise the brush's toString form is passed as the
        // parameter.
        if (brush == null) {
            return;
        }
        jsApiInvoke.callSetAPI("setCurrentBrush", brush.toString());
    }

    public static void invokeWhiteBoardAPIAsync(Reference<IJSApiInvoke> ref, String method, String params, String sessionId) {
        invokeWhiteBoardAPIAsync(Utils.getRef(ref), method, params, sessionId);
    }

    public static void setPinchable(IJSApiInvoke jsInvoker, boolean isMobile) {
        jsInvoker.callSetAPI("setPinchable", String.valueOf(isMobile));
    }

    /**
     * 设置是否只读
     */
    public static void setReadOnly(IJSApiInvoke jsApiInvoke, boolean readOnly) {
        jsApiInvoke.callSetAPI("setReadOnly", String.valueOf(readOnly));
    }

    private static final float WHITEBOARD_ZOOM_STEP_SIZE = 0.1f;

    /**
     * Reads the current scale and sets it one 0.1 step smaller when scaleMode is true, larger when
     * false. For example, a result of "\"0.3\"" with scaleMode true gives about 0.2, while 0.05
     * would step to zero or below, so the default 0.1 is set instead. A parse failure is logged
     * and also sets 0.1, while a null or "null" result sets nothing.
     */
    public static void setScale(final IJSApiInvoke jsInvoker, final boolean scaleMode) {
        jsInvoker.invokeWhiteBoardAPI("getScale", "", new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String value) {

                if (value == null || "null".equals(value)) {
                    return;
                }

                // 获取失败或结果不大于0时使用默认缩放值
                float scale = 0.1f;

                try {
                    String tempScaleStr = value.replace("\"", "");
                    if (tempScaleStr == null || tempScaleStr.length() == 0) {
                        tempScaleStr = "0.1";
                    }
                    float tempScale = Float.valueOf(tempScaleStr);
                    if (scaleMode) { // 缩小放大率
                        tempScale -= WHITEBOARD_ZOOM_STEP_SIZE;
                        if (tempScale > 0) { // 只允许 大于0 设置此缩放值
                            scale = tempScale;
                        }

                    } else { // 放大放大率
                        tempScale += WHITEBOARD_ZOOM_STEP_SIZE;
                        if (tempScale > 0) {
                            scale = tempScale;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.toString());
                }
                // The float argument selects the setScale(IJSApiInvoke, float) overload, which
                // rejects non-positive values, so this does not recurse into the stepping method.
                setScale(jsInvoker, scale);
            }
        });
    }

    /**
     * 设置工具类型
     */
    public static void setToolType(IJSApiInvoke jsApiInvoker, String adjust) {
        jsApiInvoker.callSetAPI("setToolType", adjust);
    }

    /**
     * 撤销白板操作
     */
    public static void undo(IJSApiInvoke jsApiInvoke) {
        jsApiInvoke.callSetAPI("undo", "");
    }

    /**
     * A null invoker makes this a no-op, and the listener never receives a result.
     */
    public static void invokeWhiteBoardAPI(IJSApiInvoke js, String method, String params, InvokeAPIResultListener resultListener) {
        if (js != null) {
            js.invokeWhiteBoardAPI(method, params, resultListener);
        }
    }

    public static void invokeWhiteBoardAPIAsync(IJSApiInvoke js, String method, String params, String sessionId) {
        if (js != null) {
            js.invokeWhiteBoardAPIAsync(method, params, sessionId);
        }
    }

    public static void setScale(IJSApiInvoke jsInvoker, float scale) {
        setScale(jsInvoker, scale, null);
    }

    /**
     * A zero or negative scale is logged and dropped, and resultingAction then never runs.
     * Otherwise the value is sent as its decimal string, e.g. 1.2 becomes "1.2".
     */
    public static void setScale(IJSApiInvoke jsInvoker, float scale, Runnable resultingAction) {
        if (scale <= 0) {
            Logger.e(TAG, "setScale: end--invalid param: " + scale);
            return;
        }

        jsInvoker.callSetAPI("setScale", String.valueOf(scale), resultingAction);
    }

}
