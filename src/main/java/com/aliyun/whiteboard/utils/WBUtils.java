package com.aliyun.whiteboard.utils;

import android.os.Handler;

import java.lang.ref.Reference;
import java.util.Collection;

/**
 * Null-safe helpers of the board SDK.
 */
public class WBUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> T getRef(Reference<T> ref) {
        return ref != null ? ref.get() : null;
    }

    public static void clear(Reference<?> ref) {
        if (ref != null) {
            ref.clear();
        }
    }

    /** Drops the handler's pending messages and callbacks. */
    public static void clear(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /** Destroys the destroyable entries, then empties the collection. */
    public static void clear(Collection<?> collection) {
        if (collection == null) {
            return;
        }
        for (Object o : collection) {
            if (o instanceof IDestroyable) {
                ((IDestroyable) o).destroy();
            }
        }
        collection.clear();
    }
}
