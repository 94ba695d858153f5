// Stand-in for the RoomPaaS SDK class scene (not served by the registry): classes and their lessons kept in memory.
// A new class gets a new room owned by its creator; only the owner may start or stop it or record lessons.
// Answers arrive on the main thread.
package com.aliyun.roompaas.biz.exposable;

import android.text.TextUtils;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;
import com.alibaba.dingpaas.sceneclass.LessonModel;
import com.alibaba.dingpaas.sceneclass.StartClassRsp;
import com.alibaba.dingpaas.sceneclass.StopClassRsp;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.biz.RoomEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomSceneClass {
    private final RoomEngine engine;
    private final Map<String, GetClassDetailRsp> classes = new ConcurrentHashMap<>();
    private final List<LessonModel> lessons = new CopyOnWriteArrayList<>();

    public RoomSceneClass(RoomEngine engine) {
        this.engine = engine;
    }

    public void getClassDetail(final String classId, final Callback<GetClassDetailRsp> callback) {
        ThreadUtil.runOnUiThread(() -> {
            GetClassDetailRsp found = classId != null ? classes.get(classId) : null;
            if (found == null) {
                callback.onError("class not exist: " + classId);
            } else {
                callback.onSuccess(copy(found, new GetClassDetailRsp()));
            }
        });
    }

    public void createClass(final String title, final String nick, final Callback<CreateClassRsp> callback) {
        final String owner = engine.getUserId();
        ThreadUtil.runOnUiThread(() -> {
            if (owner == null) {
                callback.onError("not logged in");
                return;
            }
            RoomDetail room = engine.createRoom(TextUtils.isEmpty(title) ? nick + "的课堂" : title, owner);
            GetClassDetailRsp info = new GetClassDetailRsp();
            info.classId = engine.nextId("class-");
            info.title = room.roomInfo.title;
            info.createUserId = owner;
            info.createNickname = nick;
            info.roomId = room.roomInfo.roomId;
            info.liveId = room.pluginInstances.get("live");
            info.confId = room.pluginInstances.get("rtc");
            info.whiteboardId = room.pluginInstances.get("whiteboard");
            info.whiteboardRecordId = engine.nextId("wbrecord-");
            classes.put(info.classId, info);
            CreateClassRsp rsp = new CreateClassRsp();
            rsp.classId = info.classId;
            rsp.title = info.title;
            rsp.createUserId = info.createUserId;
            rsp.createNickname = info.createNickname;
            rsp.roomId = info.roomId;
            rsp.liveId = info.liveId;
            rsp.confId = info.confId;
            rsp.whiteboardId = info.whiteboardId;
            rsp.whiteboardRecordId = info.whiteboardRecordId;
            callback.onSuccess(rsp);
        });
    }

    public void startClass(final String classId, final Callback<StartClassRsp> callback) {
        updateStatus(classId, 1, callback, () -> new StartClassRsp(classId, classes.get(classId).startTime));
    }

    public void stopClass(final String classId, final Callback<StopClassRsp> callback) {
        updateStatus(classId, 2, callback, () -> new StopClassRsp(classId, classes.get(classId).endTime));
    }

    private <T> void updateStatus(final String classId, final int status, final Callback<T> callback,
                                  final java.util.concurrent.Callable<T> answer) {
        final String user = engine.getUserId();
        ThreadUtil.runOnUiThread(() -> {
            GetClassDetailRsp info = classId != null ? classes.get(classId) : null;
            if (info == null || !TextUtils.equals(user, info.createUserId)) {
                callback.onError(info == null ? "class not exist: " + classId : "only the class creator may do this");
                return;
            }
            info.status = status;
            if (status == 1) {
                info.startTime = System.currentTimeMillis();
            } else {
                info.endTime = System.currentTimeMillis();
            }
            try {
                callback.onSuccess(answer.call());
            } catch (Exception e) {
                callback.onError(String.valueOf(e));
            }
        });
    }

    /** Records the start of a lesson in roomId; the callback gets the lesson id. */
    public void startLesson(final String roomId, final String confId, final String docKey, final String recordId,
                            final Callback<String> callback) {
        final String user = engine.getUserId();
        ThreadUtil.runOnUiThread(() -> {
            RoomDetail room = engine.findRoom(roomId);
            if (room == null || !TextUtils.equals(user, room.roomInfo.ownerId)) {
                callback.onError(room == null ? "room not exist: " + roomId : "only the room owner may start a lesson");
                return;
            }
            LessonModel lesson = new LessonModel();
            lesson.lessonId = engine.nextId("lesson-");
            lesson.roomId = roomId;
            lesson.title = room.roomInfo.title + " " + (lessonsOf(roomId).size() + 1);
            lesson.confId = confId;
            lesson.docKey = docKey;
            lesson.recordId = recordId;
            lesson.createTime = System.currentTimeMillis();
            lessons.add(lesson);
            callback.onSuccess(lesson.lessonId);
        });
    }

    public void endLesson(final String lessonId, final Callback<Void> callback) {
        ThreadUtil.runOnUiThread(() -> {
            for (LessonModel lesson : lessons) {
                if (lesson.lessonId.equals(lessonId) && lesson.endTime == 0) {
                    lesson.endTime = System.currentTimeMillis();
                    callback.onSuccess(null);
                    return;
                }
            }
            callback.onError("no running lesson: " + lessonId);
        });
    }

    public void listLesson(final String roomId, final Callback<List<LessonModel>> callback) {
        ThreadUtil.runOnUiThread(() -> callback.onSuccess(lessonsOf(roomId)));
    }

    private List<LessonModel> lessonsOf(String roomId) {
        List<LessonModel> list = new ArrayList<>();
        for (LessonModel lesson : lessons) {
            if (lesson.roomId.equals(roomId)) {
                list.add(lesson);
            }
        }
        return list;
    }

    private static GetClassDetailRsp copy(GetClassDetailRsp from, GetClassDetailRsp to) {
        to.classId = from.classId;
        to.title = from.title;
        to.createUserId = from.createUserId;
        to.createNickname = from.createNickname;
        to.status = from.status;
        to.startTime = from.startTime;
        to.endTime = from.endTime;
        to.roomId = from.roomId;
        to.liveId = from.liveId;
        to.confId = from.confId;
        to.whiteboardId = from.whiteboardId;
        to.whiteboardRecordId = from.whiteboardRecordId;
        return to;
    }
}
