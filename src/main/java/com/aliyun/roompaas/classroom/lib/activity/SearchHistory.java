package com.aliyun.roompaas.classroom.lib.activity;

/**
 * Has no members and is final, so it cannot be subclassed.
 */
public final class SearchHistory {
}
