// Stand-in for the RoomPaaS SDK base library (not served by the registry): something that can be cleared.
package com.aliyun.roompaas.base;

public interface IClear {
    void clear();
}
