/*
 * Wraps the room channel's whiteboard plugin for the classroom screen and null-checks every call.
 * When there is no service, a call either does nothing or, if it takes a callback, reports an
 * error through it. ofService looks the service up on first use and caches it. whiteBoardProcess
 * applies the environment flag before anything else and then runs openAction. The activity is held
 * weakly and is used only to resolve the room id.
 */
package com.aliyun.roompaas.classroom.lib.viewmodel;

import android.view.View;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.viewmodel.inter.IWhiteBoardOperate;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;
import com.aliyun.roompaas.whiteboard.exposable.WhiteboardService;
import com.aliyun.roompaas.whiteboard.js.JSSdkUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * The classroom's whiteboard: talks to the room's whiteboard service. whiteBoardProcess opens the board once the
 * room is entered (through openAction, which puts the board view on screen); a lesson replay swaps the live board
 * for the recorded one and back.
 */
public class WhiteBoardVM implements IWhiteBoardOperate {
    public static final String TAG = "WhiteBoardVM";

    /**
     * Held weakly so this view model does not keep a finished activity alive; getRoomId falls back
     * to the channel once the referent is gone.
     */
    private final Reference<ClassroomActivity> activityRef;
    private final RoomChannel roomChannel;
    private final Runnable openAction;
    /**
     * Applied through JSSdkUtil.setWhiteBoardEnvPre each time whiteBoardProcess runs.
     */
    private final boolean envPre;
    /**
     * Stays null while the channel is null or yields no plugin, so the lookup is retried on the
     * next call.
     */
    private WhiteboardService whiteboardService;

    public WhiteBoardVM(ClassroomActivity activity, RoomChannel roomChannel, Runnable openAction, boolean envPre) {
        this.activityRef = new WeakReference<>(activity);
        this.roomChannel = roomChannel;
        this.openAction = openAction;
        this.envPre = envPre;
    }

    /**
     * Caches only a non-null result, so callers must null-check what it returns on every call.
     */
    private WhiteboardService ofService() {
        if (whiteboardService == null && roomChannel != null) {
            whiteboardService = roomChannel.getPluginService(WhiteboardService.class);
        }
        return whiteboardService;
    }

    /** Chooses the board environment and opens the board. */
    public void whiteBoardProcess() {
        // Set before the service check, so the flag is updated even when the board cannot open.
        JSSdkUtil.setWhiteBoardEnvPre(envPre);
        if (ofService() == null) {
            Logger.e(TAG, "whiteBoardProcess: no whiteboard service");
            return;
        }
        // openAction runs only once a service has been found.
        Utils.run(openAction);
    }

    @Override
    public void openWhiteBoard(Callback<View> callback) {
        if (ofService() == null) {
            // A caller waiting for a view gets a failure through the callback; the plain setters
            // below just do nothing instead.
            Utils.callError(callback, "no whiteboard service");
            return;
        }
        // The board view comes back through the same callback, from the service.
        ofService().openWhiteBoard(callback);
    }

    /** Shows the recorded board of a lesson in place of the live one. */
    public void openReplay(String docKey, String recordId) {
        if (ofService() != null) {
            ofService().openReplay(docKey, recordId);
        }
    }

    public void closeReplay() {
        if (ofService() != null) {
            ofService().closeReplay();
        }
    }

    /** Moves the replayed board to utcTime. */
    public void stepTo(long utcTime) {
        if (ofService() != null) {
            // No completion callback is passed, so the caller cannot learn when the step has
            // finished.
            ofService().stepTo(utcTime, null);
        }
    }

    @Override
    public void startWhiteboardRecording() {
        if (ofService() != null) {
            ofService().startWhiteboardRecording();
        }
    }

    @Override
    public void setScale(float scale, Runnable callback) {
        if (ofService() != null) {
            ofService().setScale(scale, callback);
        }
    }

    @Override
    public void getScale(Callback<Float> callback) {
        if (ofService() == null) {
            // As in openWhiteBoard, the caller's callback gets an error rather than no answer.
            Utils.callError(callback, "no whiteboard service");
            return;
        }
        ofService().getScale(callback);
    }

    @Override
    public void setToolbarOrientation(ToolbarOrientation toolbarOrientation) {
        if (ofService() != null) {
            ofService().setToolbarOrientation(toolbarOrientation);
        }
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        if (ofService() != null) {
            ofService().setToolbarVisibility(visibility);
        }
    }

    @Override
    public String getRoomId() {
        ClassroomActivity activity = Utils.getRef(activityRef);
        // The activity's room id wins whenever the activity is still reachable, even if that id is
        // null; otherwise the channel's id is used, and null when there is no channel either.
        return activity != null ? activity.getRoomId() : roomChannel != null ? roomChannel.getRoomId() : null;
    }
}
