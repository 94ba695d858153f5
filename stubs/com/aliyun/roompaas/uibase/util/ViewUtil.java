// Stand-in for the RoomPaaS SDK UI library (not served by the registry): null-safe view helpers for visibility,
// text, clicks (with a double-click guard) and moving views between parents.
package com.aliyun.roompaas.uibase.util;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtil {
    private static final long CLICK_INTERVAL = 500L;
    // a tag key outside the app's resource ids (package 0x7f)
    private static final int LAST_CLICK_KEY = 0x7eee0001;

    /** Runs action on click, ignoring a second click on the same view within the guard interval. */
    public static void bindClickActionWithClickCheck(View view, final Runnable action) {
        bindClickActionWithClickCheck(view, CLICK_INTERVAL, v -> {
            if (action != null) {
                action.run();
            }
        });
    }

    public static void bindClickActionWithClickCheck(Runnable action, View... views) {
        for (View view : views) {
            bindClickActionWithClickCheck(view, action);
        }
    }

    public static void bindClickActionWithClickCheck(View view, final long interval, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            Object last = v.getTag(LAST_CLICK_KEY);
            long now = SystemClock.elapsedRealtime();
            if (last instanceof Long && now - (Long) last < interval) {
                return;
            }
            v.setTag(LAST_CLICK_KEY, now);
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public static void bindClickListener(View.OnClickListener listener, View root, int... ids) {
        if (root == null) {
            return;
        }
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setVisible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void setGone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void setInvisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    /** Applies visibility only when condition holds; otherwise the views are left as they are. */
    public static void setVisibilityIfNecessary(boolean condition, int visibility, View... views) {
        if (condition) {
            setVisibility(visibility, views);
        }
    }

    public static void setVisibilityIfNecessary(View view, int visibility) {
        setVisibility(visibility, view);
    }

    public static void switchVisibilityIfNecessary(boolean visible, View... views) {
        setVisibility(visible ? View.VISIBLE : View.GONE, views);
    }

    public static void applyVisibleOrGoneViaCondition(boolean visible, View... views) {
        switchVisibilityIfNecessary(visible, views);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isNotVisible(View view) {
        return !isVisible(view);
    }

    public static void applyText(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void applyText(View view, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
    }

    public static void applyDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static void applyAlpha(float alpha, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    public static void switchEnableAndClickable(boolean enabled, View view) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setClickable(enabled);
        }
    }

    public static void addChildMatchParentSafely(ViewGroup parent, int index, View child) {
        addChildMatchParentSafely(false, parent, index, child);
    }

    /** Adds child filling parent at index (clamped); removeFromOldParent first detaches it from any other parent. */
    public static void addChildMatchParentSafely(boolean removeFromOldParent, ViewGroup parent, int index, View child) {
        if (parent == null || child == null || child.getParent() == parent) {
            return;
        }
        if (child.getParent() != null) {
            if (!removeFromOldParent) {
                return;
            }
            removeSelfSafely(child);
        }
        parent.addView(child, Math.max(0, Math.min(index, parent.getChildCount())),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds child at the end of parent unless it already has a parent. */
    public static void addChildIfVital(ViewGroup parent, View child) {
        if (parent != null && child != null && child.getParent() == null) {
            parent.addView(child);
        }
    }

    public static void addChildIfVital(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        if (parent != null && child != null && child.getParent() == null) {
            parent.addView(child, params);
        }
    }

    public static void removeSelfSafely(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void removeAll(ViewGroup group) {
        if (group != null) {
            group.removeAllViews();
        }
    }

    /** The first WebView in a depth-first walk from view, view itself included. */
    public static WebView findDeepFirstWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findDeepFirstWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static SurfaceView findFirstSurfaceViewAtLevel0(ViewGroup group) {
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof SurfaceView) {
                    return (SurfaceView) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    public static void reload(WebView webView) {
        if (webView != null) {
            webView.reload();
        }
    }

    /** Swaps the places (parent, index and layout params) of a and b; switched tells which way round they end up. */
    public static void switchViewPosition(View a, View b, boolean switched) {
        if (a == null || b == null || !(a.getParent() instanceof ViewGroup) || !(b.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentA = (ViewGroup) a.getParent();
        ViewGroup parentB = (ViewGroup) b.getParent();
        int indexA = parentA.indexOfChild(a);
        int indexB = parentB.indexOfChild(b);
        ViewGroup.LayoutParams paramsA = a.getLayoutParams();
        ViewGroup.LayoutParams paramsB = b.getLayoutParams();
        parentA.removeView(a);
        parentB.removeView(b);
        if (parentA == parentB && indexA < indexB) {
            parentA.addView(b, indexA, paramsA);
            parentA.addView(a, indexB, paramsB);
        } else {
            parentB.addView(a, Math.min(indexB, parentB.getChildCount()), paramsB);
            parentA.addView(b, Math.min(indexA, parentA.getChildCount()), paramsA);
        }
    }

    public static void changeTopMarginAbsolute(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = topMargin;
            view.requestLayout();
        }
    }

    /** Runs action now if view has been laid out, otherwise after its next layout. */
    public static void tackActWithLayoutCheck(final View view, final Runnable action) {
        if (view == null || action == null) {
            return;
        }
        if (view.isLaidOut()) {
            action.run();
        } else {
            addOnGlobalLayoutListener(view, action, true);
        }
    }

    public static void addOnGlobalLayoutListener(final View view, final Runnable action, final boolean once) {
        if (view == null || action == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (once) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                action.run();
            }
        });
    }
}
