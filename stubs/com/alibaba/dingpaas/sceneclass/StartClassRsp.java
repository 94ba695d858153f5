// Stand-in for the DingPaaS SDK (not served by the registry): the answer to a class start or stop.
package com.alibaba.dingpaas.sceneclass;

public final class StartClassRsp {
    public final String classId;
    public final long time;

    public StartClassRsp(String classId, long time) {
        this.classId = classId;
        this.time = time;
    }

    @Override
    public String toString() {
        return "StartClassRsp{classId=" + classId + ", time=" + time + "}";
    }
}
