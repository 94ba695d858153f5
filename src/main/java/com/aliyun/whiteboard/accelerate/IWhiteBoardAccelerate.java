package com.aliyun.whiteboard.accelerate;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * A native surface that draws ink strokes locally while the board page catches up.
 */
public interface IWhiteBoardAccelerate {
    void open();

    void clear();

    void close();

    void drawPath(Path path, Paint paint);

    void drawFullPath(Path[] paths, Paint paint, Rect dirty);

    void onTouchEventForAccelerate(MotionEvent event);

    /** The view to lay over the board, or null when there is none. */
    View getAccelerateView(Context context);
}
