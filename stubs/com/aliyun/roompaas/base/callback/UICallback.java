// Stand-in for the RoomPaaS SDK base library (not served by the registry): passes results to the wrapped
// callback on the main thread; a null callback drops them.
package com.aliyun.roompaas.base.callback;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.ThreadUtil;

public class UICallback<T> implements Callback<T> {
    private final Callback<T> callback;

    public UICallback(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final T data) {
        if (callback != null) {
            ThreadUtil.runOnUiThread(() -> callback.onSuccess(data));
        }
    }

    @Override
    public void onError(final String errorMsg) {
        if (callback != null) {
            ThreadUtil.runOnUiThread(() -> callback.onError(errorMsg));
        }
    }
}
