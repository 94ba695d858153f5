package app.request.pushtask;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import app.request.ThirdPartyOperator;

/**
 * What the push tasks of a PushManager share: the application context, the operator and the
 * executor (null when the manager made none).
 */
public abstract class PushTask {
    protected final Context context;
    protected final ThirdPartyOperator operator;
    protected final ScheduledExecutorService executor;
    protected final boolean debug;

    protected PushTask(Context context, ThirdPartyOperator operator, ScheduledExecutorService executor, boolean debug) {
        this.context = context;
        this.operator = operator;
        this.executor = executor;
        this.debug = debug;
    }
}
