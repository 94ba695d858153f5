package app.request.pushtask;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import app.request.ThirdPartyOperator;
import push.notification.NotificationCache;

/**
 * Clears this app's push notifications: in mode 1 those with the given ids, which also leave the
 * ids cached for the package. Other modes clear nothing.
 */
public class AlarmTask extends PushTask {
    public int[] ids;
    public String packageName;
    private int mode;

    public AlarmTask(Context context, ThirdPartyOperator operator, ScheduledExecutorService executor, boolean debug) {
        super(context, operator, executor, debug);
    }

    public AlarmTask(Context context, ScheduledExecutorService executor, boolean debug) {
        this(context, null, executor, debug);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Whether the notifications were cleared.
     */
    public boolean execute() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mode != 1 || ids == null || manager == null) {
            return false;
        }
        Set<String> cached = packageName == null ? null : NotificationCache.notifyIdMap.get(packageName);
        for (int id : ids) {
            manager.cancel(id);
            if (cached != null) {
                cached.remove(String.valueOf(id));
            }
        }
        return true;
    }
}
