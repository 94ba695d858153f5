// Stand-in for the RoomPaaS SDK base library (not served by the registry): result of an asynchronous call.
package com.aliyun.roompaas.base.exposable;

public interface Callback<T> {
    void onSuccess(T data);

    void onError(String errorMsg);
}
