/*
 * Turns touch strokes into smoothed paths that are drawn at once through the IWhiteBoardAccelerate
 * adaptor, while building a matching SVG path string in web units (device pixels divided by pixel
 * ratio and scale). A touch down starts a new path and id. Each move large enough to pass the
 * threshold adds a quadratic segment, redraws the dirty area and sends a selection command. A
 * touch up sends an add-shape command and keeps a copy of the stroke in mPendingPath, so it stays
 * drawn until onShapeAdded and the delayed handler message remove it.
 */
package com.aliyun.whiteboard.accelerate.svg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.whiteboard.accelerate.DoodleParams;
import com.aliyun.whiteboard.accelerate.IAccelerate;
import com.aliyun.whiteboard.accelerate.IWhiteBoardAccelerate;
import com.aliyun.whiteboard.utils.L;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SvgAccelerateManager implements IAccelerate {

    private Paint mPaint = new Paint();
    private Path mFullPath = new Path();
    private Path mPath = new Path();
    private float mLastX, mLastY, mNewX, mNewY;
    private float mDirtyLeft,mDirtyTop,mDirtyRight,mDirtyBottom;
    /**
     * Width in web units; mStokeWidthPixel holds the device-pixel width that the paint uses.
     */
    private int mStokeWidth = 6;
    private float mDevicePixelRatio = 1.5f;
    /**
     * Minimum movement, in web units, before a segment is added. With ratio 1.5 and mTh 4, a move
     * must exceed 6 px on either axis.
     */
    private int mTh = 4;
    /**
     * Milliseconds between onShapeAdded and the delayed removal message.
     */
    private int mDelay = 50;
    private int mStokeColor = Color.rgb(0, 128, 0);
    private String mStokeColorString = "#008000";
    private float mScaleValue = 1.0f;
    private float mStokeWidthPixel = 10.0f;
    /**
     * Stays null until the first down, so a MOVE that arrives first starts a stroke.
     */
    private StringBuffer mSB;
    private Handler mHandler = new RemovePeddingHandler();
    private DrawableListener mDrawableListener;
    private String mCurrentId;
    private long mIndex = 1;
    private long mSelectionNo = 0;
    private static final int MSG_SHAPE_ADDED = 221;

    /**
     * Finished strokes, keyed by id, kept drawn locally until the shape is reported added.
     */
    private Map<String, Path> mPendingPath = new HashMap<>();
    private Runnable mTouchUpRunnable = new Runnable() {
        @Override
        public void run() {
            mAdaptor.clear();
            for (Path value : mPendingPath.values()) {
                mAdaptor.drawPath(value, mPaint);
            }
            mAdaptor.drawPath(mFullPath, mPaint);

        }
    };

    private float mLastOpX;

    public IWhiteBoardAccelerate mAdaptor;

    /**
     * The initial paint width is 6 * 1.5 * 1 = 9 px.
     */
    public SvgAccelerateManager(IWhiteBoardAccelerate adaptor) {
        mAdaptor = adaptor;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStokeWidth * mDevicePixelRatio * mScaleValue);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(mStokeColor);

    }

    // Rounds to four decimals in web units, returned in device pixels.
    private float convertTo4f(float x) {
        return Math.round((x * 10000) / mDevicePixelRatio) / 10000f * mDevicePixelRatio;
    }

    /**
     * Locale.US keeps the decimal separator a dot in the path string. Example: 15 px with ratio
     * 1.5 and scale 1 gives "10.0000".
     */
    private String convertToWebNumber(float x) {
        return String.format(Locale.US, "%.4f", x / mDevicePixelRatio / mScaleValue);
    }


    @Override
    public void setDevicePixelRatio(float devicePixelRatio) {
        mDevicePixelRatio = devicePixelRatio;
        // Example: width 6, scale 1, ratio 2 gives convertTo4f(6) = 6, so the paint width is 12
        // px.
        mStokeWidthPixel = mDevicePixelRatio * convertTo4f(mStokeWidth * mScaleValue);
        mPaint.setStrokeWidth(mStokeWidthPixel);

    }

    @Override
    public void setPenStokeColor(String colorValues) {
        int parseColor = Color.parseColor(colorValues);
        mStokeColor = parseColor;
        mStokeColorString = colorValues;
        mPaint.setColor(parseColor);
    }

    @Override
    public void setPenStokeWidth(int width) {
        int round = width;
        mStokeWidth = round;
        mStokeWidthPixel = mDevicePixelRatio * convertTo4f(mStokeWidth * mScaleValue);
        mPaint.setStrokeWidth(mStokeWidthPixel);

    }

    @Override
    public void setNativeSampleRate(int th) {
        // Negative values are ignored. Zero adds a segment on any movement.
        if (th >= 0) {
            mTh = th;
        }
    }

    @Override
    public void setNativeDisapearTime(int time) {
        // Values below 50 ms are ignored.
        if (time >= 50) {
            mDelay = time;
        }
    }

    @Override
    public void setScaleValue(float scaleValue) {
        L.i("setScaleValue:" + scaleValue);
        mScaleValue = scaleValue;
        mStokeWidthPixel = mDevicePixelRatio * convertTo4f(mStokeWidth * mScaleValue);
        mPaint.setStrokeWidth(mStokeWidthPixel);
    }

    @Override
    public void setDrawableListener(DrawableListener drawableListener) {
        mDrawableListener = drawableListener;
    }

    @Override
    public void setBrush(String brush) {
        L.i("setBrush:" + brush);
        // Drops two characters from each end of the brush string and splits on commas.
        // "strokeWidth" is tested first because it also contains "stroke".
        String s = brush.substring(2, brush.length() - 2);
        String[] split = s.split(",");
        for (String s1 : split) {
            if (s1.contains("strokeWidth")) {
                String s2 = s1.substring(s1.indexOf(':') + 1);
                int round = Integer.parseInt(s2);
                mStokeWidth = round;
                mStokeWidthPixel = convertTo4f(mStokeWidth * mScaleValue) * mDevicePixelRatio;
                mPaint.setStrokeWidth(mStokeWidthPixel);
            } else if (s1.contains("stroke")) {
                String s2 = s1.substring(s1.indexOf(':') + 1);
                // Two characters are trimmed from each end of the color value before parsing.
                String substring = s2.substring(2, s2.length() - 2);
                int parseColor = Color.parseColor(substring);
                mStokeColor = parseColor;
                mStokeColorString = s2.substring(2, s2.length() - 2);
                mPaint.setColor(parseColor);
            }

        }

    }

    @Override
    public void setDoodleParams(DoodleParams params) {

    }

    @Override
    public void prepare() {
        mPendingPath.clear();
        mAdaptor.open();
    }

    @Override
    public void clear() {
        mPendingPath.clear();
        mAdaptor.clear();

    }

    @Override
    public void close() {
        mAdaptor.close();
    }

    @Override
    public void onShapeAdded(String id) {
        mPendingPath.remove(id);
        // The message carries the id, and the handler removes it again after mDelay.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHAPE_ADDED, id), mDelay);
    }

    @Override
    public boolean onContainerTouchEvent(MotionEvent event) {
        // The adaptor sees every event first. Returning false leaves the event unconsumed.
        mAdaptor.onTouchEventForAccelerate(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSB == null) {
                    handleTouchDown(event);
                } else {
                    handleTouchMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // An UP with no stroke ever started is ignored.
                if (mSB != null) {
                    handleTouchUp(event);
                }

                break;
            default:
                break;
        }

        return false;

    }

    @Override
    public View getAccelerateView(Context context) {
        return mAdaptor.getAccelerateView(context);
    }

    private void handleTouchMove(MotionEvent event) {
        // Snaps to whole web units. For x = 10 and ratio 1.5, round(6.667) = 7, giving 10.5.
        mNewX = Math.round(event.getX() / mDevicePixelRatio) * mDevicePixelRatio;
        mNewY = Math.round(event.getY() / mDevicePixelRatio) * mDevicePixelRatio;
        if (Math.abs(mNewX - mLastX) > mTh * mDevicePixelRatio || Math.abs(mNewY - mLastY) > mTh * mDevicePixelRatio) {
            // The last point is the control point and the midpoint is the end, so the curve runs
            // smoothly through the midpoints. For last (0,0), new (9,3) and ratio 1.5, this writes
            // Q0.0000,0.0000,3.0000,1.0000.
            float middleX = (mLastX + mNewX) / 2;
            float middleY = (mLastY + mNewY) / 2;
            mFullPath.quadTo(convertTo4f(mLastX), convertTo4f(mLastY), convertTo4f(middleX),
                    convertTo4f(middleY));
            mSB.append(" Q" + convertToWebNumber(mLastX) + "," + convertToWebNumber(mLastY) + "," + convertToWebNumber((mLastX +
                    mNewX) / 2) + "," + convertToWebNumber((mLastY + mNewY) / 2));
            mLastX = mNewX;
            mLastY = mNewY;
            // The dirty bounds grow over the whole stroke to take in both the new point and the
            // midpoint.
            mDirtyTop = mDirtyTop < mNewY ? mDirtyTop : mNewY;
            mDirtyBottom = mDirtyBottom > mNewY ? mDirtyBottom : mNewY;
            mDirtyLeft = mDirtyLeft < mNewX ? mDirtyLeft : mNewX;
            mDirtyRight = mDirtyRight > mNewX ? mDirtyRight : mNewX;
            mDirtyTop = mDirtyTop < middleY ? mDirtyTop : middleY;
            mDirtyBottom = mDirtyBottom > middleY ? mDirtyBottom: middleY;
            mDirtyLeft = mDirtyLeft < middleX ? mDirtyLeft : middleX;
            mDirtyRight = mDirtyRight > middleX ? mDirtyRight: middleX;
            // Padding by the stroke width covers the line's thickness. Top and left are clamped at
            // 0.
            float offset = mStokeWidthPixel;
            float top = mDirtyTop > offset ? mDirtyTop - offset : 0;
            float left = mDirtyLeft > offset ? mDirtyLeft - offset : 0;
            myDraw(new Rect((int) left, (int) top, (int) (mDirtyRight + offset), (int) (mDirtyBottom + offset)));

            if(mDrawableListener !=null){
                PathShape pathShape = new PathShape(mCurrentId, 0, 0, 0, 0, "path", "none", mSB.toString(),
                        mStokeColorString, mStokeWidth);
                // The sequence number rises with each segment sent and goes back to 0 on touch up.
                mDrawableListener.sendSelection(pathShape.toSelectionCommand(mSelectionNo++));
            }
        }
    }

    private void myDraw(Rect dirty) {
        // Pending paths come first and the current stroke last, so it is drawn on top.
        Path[] paths = new Path[mPendingPath.values().size() + 1];
        int i = 0;
        for (Path value : mPendingPath.values()) {
            paths[i++] = value;
        }
        paths[paths.length-1] = mFullPath;
        mAdaptor.drawFullPath(paths, mPaint, dirty);
    }

    private void handleTouchDown(MotionEvent event) {
        mFullPath.reset();
        mSB = new StringBuffer();
        // 32 hex characters once the dashes are removed.
        mCurrentId = UUID.randomUUID().toString().replaceAll("-", "");
        mLastX = Math.round(event.getX() / mDevicePixelRatio) * mDevicePixelRatio;
        mDirtyLeft = mLastX;
        mDirtyRight = mLastX;
        mLastY = Math.round(event.getY() / mDevicePixelRatio) * mDevicePixelRatio;
        mDirtyTop = mLastY;
        mDirtyBottom = mLastY;
        mFullPath.moveTo(convertTo4f(mLastX), convertTo4f(mLastY));
        mSB.append("M" + convertToWebNumber(mLastX) + "," + convertToWebNumber(mLastY));

    }

    /**
     * With no listener set, the stroke stays in mFullPath and is not moved to pending.
     */
    private void handleTouchUp(MotionEvent event) {
        if(mDrawableListener !=null) {
            mSelectionNo = 0;
            PathShape pathShape = new PathShape(mCurrentId, 0, 0, 0, 0, "path", "none", mSB.toString(),
                    mStokeColorString, mStokeWidth);
            mDrawableListener.done(pathShape.toAddShapCommand());
            // A copy is stored because mFullPath is reset and reused for the next stroke.
            mPendingPath.put(mCurrentId, new Path(mFullPath));
            mFullPath.reset();

        }
    }

    /**
     * Created at field initialization with no Looper argument, so it handles messages on the
     * thread that built the manager. msg.obj is the shape id.
     */
    public class RemovePeddingHandler extends Handler {
        private RemovePeddingHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHAPE_ADDED:
                    mPendingPath.remove(msg.obj);
            }
            super.handleMessage(msg);
        }
    }
}
