/*
 * Forwards named API calls to an AliyunWhiteBoard held through a weak reference, so this object
 * does not keep the board alive. Every call is posted to the UI thread, and the board and the
 * created flag are read there when it runs, not when it is queued. Calls reach the board only
 * after updateWhiteBoardRef has supplied one and, for the result-returning path, setCreated(true)
 * has been called. reset clears the flag and destroy clears the reference, after which queued
 * calls are dropped silently.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.text.TextUtils;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.IReset;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.ErrorLog;
import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.InvokeAPIResultListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class JSApiInvoker implements IJSApiInvoke, IReset, IDestroyable {

    public static final String TAG = "JSApiManager";

    private boolean isCreated;

    private Reference<AliyunWhiteBoard> whiteBoardRef = null;

    @Override
    public void callSetAPI(String api) {
        callSetAPI(api, null);
    }

    @Override
    public void callSetAPI(String api, String param) {
        callSetAPI(api, param, null);
    }

    @Override
    public void callSetAPI(String api, String param, Runnable resultingAction) {
        // The result value is logged and then resultingAction runs. If the call is dropped the
        // listener is never invoked, so resultingAction does not run either.
        invokeWhiteBoardAPI(api, param, new InvokeAPIResultListener() {
            @Override
            public void onAPIResult(String value) {
                ErrorLog.log("onAPIResult:", value, TAG);
                Utils.run(resultingAction);
            }
        });
    }

    @Override
    public void destroy() {
        Utils.clear(whiteBoardRef);
    }

    @Override
    public void invokeWhiteBoardAPI(final String method, final String params, final InvokeAPIResultListener resultListener) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AliyunWhiteBoard whiteBoard = Utils.getRef(whiteBoardRef);
                if (whiteBoard == null) {
                    return;
                }

                if (!isCreated) {
                    Logger.i(TAG, "invokeWhiteBoardAPI end: !isCreated");
                    return;
                }

                // Empty and null parameters are both passed as null.
                String newParams = TextUtils.isEmpty(params) ? null : params;

                whiteBoard.invokeAPI(method, newParams, resultListener);
            }
        });
    }

    @Override
    public void invokeWhiteBoardAPIAsync(final String method, final String params, final String sessionId) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AliyunWhiteBoard whiteBoard = Utils.getRef(whiteBoardRef);
                // Unlike invokeWhiteBoardAPI, this path checks only that the board is still
                // reachable, not the created flag.
                if (whiteBoard == null) {
                    return;
                }
                String newParams = TextUtils.isEmpty(params) ? null : params;

                whiteBoard.invokeAPIAync(method, newParams, sessionId);
            }
        });
    }

    @Override
    public boolean isCreated() {
        return isCreated;
    }

    @Override
    public void reset() {
        isCreated = false;
    }

    @Override
    public void setCreated(boolean created) {
        isCreated = created;
    }

    @Override
    public void updateWhiteBoardRef(AliyunWhiteBoard whiteBoard) {
        // Replaces any earlier reference and leaves the created flag as it is.
        whiteBoardRef = new WeakReference<>(whiteBoard);
    }
}
