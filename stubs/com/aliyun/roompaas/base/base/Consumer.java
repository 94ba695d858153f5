// Stand-in for the RoomPaaS SDK base library (not served by the registry): takes one value.
package com.aliyun.roompaas.base.base;

public interface Consumer<T> {
    void accept(T t);
}
