package com.aliyun.roompaas.classroom.lib.base.link;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A student's link-mic state, as ClassroomActivity.updateLinkMicStatus computes it.
 */
@IntDef({LinkMicStatus.NO_LESSON, LinkMicStatus.CAN_APPLY, LinkMicStatus.APPLYING, LinkMicStatus.JOINED})
@Retention(RetentionPolicy.SOURCE)
public @interface LinkMicStatus {
    /** no lesson running, nothing to apply for */
    int NO_LESSON = 0;
    /** a lesson runs, the student may apply */
    int CAN_APPLY = 1;
    /** applied, waiting for the teacher */
    int APPLYING = 2;
    /** on the mic */
    int JOINED = 3;
}
