package com.aliyun.roompaas.classroom.lib.delegate.rtc;

/**
 * Lays out the row of link-mic videos for the orientation.
 */
public interface IRTCLayoutRefresher {
    /** landscape null means the orientation the screen has now. */
    void refreshStudentRTCLayout(Boolean landscape);

    boolean isOrientationLandscape();
}
