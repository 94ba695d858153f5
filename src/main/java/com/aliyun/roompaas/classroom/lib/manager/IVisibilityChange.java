package com.aliyun.roompaas.classroom.lib.manager;

/**
 * Told when a panel shows (isShow) or hides, and how long its animation takes.
 */
public interface IVisibilityChange {
    void onChange(boolean isShow, long animDuration);
}
