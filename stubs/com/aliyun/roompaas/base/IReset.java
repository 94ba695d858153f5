// Stand-in for the RoomPaaS SDK base library (not served by the registry): something that goes back to its first state.
package com.aliyun.roompaas.base;

public interface IReset {
    void reset();
}
