/*
 * Wraps a StudentRtcDelegate and an int mode in a Runnable, so that one of the delegate's two
 * static actions can be handed to anything that accepts a Runnable.
 */
package com.aliyun.roompaas.classroom.lib.delegate.rtc;

/**
 * mode 为 0 时执行 StudentRtcDelegate 的主操作，其余取值执行次操作
 */
public final class StudentRtcTask implements Runnable {
    public final int mode;
    public final StudentRtcDelegate delegate;

    public StudentRtcTask(StudentRtcDelegate delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Mode 0 is the only value that selects the primary action. Any other value, negative ones
        // included, runs the secondary action.
        switch (mode) {
            case 0:
                StudentRtcDelegate.performPrimaryAction(delegate);
                break;
            default:
                StudentRtcDelegate.performSecondaryAction(delegate);
                break;
        }
    }
}
