/*
 * Turns raw sensor angles into coarse portrait and landscape changes for one shared instance.
 * getInstance creates the instance once, and enableIfPossible starts the sensor feed only when the
 * device can report angles. with or setOrientationChangedListener attaches the single callback.
 * Each valid angle is compared with the previous one, and previousOrientation flips only when a
 * threshold is crossed, so small wobbles fire nothing. clear stops the feed and drops the
 * callback.
 */
package com.aliyun.roompaas.classroom.lib.manager.orien;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.aliyun.roompaas.base.IClear;
import com.aliyun.roompaas.base.log.Logger;

/**
 * 屏幕方向变化管理
 */
public class OrientationManager extends OrientationEventListener implements IClear {

    private static final String TAG = "OrientationManager";
    /**
     * Created on the first getInstance call; later calls ignore their context and return this
     * object.
     */
    private static OrientationManager instance;
    private Context context;

    /**
     * Starts at 0, which equals Configuration.ORIENTATION_UNDEFINED, so the first valid angle
     * seeds it from the current configuration.
     */
    private int previousOrientation;
    /**
     * Thresholds compare against this value, so a change is detected only on the event that
     * crosses a boundary.
     */
    private int previousAngle;
    private OrientationChangeListener orientationChangeListener;

    private OrientationManager(Context context) {
        super(context);
        this.context = context;
    }

    public static OrientationManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationManager(context);
        }
        return instance;
    }

    @Override
    public void clear() {
        disable();
        orientationChangeListener = null;
    }

    public OrientationManager enableIfPossible() {
        if (canDetectOrientation()) {
            enable();
        } else {
            disable();
        }
        return this;
    }

    public int getOrientation() {
        return previousOrientation;
    }

    @Override
    public void onOrientationChanged(int angle) {
        Logger.i(TAG, "onOrientationChanged: " + angle);
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, sent while the device lies flat;
        // returning here also leaves previousAngle unchanged.
        if (angle == -1) {
            return;
        }
        if (previousOrientation == Configuration.ORIENTATION_UNDEFINED) {//初始化
            previousOrientation = context.getResources().getConfiguration().orientation;
            if (orientationChangeListener != null) {
                orientationChangeListener.onOrientationChanged(
                        previousOrientation);
            }
        }

        if (previousOrientation == Configuration.ORIENTATION_LANDSCAPE) {//当前是横屏
            // Landscape to portrait when the angle drops to 10 or below from above 10 (30 then 5),
            // or rises to 350 or more from 271..349 (340 then 355).
            if ((previousAngle > 10 && angle <= 10) || (previousAngle < 350
                && previousAngle > 270 && angle >= 350)) {
                if (orientationChangeListener != null) {
                    orientationChangeListener
                        .onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
                }
                previousOrientation = Configuration.ORIENTATION_PORTRAIT;
            }
        }

        if (previousOrientation == Configuration.ORIENTATION_PORTRAIT) {//当前是竖直
            // Portrait to landscape when the angle enters 90..269 from below 90 (45 then 95), or
            // falls into 181..280 from above 280 (300 then 275). These bands never overlap the
            // ones above, so a switch cannot be undone within the same call.
            if ((previousAngle < 90 && angle >= 90 && angle < 270) || (previousAngle > 280
                && angle <= 280 && angle > 180)) {
                if (orientationChangeListener != null) {
                    orientationChangeListener.onOrientationChanged(
                        Configuration.ORIENTATION_LANDSCAPE);
                }
                previousOrientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        previousAngle = angle;
    }

    /**
     * Passing ORIENTATION_UNDEFINED makes the next valid angle re-read the configuration and
     * notify the callback.
     */
    public void setOrientation(int previousOrientation) {
        this.previousOrientation = previousOrientation;
    }

    public void setOrientationChangedListener(
        OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    /**
     * 方向改变监听，{@link Configuration#ORIENTATION_PORTRAIT}：竖直；{@link
     * Configuration#ORIENTATION_LANDSCAPE}：横向
     */
    public interface OrientationChangeListener {
        /**
         * 方向改变
         *
         * @param orientationRotate int {@link Configuration#ORIENTATION_PORTRAIT}：竖直； {@link
         *                          Configuration#ORIENTATION_LANDSCAPE}：横向
         */
        void onOrientationChanged(int orientationRotate);
    }

    /**
     * Same as setOrientationChangedListener, but returns this for chaining.
     */
    public OrientationManager with(
        OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
        return this;
    }
}
