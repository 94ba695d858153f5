/*
 * Holds a flat, serializable snapshot of a class record and builds it from either the class-detail
 * response or the create-class response, copying the same twelve fields in each case; toString
 * prints every field for logging.
 */
package com.aliyun.roompaas.classroom.lib.core;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;

import java.io.Serializable;

public class ClassInfo implements Serializable {
    public String classId;
    public String title;
    public String createUserId;
    public String createNickName;
    public int status = 0;
    public long startTime = 0;
    public long endTime = 0;
    public String roomId;
    public String liveId;
    public String confId;
    public String whiteboardId;
    public String whiteboardRecordId;

    /**
     * Copies the detail response field by field. rsp is dereferenced at once, so a null response
     * throws NullPointerException instead of yielding an empty ClassInfo. The response's
     * createNickname lands in createNickName.
     */
    public static ClassInfo convert(GetClassDetailRsp rsp) {
        ClassInfo info = new ClassInfo();
        info.classId = rsp.classId;
        info.title = rsp.title;
        info.createUserId = rsp.createUserId;
        info.createNickName = rsp.createNickname;
        info.status = rsp.status;
        info.startTime = rsp.startTime;
        info.endTime = rsp.endTime;
        info.roomId = rsp.roomId;
        info.liveId = rsp.liveId;
        info.confId = rsp.confId;
        info.whiteboardId = rsp.whiteboardId;
        info.whiteboardRecordId = rsp.whiteboardRecordId;
        return info;
    }

    @Override
    public String toString() {
        return "ClassInfo{" +
                "classId='" + classId + '\'' +
                ", title='" + title + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", createNickName='" + createNickName + '\'' +
                ", status=" + status +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", roomId='" + roomId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", confId='" + confId + '\'' +
                ", whiteboardId='" + whiteboardId + '\'' +
                ", whiteboardRecordId='" + whiteboardRecordId + '\'' +
                '}';
    }

    /**
     * Does the same copy as the detail overload, but from a create response, so both setup paths
     * hand openExisting an object of the same shape. Keep the two field lists in step when adding
     * a field.
     */
    public static ClassInfo convert(CreateClassRsp rsp) {
        ClassInfo info = new ClassInfo();
        info.classId = rsp.classId;
        info.title = rsp.title;
        info.createUserId = rsp.createUserId;
        info.createNickName = rsp.createNickname;
        info.status = rsp.status;
        info.startTime = rsp.startTime;
        info.endTime = rsp.endTime;
        info.roomId = rsp.roomId;
        info.liveId = rsp.liveId;
        info.confId = rsp.confId;
        info.whiteboardId = rsp.whiteboardId;
        info.whiteboardRecordId = rsp.whiteboardRecordId;
        return info;
    }
}
