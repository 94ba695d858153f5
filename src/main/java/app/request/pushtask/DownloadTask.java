/*
 * Adds nothing to PushTask. Its constructor only passes the context, operator, executor and debug
 * flag up.
 */
package app.request.pushtask;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import app.request.ThirdPartyOperator;

public class DownloadTask extends PushTask {
    public DownloadTask(Context context, ThirdPartyOperator operator, ScheduledExecutorService executor, boolean debug) {
        super(context, operator, executor, debug);
    }
}
