/*
 * Lets a floating view be dragged by touch, and keeps its right and bottom margins separately for
 * portrait and landscape. addTouchListener puts a handler on a handle view. The handler moves the
 * target by rewriting its MarginLayoutParams, clamped to the visible window minus HOLDER_GAP on
 * each side. On release, the right margin animates to the configured value for the last reported
 * orientation, while the bottom margin stays where the view was dropped. orientationChanged
 * records that orientation and restores the stored margins. Only a weak reference to the target is
 * kept.
 */
package com.aliyun.roompaas.classroom.lib.manager.orien;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.DecelerateInterpolator;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class PositionMaintainer extends BaseDestroy  {
    public static final String TAG = "PositionMaintainer";
    private Reference<View> targetRef;

    /**
     * Tells adjustLPAndReLayout to leave that margin unchanged.
     */
    private static final int MARGIN_INVALID = Integer.MIN_VALUE;
    private final int rightMargin;
    private final int bottomMargin;
    private final int rightMarginLand;
    private final int bottomMarginLand;
    /**
     * Minimum distance in pixels kept between the dragged view and the window edges.
     */
    private int HOLDER_GAP = 25;
    private OnTouchListener onTouchListener;
    /**
     * Set only by orientationChanged; chooses between rightMargin and rightMarginLand when
     * attachToEdgeOfScreen snaps.
     */
    private boolean latestTargetLand;
    /**
     * Built once by storeVeryFirstPosition; right and bottom hold the margins to restore, left and
     * top stay 0.
     */
    private Rect landscapeRect;
    private Rect portraitRect;

    public PositionMaintainer(int bottomMargin, int bottomMarginLand, int rightMargin,
        int rightMarginLand) {
        this.bottomMargin = bottomMargin;
        this.bottomMarginLand = bottomMarginLand;
        this.rightMargin = rightMargin;
        this.rightMarginLand = rightMarginLand;
    }

    /**
     * The lower bound is checked first, so if maxVal is below minVal, values under minVal give
     * minVal and all other values give maxVal.
     */
    private int keepValueInRange(int minVal, int maxVal, int value) {
        if (value < minVal) {
            return minVal;
        }
        return Math.min(value, maxVal);
    }

    public void addOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    public void addTouchListener(View touchableView, final View targetMovableView) {
        if (touchableView == null || targetMovableView == null) {
            return;
        }
        // Replaces any earlier target, so orientationChanged moves only the view from the last
        // call.
        targetRef = new WeakReference<>(targetMovableView);
        touchableView.setOnTouchListener(new OnTouchListener() {

            // Gesture state set on ACTION_DOWN and read by the MOVE, UP and CANCEL events that
            // follow.
            public float firstX;
            public float firstY;
            public int originRM;
            public int originBM;
            public int blockWidth;
            public int blockHeight;
            public boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onTouchListener != null) {
                    onTouchListener.onTouch(v, event);
                }
                final float x = event.getRawX();//相对于屏幕的x
                final float y = event.getRawY();//相对于屏幕的y
                storeVeryFirstPosition();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        firstX = x;
                        firstY = y;
                        MarginLayoutParams lp = (MarginLayoutParams) targetMovableView.getLayoutParams();
                        originRM = lp.rightMargin;
                        originBM = lp.bottomMargin;
                        moved = false;
                        // Keeps the largest size seen, so a view not yet laid out (size 0) does
                        // not widen the drag limits.
                        blockWidth = Math.max(blockWidth, targetMovableView.getWidth());
                        blockHeight = Math.max(blockHeight, targetMovableView.getHeight());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Rect rect = new Rect();
                        v.getWindowVisibleDisplayFrame(rect);
                        int width = rect.right - rect.left;
                        int height = rect.bottom - rect.top;

                        // Moving the finger right or down shrinks the margin. With originRM 100,
                        // firstX 500 and x 560, newRM is 40, which stays 40 because it is above
                        // HOLDER_GAP 25.
                        int newRM = (int) (originRM + firstX - x);
                        int newBM = (int) (originBM + firstY - y);
                        // With a window width of 1080 and a blockWidth of 300, the right margin
                        // can be at most 755.
                        newRM = keepValueInRange(HOLDER_GAP,
                            width - blockWidth - HOLDER_GAP,
                            newRM);
                        newBM = keepValueInRange(HOLDER_GAP,
                            height - blockHeight - HOLDER_GAP,
                            newBM);

                        adjustLPAndReLayout(targetMovableView, newRM, newBM);
                        final byte ALTER = 10;
                        // Measured from the down point, so the flag can turn false again if the
                        // finger returns.
                        moved = Math.abs(x - firstX) > ALTER || Math.abs(y - firstY) > ALTER;
                        Logger.i(TAG, "onTouch: moving=" + moved
                            + ",originRM=" + originRM
                            + ",originBM=" + originBM);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Not clamped; this value is the start of the snap animation.
                        int newRightMarginFinal = (int) (originRM + firstX - x);
                        attachToEdgeOfScreen(targetMovableView, newRightMarginFinal);
                        // A tap that stayed within 10 pixels returns false, so it is not reported
                        // as handled.
                        return moved;
                }
                return false;
            }
        });
    }

    /**
     * Runs on every touch but builds the rects only once, and only while the target is reachable.
     * A configured margin of -1 is stored as 0.
     */
    private void storeVeryFirstPosition() {
        if (Utils.getRef(targetRef) == null) {
            return;
        }
        if (Utils.nonNull(portraitRect, landscapeRect)) {
            return;
        }
        int originBottomInit = this.bottomMargin == -1 ? 0 : this.bottomMargin;
        int originBottomLandInit =
            this.bottomMarginLand == -1 ? 0 : this.bottomMarginLand;
        int originRightInit = this.rightMargin == -1 ? 0 : this.rightMargin;
        int originRightLandInit =
            this.rightMarginLand == -1 ? 0 : this.rightMarginLand;
        landscapeRect = new Rect(0, 0, originRightLandInit, originBottomLandInit);
        portraitRect = new Rect(0, 0, originRightInit, originBottomInit);
    }

    @Override
    public void destroy() {
        super.destroy();
        Utils.clear(targetRef);
    }

    /**
     * Until the first touch builds the rects, this call only records the orientation for the next
     * snap.
     */
    public void orientationChanged(boolean land) {
        latestTargetLand = land;
        if (Utils.getRef(targetRef) == null) {
            return;
        }
        if (Utils.allNull(portraitRect, landscapeRect)) {
            return;
        }
        Rect rect = land ? landscapeRect : portraitRect;
        final int newRM = rect.right;
        final int newBM = rect.bottom;

        adjustLPAndReLayout(Utils.getRef(targetRef), newRM, newBM);
    }

    /**
     * Animates only the right margin, over 300 ms with deceleration. Each frame writes the shared
     * layout params and requests a layout.
     */
    private void attachToEdgeOfScreen(final View targetMovableView, int originRM) {
        int tarX;
        if (latestTargetLand) {
            tarX = rightMarginLand;
        } else {
            tarX = rightMargin;
        }
        final MarginLayoutParams mlp = (MarginLayoutParams) targetMovableView.getLayoutParams();
        ValueAnimator valueAnMoveRight =
            ValueAnimator.ofInt(originRM, tarX).setDuration(300);
        valueAnMoveRight.setInterpolator(new DecelerateInterpolator());
        valueAnMoveRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer rightMargin = (Integer) animation.getAnimatedValue();
                mlp.rightMargin = rightMargin;
                targetMovableView.requestLayout();
            }
        });
        valueAnMoveRight.start();
    }

    private void adjustLPAndReLayout(View target, int newRM, int newBM) {
        if (target == null) {
            return;
        }
        if (newRM == MARGIN_INVALID && newBM == MARGIN_INVALID) {
            return;
        }
        MarginLayoutParams mlp = (MarginLayoutParams) target.getLayoutParams();
        if (newRM != MARGIN_INVALID) {
            mlp.rightMargin = newRM;
        }
        if (newBM != MARGIN_INVALID) {
            mlp.bottomMargin = newBM;
        }
        target.setLayoutParams(mlp);
        target.requestLayout();
    }

    public void setHOLDER_GAP(int HOLDER_GAP) {
        this.HOLDER_GAP = HOLDER_GAP;
    }
}
