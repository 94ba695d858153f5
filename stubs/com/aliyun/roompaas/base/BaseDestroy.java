// Stand-in for the RoomPaaS SDK base library (not served by the registry): base of objects that subclasses
// release in destroy(); it holds nothing itself.
package com.aliyun.roompaas.base;

public class BaseDestroy implements IDestroyable {
    @Override
    public void destroy() {
    }
}
