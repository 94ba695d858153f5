/*
 * Draws a horizontal track with six tick marks and a round thumb, and turns touches into a step
 * index from 0 to 5 held in position. stepX maps a step to a pixel x and is shared by onDraw and
 * onTouchEvent, so drawn ticks and touch targets match. setDefaultPosition sets the step without
 * notice, while a touch calls the listener only when the step actually changes.
 */
package com.alvitra.ttcloudapp.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Font-size slider with six steps (0 smallest to 5 largest) on a line. Touching or dragging moves
 * the thumb to the nearest step; each change of step is reported to the change callback.
 */
public class FontSizeView extends View {

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }

    public static final int STEPS = 6;

    /**
     * Starts at step 2 until setDefaultPosition or a touch changes it; kept within 0 to STEPS - 1.
     */
    public int position = 2;
    public OnChangeCallbackListener changeCallbackListener;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, so sizes written below as n * density are in dp.
     */
    public final float density;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(density);
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        changeCallbackListener = listener;
    }

    /** Moves the thumb to the given step without reporting it. */
    public void setDefaultPosition(int position) {
        // Clamps out-of-range input: 9 becomes 5 and -1 becomes 0, and no callback is made.
        this.position = Math.max(0, Math.min(STEPS - 1, position));
        invalidate();
    }

    /** x of step i: the steps spread evenly between the two thumb radii from the edges. */
    public float stepX(int i) {
        float radius = 12 * density;
        // Example: with density 2 and width 600, radius is 24 and the track spans 552, so step 0
        // is at 24, step 1 at 134.4 and step 5 at 576.
        return radius + (getWidth() - 2 * radius) * i / (STEPS - 1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height asks for 48 dp, which the spec overrides when it
        // is EXACTLY and caps when it is AT_MOST.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(stepX(0), y, stepX(STEPS - 1), y, linePaint);
        for (int i = 0; i < STEPS; i++) {
            canvas.drawLine(stepX(i), y - 5 * density, stepX(i), y + 5 * density, linePaint);
        }
        // The thumb is drawn twice, a white fill and then a grey outline, so it covers the track
        // beneath it.
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(stepX(position), y, 11 * density, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.parseColor("#999999"));
        canvas.drawCircle(stepX(position), y, 11 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = (stepX(1) - stepX(0));
            // Rounds to the nearest tick: in the example above, a touch at x 200 gives (200 - 24)
            // / 110.4 ≈ 1.59, which rounds to step 2.
            int nearest = Math.round((event.getX() - stepX(0)) / step);
            // Touches beyond either end of the track clamp to step 0 or 5.
            nearest = Math.max(0, Math.min(STEPS - 1, nearest));
            if (nearest != position) {
                position = nearest;
                invalidate();
                if (changeCallbackListener != null) {
                    changeCallbackListener.onChangeListener(position);
                }
            }
            // Consuming ACTION_DOWN is what keeps the following MOVE and UP events coming to this
            // view.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
