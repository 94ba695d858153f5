// Stand-in for the RoomPaaS SDK UI library (not served by the registry): fade views in and out.
package com.aliyun.roompaas.uibase.util;

import android.view.View;

public class AnimUtil {
    private static final long DURATION = 200L;

    /** Makes the views visible at once and fades them in. */
    public static void animIn(View... views) {
        for (View view : views) {
            if (view != null) {
                view.animate().cancel();
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1f).setDuration(DURATION).start();
            }
        }
    }

    public static void animOut(View... views) {
        animOut(View.INVISIBLE, views);
    }

    /** Fades the views out and then gives them visibility (GONE or INVISIBLE). */
    public static void animOut(final int visibility, View... views) {
        for (final View view : views) {
            if (view != null) {
                animOut(view, null, () -> {
                    view.setVisibility(visibility);
                    view.setAlpha(1f);
                });
            }
        }
    }

    /** Fades view out; startAction runs as the fade starts, endAction when it ends. */
    public static void animOut(View view, Runnable startAction, Runnable endAction) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withStartAction(startAction != null ? startAction : () -> { })
                .withEndAction(endAction != null ? endAction : () -> { }).start();
    }
}
