/*
 * Builds one PlatformManager per process on first request, guarded by a synchronized getter; its
 * tracker is bound to the package of the first Context passed, and later Contexts are ignored.
 */
package push.platform;

import android.content.Context;

import push.tracker.NotificationTracker;

/**
 * One per process: the push parts shared by the handlers.
 */
public class PlatformManager {
    private static PlatformManager instance;

    public final NotificationTracker notificationTracker;

    private PlatformManager(Context context) {
        notificationTracker = new NotificationTracker(context.getPackageName());
    }

    public static synchronized PlatformManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlatformManager(context);
        }
        return instance;
    }
}
