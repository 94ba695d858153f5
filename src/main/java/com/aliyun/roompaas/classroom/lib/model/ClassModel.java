/*
 * Holds the details of one class in public fields, built from either the create-class or the
 * class-detail service response. Both convert methods copy the same twelve fields one to one. A
 * new field must therefore be added to each of them, and to toString, to be carried and logged.
 * The model is Serializable, so it can travel through Java serialization as one object.
 */
package com.aliyun.roompaas.classroom.lib.model;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;

import java.io.Serializable;

public class ClassModel implements Serializable {

    public String classId;

    public String title;

    public String createUserId;

    public String createNickName;

    /**
     * Copied unchanged from the response; stays 0 when convert receives null.
     */
    public int status = 0;

    /**
     * startTime and endTime are copied as the service sends them; both stay 0 when convert
     * receives null.
     */
    public long startTime = 0L;

    public long endTime = 0L;

    public String roomId;

    public String liveId;

    public String confId;

    public String whiteboardId;

    public String whiteboardRecordId;

    /**
     * Never returns null. A null response gives a model with null strings, status 0 and times 0,
     * so callers must check fields such as classId rather than the reference.
     */
    public static ClassModel convert(CreateClassRsp sourceData) {
        ClassModel targetModel = new ClassModel();
        if (sourceData == null) {
            return targetModel;
        }
        targetModel.classId = sourceData.classId;
        targetModel.title = sourceData.title;
        targetModel.createUserId = sourceData.createUserId;
        // The response spells the field createNickname; here it is stored as createNickName.
        targetModel.createNickName = sourceData.createNickname;
        targetModel.status = sourceData.status;
        targetModel.startTime = sourceData.startTime;
        targetModel.endTime = sourceData.endTime;
        targetModel.roomId = sourceData.roomId;
        targetModel.liveId = sourceData.liveId;
        targetModel.confId = sourceData.confId;
        targetModel.whiteboardId = sourceData.whiteboardId;
        targetModel.whiteboardRecordId = sourceData.whiteboardRecordId;
        return targetModel;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and numbers without them; a null string
        // prints as 'null'.
        final StringBuilder sb = new StringBuilder("ClassModel{");
        sb.append("classId='").append(classId).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", createUserId='").append(createUserId).append('\'');
        sb.append(", createNickName='").append(createNickName).append('\'');
        sb.append(", status=").append(status);
        sb.append(", startTime=").append(startTime);
        sb.append(", endTime=").append(endTime);
        sb.append(", roomId='").append(roomId).append('\'');
        sb.append(", liveId='").append(liveId).append('\'');
        sb.append(", confId='").append(confId).append('\'');
        sb.append(", whiteboardId='").append(whiteboardId).append('\'');
        sb.append(", whiteboardRecordId='").append(whiteboardRecordId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Same field mapping and null handling as the CreateClassRsp overload, applied to the detail
     * response.
     */
    public static ClassModel convert(GetClassDetailRsp sourceData) {
        ClassModel targetModel = new ClassModel();
        if (sourceData == null) {
            return targetModel;
        }
        targetModel.classId = sourceData.classId;
        targetModel.title = sourceData.title;
        targetModel.createUserId = sourceData.createUserId;
        targetModel.createNickName = sourceData.createNickname;
        targetModel.status = sourceData.status;
        targetModel.startTime = sourceData.startTime;
        targetModel.endTime = sourceData.endTime;
        targetModel.roomId = sourceData.roomId;
        targetModel.liveId = sourceData.liveId;
        targetModel.confId = sourceData.confId;
        targetModel.whiteboardId = sourceData.whiteboardId;
        targetModel.whiteboardRecordId = sourceData.whiteboardRecordId;
        return targetModel;
    }
}
