/*
 * Fits a whiteboard WebView, found inside a container view, to the container's visible size by
 * scaling the page through JS calls. init finds the WebView, hides it and registers two listeners:
 * a global layout listener that calls updateScaleAndPosition on each layout pass, and an attach
 * listener that runs a supplied action once per init. updateScaleAndPosition picks a target rect
 * and calls positionShift. positionShift fetches the page's base scale once, caches it in
 * primarySetScale, sets a scale proportional to the target width and then shows the WebView.
 * widthInLand is set only by parseLayoutParam, so it is 0 until that runs; resetStatus drops the
 * cached base scale and the last target rect.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.PosCallback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.ErrorLog;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public class ScaleDelegate extends BaseDestroy {
    public static final String TAG = "ScaleDelegate";

    /**
     * Held weakly, together with containerRef, so this delegate does not keep the views alive;
     * every use goes through Utils.getRef and tolerates a missing view.
     */
    private           Reference<WebView> webViewRef;
    private           IJSApiInvoke      jsInvoker;
    /**
     * Size of the last target rect; updateScaleAndPosition compares against it to skip repeat
     * layout passes.
     */
    private           Rect              toRect           = new Rect();
    private           int               widthInLand;
    private           int               heightInLand;
    /**
     * Base scale reported by the page; it is null until the first successful getScale and again
     * after resetStatus.
     */
    private           Float             primarySetScale;
    private           Reference<View>   containerRef;
    private           boolean           startInvokedAfterInit;

    public ScaleDelegate(IJSApiInvoke jsApiInvoke) {
        this.jsInvoker = jsApiInvoke;
    }


    @Override
    public void destroy() {
        super.destroy();
        Utils.clear(webViewRef, containerRef);
        jsInvoker = null;
    }

    /**
     * The WebView starts hidden and becomes visible only after positionShift has applied a scale.
     */
    public void init(View view, Runnable viewReAttachedToWindowAction) {
        WebView webView = ViewUtil.findDeepFirstWebView(view);
        //去掉ScrollBar
        if (webView != null) {
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
        webViewRef = new WeakReference<>(webView);
        containerRef = new WeakReference<>(view);
        // Resetting the flag lets each call to init run viewReAttachedToWindowAction again on the
        // next attach.
        startInvokedAfterInit = false;
        makeWebViewInvisible();

        ViewUtil.addOnGlobalLayoutListener(webView, new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "run: " + webView);
                updateScaleAndPosition(webView);
            }
        }, false);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logger.i(TAG, "onViewAttachedToWindow: " + v);
                if (!startInvokedAfterInit) {
                    startInvokedAfterInit = true;
                    //init之后只在首次Attach时执行
                    Utils.run(viewReAttachedToWindowAction);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logger.i(TAG, "onViewDetachedFromWindow: " + v);
            }
        });
    }

    /**
     * Computes a 16:9 box and stores its size for positionShift. For a 1080x2400 screen, landWidth
     * = 1080 / 0.5625 = 1920 ≤ 2400, so the box is 1920x1080. For a 2400x1080 screen, landWidth ≈
     * 4266 > 1080, so the else branch gives 1080 wide by (int)(1080 × 0.5625) = 607 high.
     */
    public FrameLayout.LayoutParams parseLayoutParam() {
        float aspectRatio = 9 / 16f;
        int screenHeight = AppUtil.getDeviceHeight();
        int screenWidth = AppUtil.getDeviceWidth();
        float landWidth = screenWidth / aspectRatio;
        boolean isLand = screenHeight >= landWidth;
        if (isLand) {
            heightInLand = screenWidth;
            widthInLand = (int) landWidth;
        } else {
            widthInLand = screenHeight;
            heightInLand = (int) (screenHeight * aspectRatio);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthInLand, heightInLand);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    // 滑动以及进行缩放
    public void positionShift(final Rect to, final Runnable endAction) {
        View webView = Utils.getRef(webViewRef);
        if (webView == null) {
            return;
        }
        // Scale is the target width over the box width. A 960-wide target in a 1920 box gives 0.5;
        // with a base scale of 2.0 the page is set to 1.0.
        final float scale = (to.right - to.left) / (float) widthInLand;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //基于原始缩放值进行缩放
                setScale(scale * primarySetScale, new Runnable() {
                    @Override
                    public void run() {
                        showUpWebView();
                        Utils.run(endAction);
                    }
                });
            }
        };
        if (primarySetScale != null) {
            runnable.run();
        } else {
            getScale(new PosCallback<Float>() {
                @Override
                public void onSuccess(Float setScalingScale) {
                    // If two getScale requests overlap, only the first reply is kept as the base.
                    if (ScaleDelegate.this.primarySetScale == null) {
                        ScaleDelegate.this.primarySetScale = setScalingScale;
                    }
                    runnable.run();
                }
            });
        }
    }

    /**
     * Errors are only logged, so on failure the callback is never called and positionShift does
     * not finish.
     */
    private void getScale(final PosCallback<Float> callback) {
        getScale(new Callback<Float>() {
            @Override
            public void onError(String errorMsg) {
                ErrorLog.log("getScale onError: ", errorMsg, TAG);
            }

            @Override
            public void onSuccess(Float setScalingScale) {
                Logger.i(TAG, "getScale onSuccess: " + setScalingScale);
                Utils.callSuccess(callback, setScalingScale);
            }
        });
    }

    public void resetStatus() {
        toRect = new Rect();
        primarySetScale = null;
    }

    public void getScale(final Callback<Float> callback) {
        JSApiHelper.getScale(jsInvoker, callback);
    }


    public void setScale(float scale) {
        setScale(scale, null);
    }

    public void setScale(float scale, Runnable action) {
        JSApiHelper.setScale(jsInvoker, scale, action);
    }

    public void setScale(boolean scalingInited) {
        JSApiHelper.setScale(jsInvoker, scalingInited);
    }

    public void updateScaleAndPosition() {
        View webView = Utils.getRef(webViewRef);
        updateScaleAndPosition(webView);
    }

    private void updateScaleAndPosition(final View webView) {
        if (webView == null) {
            return;
        }

        View container = Utils.getRef(containerRef);

        Rect inflateVisibleRect = new Rect();
        Rect localVisibleRect = new Rect();
        if (container != null) {
            container.getGlobalVisibleRect(inflateVisibleRect);
            webView.getGlobalVisibleRect(localVisibleRect);
        }
        Rect curRect = new Rect();
        webView.getGlobalVisibleRect(curRect);
        // Only width and height are compared. Layout passes that leave the size unchanged do
        // nothing once the base scale is known.
        // Uses the container's rect when it is visibly wider than the WebView. With no container
        // both rects are empty, so the WebView's own rect is used.
        Rect targetRect = inflateVisibleRect.right - inflateVisibleRect.left > localVisibleRect.right - localVisibleRect.left ? inflateVisibleRect : curRect;
        if (rectInSameSize(toRect, targetRect) && primarySetScale != null) {
            return;
        }
        // Hiding the WebView here keeps the new size from showing until setScale has finished.
        toRect = targetRect;
        ViewUtil.setInvisible(webView);
        positionShift(toRect, new Runnable() {
            @Override
            public void run() {
                ViewUtil.setVisible(webView);
            }
        });
    }

    /**
     * Only width and height are compared, so a rect that moved but kept its size counts as the
     * same. Two null rects also count as the same.
     */
    private boolean rectInSameSize(Rect a, Rect b) {
        return a == null && b == null
                || Objects.equals(a, b)
                || (a != null && b != null)
                && a.right - a.left == b.right - b.left
                && a.bottom - a.top == b.bottom - b.top;
    }

    private void makeWebViewInvisible() {
        ViewUtil.setInvisible(Utils.getRef(webViewRef));
    }


    private void showUpWebView() {
        ViewUtil.setVisible(Utils.getRef(webViewRef));
    }
}
