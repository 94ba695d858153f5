/*
 * Holds the id of the lesson it started, so that starts and ends come in pairs: startLesson is
 * skipped while an id is held, and endLesson is skipped without one. Each call looks up the class
 * scene from RoomEngine and does nothing if that lookup fails. The id arrives through a callback,
 * so an endLesson made before startLesson's success finds no id and ends nothing.
 */
package com.aliyun.roompaas.classroom.lib.delegate.lesson;

import android.text.TextUtils;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomSceneClass;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.whiteboard.exposable.WhiteboardService;

/**
 * Records the room's lessons with the class scene: startLesson when the teacher starts the class (with the
 * conference, board and board recording a replay needs), endLesson when the class ends.
 */
public class LessonApiCaller {
    public static final String TAG = "LessonApiCaller";

    private final String roomId;
    /**
     * Set only by startLesson's success callback and cleared by endLesson.
     */
    private String lessonId;

    public LessonApiCaller(String roomId) {
        this.roomId = roomId;
    }

    private RoomSceneClass sceneClass() {
        Result<RoomSceneClass> result = RoomEngine.getInstance().getRoomSceneClass();
        if (!result.success) {
            Logger.e(TAG, "getRoomSceneClass: " + result.errorMsg);
        }
        // A failed lookup gives null, which both callers treat as a reason to skip.
        return result.success ? result.value : null;
    }

    /** Does nothing while a lesson started here is still running. */
    public void startLesson(RtcService rtcService, WhiteboardService whiteboardService) {
        RoomSceneClass sceneClass = sceneClass();
        if (sceneClass == null || !TextUtils.isEmpty(lessonId)) {
            return;
        }
        // A missing service sends null for its ids instead of stopping the start.
        sceneClass.startLesson(roomId,
                rtcService != null ? rtcService.getConferenceId() : null,
                whiteboardService != null ? whiteboardService.getDocKey() : null,
                whiteboardService != null ? whiteboardService.getRecordId() : null,
                new Callback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        // A failed start leaves lessonId empty, so the next startLesson tries
                        // again.
                        lessonId = id;
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Logger.e(TAG, "startLesson: " + errorMsg);
                    }
                });
    }

    public void endLesson() {
        RoomSceneClass sceneClass = sceneClass();
        if (sceneClass == null || TextUtils.isEmpty(lessonId)) {
            return;
        }
        sceneClass.endLesson(lessonId, new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Logger.i(TAG, "endLesson: " + lessonId);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "endLesson: " + errorMsg);
            }
        });
        // Cleared right after the request is issued, whatever its outcome. A failed end is
        // therefore not retried, and a new start is allowed.
        lessonId = null;
    }
}
