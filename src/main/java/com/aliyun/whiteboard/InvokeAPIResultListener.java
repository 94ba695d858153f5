package com.aliyun.whiteboard;

/**
 * Receives the result of a board JS API call, as the JSON text the page returned.
 */
public interface InvokeAPIResultListener {
    void onAPIResult(String result);
}
