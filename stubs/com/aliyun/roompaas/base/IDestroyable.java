// Stand-in for the RoomPaaS SDK base library (not served by the registry): something that releases what it holds.
package com.aliyun.roompaas.base;

public interface IDestroyable {
    void destroy();
}
