package push.tracker;

import java.util.Set;

import push.notification.NotificationCache;

/**
 * Keeps the cached notification ids of one package in step with the notifications removed.
 */
public class NotificationTracker {
    private final String packageName;

    public NotificationTracker(String packageName) {
        this.packageName = packageName;
    }

    public void removeNotification(int notifyId) {
        Set<String> notifyIds = NotificationCache.notifyIdMap.get(packageName);
        if (notifyIds != null) {
            notifyIds.remove(String.valueOf(notifyId));
        }
    }
}
