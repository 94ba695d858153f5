// Stand-in for the RoomPaaS SDK base library (not served by the registry): null-safe helpers for callbacks,
// references, collections, strings and fragments.
package com.aliyun.roompaas.base.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.aliyun.roompaas.base.IClear;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.IReset;
import com.aliyun.roompaas.base.exposable.Callback;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class Utils {

    public static <T> T getRef(Reference<T> ref) {
        return ref != null ? ref.get() : null;
    }

    public static <T> void callSuccess(Callback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static <T> void callSuccess(Reference<? extends Callback<T>> ref, T data) {
        callSuccess(getRef(ref), data);
    }

    public static void callError(Callback<?> callback, Object reason) {
        if (callback != null) {
            callback.onError(string(reason));
        }
    }

    public static void callError(Reference<? extends Callback<?>> ref, Object reason) {
        callError(getRef(ref), reason);
    }

    public static void clear(Reference<?>... refs) {
        if (refs != null) {
            for (Reference<?> ref : refs) {
                if (ref != null) {
                    ref.clear();
                }
            }
        }
    }

    public static void clear(Collection<?> collection) {
        if (collection != null) {
            collection.clear();
        }
    }

    public static void clear(Map<?, ?> map) {
        if (map != null) {
            map.clear();
        }
    }

    public static void clear(IClear clear) {
        if (clear != null) {
            clear.clear();
        }
    }

    /** Destroys every argument that is an IDestroyable; others and nulls are skipped. */
    public static void destroy(Object... objects) {
        for (Object o : objects) {
            if (o instanceof IDestroyable) {
                ((IDestroyable) o).destroy();
            }
        }
    }

    public static void reset(Object... objects) {
        for (Object o : objects) {
            if (o instanceof IReset) {
                ((IReset) o).reset();
            }
        }
    }

    public static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /** Returns the callable's result, or null when it is null or throws. */
    public static <T> T call(Callable<T> callable) {
        try {
            return callable != null ? callable.call() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void cancel(Future<?> future) {
        cancel(true, future);
    }

    public static void cancel(boolean mayInterrupt, Future<?> future) {
        if (future != null && !future.isDone()) {
            future.cancel(mayInterrupt);
        }
    }

    public static String firstNotEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public static String acceptFirstNotEmpty(String... values) {
        return firstNotEmpty(values);
    }

    public static boolean anyEmpty(CharSequence... values) {
        for (CharSequence value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean noneEmpty(CharSequence... values) {
        return !anyEmpty(values);
    }

    public static boolean allNull(Object... values) {
        for (Object value : values) {
            if (value != null) {
                return false;
            }
        }
        return true;
    }

    public static boolean nonNull(Object... values) {
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isIndexOutOfRange(int index, List<?> list) {
        return list == null || index < 0 || index >= list.size();
    }

    /** The element at index, or null when the index is outside the list. */
    public static <T> T getValid(List<T> list, int index) {
        return isIndexOutOfRange(index, list) ? null : list.get(index);
    }

    /** Inserts at index, or appends when index is past the end (or negative). */
    public static <T> void insertOrAppend(int index, List<T> list, T item) {
        if (list == null) {
            return;
        }
        if (index >= 0 && index <= list.size()) {
            list.add(index, item);
        } else {
            list.add(item);
        }
    }

    public static <T> void insertOrAppend(int index, List<T> list, List<T> items) {
        if (list == null || items == null) {
            return;
        }
        if (index >= 0 && index <= list.size()) {
            list.addAll(index, items);
        } else {
            list.addAll(items);
        }
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    public static String string(Object o) {
        return String.valueOf(o);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void showDialogFragment(Activity activity, DialogFragment fragment) {
        if (!(activity instanceof FragmentActivity) || isActivityInvalid(activity) || fragment == null || fragment.isAdded()) {
            return;
        }
        fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public static void replaceWithFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        if (isActivityInvalid(activity) || fragment == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public static void toggleFragmentVisibility(FragmentActivity activity, Fragment fragment, boolean show) {
        if (isActivityInvalid(activity) || fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        (show ? transaction.show(fragment) : transaction.hide(fragment)).commitAllowingStateLoss();
    }
}
