package com.aliyun.roompaas.whiteboard.exposable;

import android.view.View;

import com.aliyun.roompaas.base.exposable.Callback;

import java.util.List;

/**
 * The room's whiteboard plugin: the board view with its toolbar, document pages as page backgrounds, recording of
 * a lesson's board and its replay.
 */
public interface WhiteboardService {
    /** The live board of the room; the callback gets the view holding board, toolbar and curtain. */
    void openWhiteBoard(Callback<View> callback);

    /** Shows the recording recordId of the board docKey instead of the live board. */
    void openReplay(String docKey, String recordId);

    /** Back from a replay to the live board. */
    void closeReplay();

    /** Moves the replay to the board as it was at utcTime. */
    void stepTo(long utcTime, Callback<Void> callback);

    /** What the toolbar's add-document button does. */
    void setAddDocumentAction(Runnable action);

    /** Adds one page per URL after the current page, each URL as the page background. */
    void addScenesSyncWithBackgroundUrls(String docId, List<String> urls);

    void setScale(float scale, Runnable successAction);

    void getScale(Callback<Float> callback);

    void setToolbarOrientation(ToolbarOrientation orientation);

    void setToolbarVisibility(int visibility);

    /** The id of the room's board. */
    String getDocKey();

    void startWhiteboardRecording();

    void stopWhiteboardRecording();

    /** The running recording's id, or null. */
    String getRecordId();

    void onPauseWhiteBoard();

    void onResumeWhiteBoard();

    void onDestroyWhiteBoard();
}
