package app.request;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The executor the push tasks share.
 */
public class ExecutorFactory {
    public static ScheduledExecutorService create() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
