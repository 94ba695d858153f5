/*
 * Starts whiteboard recording on construction and stops it through the service exactly once, on
 * whichever of stopRecording, onDestroy or destroy runs first. The recording flag is the shared
 * state: it is set only when a service was given, and it turns every later stop call into a no-op.
 * Pause and resume only log, so sending the screen to the background does not interrupt recording.
 */
package com.aliyun.roompaas.classroom.lib.delegate.record;

import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.classroom.lib.viewmodel.inter.IWhiteBoardOperate;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.whiteboard.exposable.WhiteboardService;

/**
 * The owning teacher's lesson recording: the board is recorded from the moment this is made until stopRecording
 * (the conference's video is recorded by publishing it). Recording goes on while the screen is in the background.
 */
public class RecordOperator implements IRecord {
    public static final String TAG = "RecordOperator";

    private final String roomId;
    private final WhiteboardService whiteboardService;
    private final RtcService rtcService;
    /**
     * True only from a start with a non-null service until the first stop, which guarantees
     * whiteboardService is non-null whenever stopRecording uses it.
     */
    private boolean recording;

    public RecordOperator(String roomId, WhiteboardService whiteboardService, RtcService rtcService,
                          IWhiteBoardOperate whiteBoardOperate) {
        this.roomId = roomId;
        this.whiteboardService = whiteboardService;
        this.rtcService = rtcService;
        if (whiteboardService != null) {
            whiteboardService.startWhiteboardRecording();
            recording = true;
        }
        if (whiteBoardOperate != null) {
            // The board operator is told to record as well, whether or not a service was given.
            whiteBoardOperate.startWhiteboardRecording();
        }
        Logger.i(TAG, "recording room " + roomId + ": " + recording);
    }

    @Override
    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        whiteboardService.stopWhiteboardRecording();
        Logger.i(TAG, "stopRecording: room " + roomId + ", conference "
                + (rtcService != null ? rtcService.getConferenceId() : null));
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause: recording goes on " + recording);
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "onResume: recording " + recording);
    }

    @Override
    public void onDestroy() {
        stopRecording();
    }

    @Override
    public void destroy() {
        stopRecording();
    }
}
