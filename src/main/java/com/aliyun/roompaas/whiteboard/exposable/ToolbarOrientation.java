package com.aliyun.roompaas.whiteboard.exposable;

/**
 * Where the whiteboard toolbar sits: centred along the bottom, or at the top left.
 */
public enum ToolbarOrientation {
    TOOLBAR_ORIENTATION_BOTTOM,
    TOOLBAR_ORIENTATION_LEFT
}
