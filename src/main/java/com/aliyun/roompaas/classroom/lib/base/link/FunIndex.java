package com.aliyun.roompaas.classroom.lib.base.link;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The link-mic function buttons, in LinkMicFunAdapter's order.
 */
@IntDef({FunIndex.MIC, FunIndex.CAMERA, FunIndex.SWITCH_CAMERA, FunIndex.HANG_UP})
@Retention(RetentionPolicy.SOURCE)
public @interface FunIndex {
    /** selected = mic muted */
    int MIC = 0;
    /** selected = camera off */
    int CAMERA = 1;
    int SWITCH_CAMERA = 2;
    int HANG_UP = 3;
}
