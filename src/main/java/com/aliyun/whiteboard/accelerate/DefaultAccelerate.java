package com.aliyun.whiteboard.accelerate;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * No native acceleration: the board page draws everything itself, so there is no overlay view and nothing to draw.
 */
public class DefaultAccelerate implements IWhiteBoardAccelerate {
    @Override
    public void open() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void close() {
    }

    @Override
    public void drawPath(Path path, Paint paint) {
    }

    @Override
    public void drawFullPath(Path[] paths, Paint paint, Rect dirty) {
    }

    @Override
    public void onTouchEventForAccelerate(MotionEvent event) {
    }

    @Override
    public View getAccelerateView(Context context) {
        return null;
    }
}
