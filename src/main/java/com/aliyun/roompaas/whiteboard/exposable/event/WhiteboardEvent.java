package com.aliyun.roompaas.whiteboard.exposable.event;

/**
 * Whiteboard events passed to the whiteboard plugin's handlers.
 */
public enum WhiteboardEvent {
    WHITEBOARD_READY,
    WHITEBOARD_ERROR,
    WHITEBOARD_NETWORK_STATUS_CHANGE
}
