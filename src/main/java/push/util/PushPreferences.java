/*
 * Writes per-package push values into one private preferences file, each key being the package
 * name plus a suffix, so several packages share the file without clashing.
 */
package push.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push id and the notification and pass-through switches, per package, in the preferences
 * file "push_preferences".
 */
public class PushPreferences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("push_preferences", Context.MODE_PRIVATE);
    }

    public static void savePushId(Context context, String pushId, String packageName) {
        // apply writes to disk asynchronously and returns at once; reads through the same
        // SharedPreferences see the value immediately.
        preferences(context).edit().putString(packageName + ".push_id", pushId).apply();
    }

    public static void setNotificationSwitch(Context context, String packageName, boolean on) {
        preferences(context).edit().putBoolean(packageName + ".notification_switch", on).apply();
    }

    public static void setThroughSwitch(Context context, String packageName, boolean on) {
        preferences(context).edit().putBoolean(packageName + ".through_switch", on).apply();
    }
}
