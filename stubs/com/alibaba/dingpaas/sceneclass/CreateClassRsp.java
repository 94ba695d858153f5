// Stand-in for the DingPaaS SDK (not served by the registry): a class as the class-scene RPC returns it.
package com.alibaba.dingpaas.sceneclass;

public final class CreateClassRsp {
    public String classId;
    public String title;
    public String createUserId;
    public String createNickname;
    /** 0 not started, 1 started, 2 ended. */
    public int status;
    public long startTime;
    public long endTime;
    public String roomId;
    public String liveId;
    public String confId;
    public String whiteboardId;
    public String whiteboardRecordId;

    @Override
    public String toString() {
        return "CreateClassRsp{classId=" + classId + ", title=" + title + ", status=" + status + ", roomId=" + roomId + "}";
    }
}
