// Stand-in for the DingPaaS SDK (not served by the registry): the answer to a class start or stop.
package com.alibaba.dingpaas.sceneclass;

public final class StopClassRsp {
    public final String classId;
    public final long time;

    public StopClassRsp(String classId, long time) {
        this.classId = classId;
        this.time = time;
    }

    @Override
    public String toString() {
        return "StopClassRsp{classId=" + classId + ", time=" + time + "}";
    }
}
