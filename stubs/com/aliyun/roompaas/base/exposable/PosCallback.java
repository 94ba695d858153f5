// Stand-in for the RoomPaaS SDK base library (not served by the registry): a callback that only cares about
// success; errors are dropped.
package com.aliyun.roompaas.base.exposable;

public abstract class PosCallback<T> implements Callback<T> {
    @Override
    public void onError(String errorMsg) {
    }
}
