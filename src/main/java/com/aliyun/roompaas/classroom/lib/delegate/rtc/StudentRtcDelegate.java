package com.aliyun.roompaas.classroom.lib.delegate.rtc;

import android.content.Context;
import android.util.Pair;

import com.aliyun.roompaas.uibase.util.DialogUtil;

/**
 * A student's answer to the teacher's link-mic invitation: the dialog's accept button runs the primary action
 * (join the conference), its refuse button the secondary one (turn the invitation down).
 */
public class StudentRtcDelegate {
    private final RtcDelegate rtcDelegate;

    StudentRtcDelegate(RtcDelegate rtcDelegate) {
        this.rtcDelegate = rtcDelegate;
    }

    void showInvitation(Context context) {
        DialogUtil.showCustomDialog(context, "老师邀请您连麦",
                new Pair<CharSequence, Runnable>("接受", new StudentRtcTask(this, 0)),
                new Pair<CharSequence, Runnable>("拒绝", new StudentRtcTask(this, 1)));
    }

    public static void performPrimaryAction(StudentRtcDelegate delegate) {
        delegate.rtcDelegate.acceptInvitation();
    }

    public static void performSecondaryAction(StudentRtcDelegate delegate) {
        delegate.rtcDelegate.refuseInvitation();
    }
}
