package com.aliyun.whiteboard.accelerate;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Native ink drawing: takes the pen settings and touch events, draws on an IWhiteBoardAccelerate and hands the
 * strokes to the page through a DrawableListener.
 */
public interface IAccelerate {
    void setDevicePixelRatio(float devicePixelRatio);

    void setPenStokeColor(String color);

    void setPenStokeWidth(int width);

    void setNativeSampleRate(int threshold);

    void setNativeDisapearTime(int millis);

    void setScaleValue(float scale);

    void setDrawableListener(DrawableListener listener);

    void setBrush(String brush);

    void setDoodleParams(DoodleParams params);

    void prepare();

    void clear();

    void close();

    /** The page added the shape with this id, so its local copy can go. */
    void onShapeAdded(String id);

    boolean onContainerTouchEvent(MotionEvent event);

    View getAccelerateView(Context context);

    /** Receives the page scripts for a stroke in progress and for a finished one. */
    interface DrawableListener {
        void sendSelection(String command);

        void done(String command);
    }
}
