package push.notification;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids of the push notifications shown, as decimal strings, per package.
 */
public class NotificationCache {
    public static final Map<String, Set<String>> notifyIdMap = new ConcurrentHashMap<>();
}
