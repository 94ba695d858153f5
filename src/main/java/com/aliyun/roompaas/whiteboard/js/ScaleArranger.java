/*
 * Fits the whiteboard's web content to its container height once, by polling after the board
 * reports that its scale can be calculated. A scheduled task ticks every 500 ms after a 350 ms
 * delay and posts a measurement to the UI thread; the shared processed flag stops both the task
 * and further measurements once a scale has been applied or an action has run. destroy clears the
 * flag and cancels the task, so a later call can start again.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.view.View;
import android.webkit.WebView;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.webview.CustomWebView;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScaleArranger implements IDestroyable {

    public static final String TAG = "ScaleArranger";
    private final int MAX_REPEAT_COUNT = 3;
    private int repeatedCount;
    private ScheduledFuture<?> scheduledFuture;
    private AtomicBoolean processed = new AtomicBoolean(false);

    /**
     * Sets processed before running, so the success and failure actions exclude each other while
     * the flag stays set.
     */
    private void executeActionIfNotProcessed(Runnable runnable) {
        if (!processed.get()) {
            processed.set(true);
            Utils.run(runnable);
        }
    }

    @Override
    public void destroy() {
        processed.set(false);
        Utils.cancel(scheduledFuture);
    }

    public void onScaleCalculationReady(final AliyunWhiteBoard aliyunWhiteBoard, final IJSApiInvoke jsApiHelper,
                                        final Runnable setScaleFailedAction, final Runnable setScaleSuccessAction) {
        final WebView webView = aliyunWhiteBoard == null ? null : aliyunWhiteBoard.getWebView();
        // A second call while processed is true does nothing until destroy clears the flag.
        if (webView == null || jsApiHelper == null || processed.get()) {
            Logger.e(TAG, "onScaleCalculationReady: end--invalid param: " + processed.get() + ", " +
                    "scheduledFuture");
            return;
        }
        repeatedCount = 0;
        Utils.cancel(scheduledFuture);
        scheduledFuture = ThreadUtil.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "scheduleWithFixedDelay running");
                // repeatedCount is 0 to 3 on the four measuring ticks; the fifth tick finds 4 > 3,
                // runs the failure action if nothing was processed and cancels, about 2.35 s after
                // start.
                boolean repeatReachLimit = repeatedCount++ > MAX_REPEAT_COUNT;
                if (processed.get() || repeatReachLimit) {
                    Logger.i(TAG, "onScaleCalculationReady end: task done or repeatTimes reach limit:" +
                            repeatedCount);
                    if (repeatReachLimit) {
                        Logger.i(TAG, "scheduleWithFixedDelay repeatReachLimit:");
                        executeActionIfNotProcessed(setScaleFailedAction);
                    }
                    Utils.cancel(false, scheduledFuture);
                    return;
                }

                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View parent = (View) webView.getParent();
                        int h = parent.getHeight();
                        // A zero parent height means layout is not done yet, so the tick is
                        // skipped and the next one tries again.
                        if (webView instanceof CustomWebView && h != 0) {
                            if (processed.get()) {
                                return;
                            }
                            int vr = ((CustomWebView) webView).getVerticalScrollRange();
                            // Container height over content scroll range, e.g. h=1000 and vr=800
                            // give 1.25, which is sent to setScale; exactly 1.0 means the content
                            // already fits, so the success action runs instead.
                            float realScale = h * 1.0f / vr;
                            Logger.i(TAG, "realScale=" + realScale + ",h=" + h + ",vr=" + vr);
                            if (realScale == 1.0) {
                                executeActionIfNotProcessed(setScaleSuccessAction);
                                processed.set(true);
                                Utils.cancel(false, scheduledFuture);
                            } else if (realScale > 0) {
                                // This path sets processed but runs no action; the next tick sees
                                // the flag and cancels the task.
                                processed.set(true);
                                Logger.i(TAG, "onScaleCalculationReady: setScale=" + realScale);
                                JSApiHelper.setScale(jsApiHelper, realScale, null);
                            }
                        }
                    }
                });
            }
        }, 350L, 500L,
                TimeUnit.MILLISECONDS);
    }
}
