/*
 * Holds one process-wide set of push tasks built from the application context, where the five task
 * objects share one third-party operator, executor and debug flag. getInstance creates it lazily
 * with isDebug true, and checkAccess runs a one-off AlarmTask on each call.
 */
package app.request;

import android.content.Context;

import app.request.pushtask.AlarmTask;
import app.request.pushtask.DownloadTask;
import app.request.pushtask.RequestTask;
import app.request.pushtask.SyncTask;
import app.request.pushtask.UploadTask;

import java.util.concurrent.ScheduledExecutorService;

public class PushManager {

    public static PushManager sInstance = null;
    public final RequestTask mRequestManager;
    public final UploadTask mUploadManager;
    public final DownloadTask mDownloadManager;
    public final AlarmTask mAlarmManager;
    public final SyncTask mSyncManager;
    public final ThirdPartyOperator mThirdPartyOperator;
    public final Context mContext;
    public ScheduledExecutorService mExecutor;
    public final boolean mIsDebug;

    public PushManager(Context context, boolean isDebug) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // onto an activity.
        this.mContext = context.getApplicationContext();
        this.mThirdPartyOperator = new ThirdPartyOperator();
        // mIsDebug is true whatever isDebug is; isDebug only decides whether an executor is
        // created, and without it every task gets a null executor.
        this.mIsDebug = true;
        if (isDebug) {
            this.mExecutor = (ScheduledExecutorService) ExecutorFactory.create();
        }

        mRequestManager = new RequestTask(mContext, mThirdPartyOperator, mExecutor, mIsDebug);
        mUploadManager = new UploadTask(mContext, mThirdPartyOperator, mExecutor, mIsDebug);
        mDownloadManager = new DownloadTask(mContext, mThirdPartyOperator, mExecutor, mIsDebug);
        mAlarmManager = new AlarmTask(mContext, mThirdPartyOperator, mExecutor, mIsDebug);
        mSyncManager = new SyncTask(mContext, mThirdPartyOperator, mExecutor, mIsDebug);
    }

    public static PushManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (PushManager.class) {
                if (null == sInstance) {
                    sInstance = new PushManager(context, true);
                }
            }
        }

        return sInstance;
    }


    public boolean checkAccess(String string, int... ints) {
        // A new task on each call, carrying the package name and ids in mode 1; the result is
        // whatever its execute returns.
        AlarmTask action = new AlarmTask(mContext, mExecutor, mIsDebug);
        action.ids = ints;
        action.packageName = string;
        action.setMode(1);
        return action.execute();
    }
}
