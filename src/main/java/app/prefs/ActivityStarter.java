/*
 * Wraps one activity launch in a Runnable so it can be posted and run later; each run starts the
 * stored intent from the stored activity, with or without a request code, and can add a slide
 * transition.
 */
package app.prefs;

import android.app.Activity;
import android.content.Intent;

import com.alvitra.ttcloudapp.R;

public final class ActivityStarter implements Runnable {

    public final int requestCode;
    public final Activity activity;
    public final Intent intent;
    public final boolean animate;

    public ActivityStarter(int requestCode, Activity activity, Intent intent, boolean animate) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.intent = intent;
        this.animate = animate;
    }

    @Override
    public final void run() {
        final int requestCode = this.requestCode;
        final Activity activity = this.activity;
        final Intent intent = this.intent;
        final boolean animate = this.animate;
        // A negative request code means no result is wanted, so -1 starts a plain launch while 0
        // or more goes through startActivityForResult.
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        if (animate) {
            activity.overridePendingTransition(R.anim.right_push_in, R.anim.left_push_out);
        }
    }
}
