package com.aliyun.roompaas.whiteboard.js;

import com.aliyun.whiteboard.AliyunWhiteBoard;
import com.aliyun.whiteboard.InvokeAPIResultListener;

/**
 * Calls the board's JS API on the UI thread, once the board has been created.
 */
public interface IJSApiInvoke extends IJSApi {
    void callSetAPI(String api);

    void callSetAPI(String api, String param);

    /** resultingAction runs when the board answers. */
    void callSetAPI(String api, String param, Runnable resultingAction);

    void invokeWhiteBoardAPI(String method, String params, InvokeAPIResultListener resultListener);

    /** The board answers with an event under sessionId. */
    void invokeWhiteBoardAPIAsync(String method, String params, String sessionId);

    boolean isCreated();

    void setCreated(boolean created);

    void updateWhiteBoardRef(AliyunWhiteBoard whiteBoard);
}
