// Stand-in for the RoomPaaS SDK base library (not served by the registry): the error half of a callback.
package com.aliyun.roompaas.base.exposable;

public interface NegCallback {
    void onError(String errorMsg);
}
