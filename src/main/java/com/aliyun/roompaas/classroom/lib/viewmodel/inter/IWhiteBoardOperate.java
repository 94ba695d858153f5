package com.aliyun.roompaas.classroom.lib.viewmodel.inter;

import android.view.View;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;

/**
 * What the classroom does with its whiteboard.
 */
public interface IWhiteBoardOperate {
    /** The callback gets the board view to show. */
    void openWhiteBoard(Callback<View> callback);

    /** Called when the lesson recording starts, so the host can start recording the board too. */
    void startWhiteboardRecording();

    void setScale(float scale, Runnable callback);

    void getScale(Callback<Float> callback);

    void setToolbarOrientation(ToolbarOrientation toolbarOrientation);

    void setToolbarVisibility(int visibility);

    /** The room the board belongs to; its views are tagged with it. */
    String getRoomId();
}
