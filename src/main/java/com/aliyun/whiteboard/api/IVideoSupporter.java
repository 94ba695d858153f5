package com.aliyun.whiteboard.api;

import com.aliyun.whiteboard.InvokeAPIResultListener;

/**
 * What the preview-URL interceptors need of the board: answering the page and showing video.
 */
public interface IVideoSupporter {
    void executeNativeCallback(String data);

    void executeNativeCallback(String data, InvokeAPIResultListener listener);

    /** Switches the web view to a hardware layer so embedded video shows. */
    void switchLayerTypeToHardWareForVideoSupport();
}
