/*
 * Packs three screen actions into one Runnable. Each constructor fixes a type code for its
 * activity, and run casts the target back by that code. Type 0 reloads the order detail with true.
 * Type 1 hides the course player's controls and bottom bar, and any other type hides the same two
 * views on the course task player.
 */
package app.ui.listener;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;

public final class ViewHideRunnable implements Runnable {

    /**
     * Set together with target in each constructor; any value other than 0 or 1 makes run treat
     * the target as a CourseTaskReActivity.
     */
    public final int type;
    public final Object target;

    public ViewHideRunnable(MyOrderDetailActivity myOrderDetailActivity) {
        type = 0;
        target = myOrderDetailActivity;
    }

    public ViewHideRunnable(CourseContentActivity courseContentActivity) {
        type = 1;
        target = courseContentActivity;
    }

    public ViewHideRunnable(CourseTaskReActivity courseTaskReActivity) {
        type = 2;
        target = courseTaskReActivity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((MyOrderDetailActivity) target).loadOrderDetail(true);
                return;
            }
            case 1: {
                CourseContentActivity activity = (CourseContentActivity) target;
                activity.binding.player.controls.setVisibility(View.GONE);
                ((ConstraintLayout) activity.binding.player.bottomLayout).setVisibility(View.GONE);
                return;
            }
            default: {
                CourseTaskReActivity activity = (CourseTaskReActivity) target;
                ((ConstraintLayout) activity.binding.player.bottomLayout).setVisibility(View.GONE);
                activity.binding.player.controls.setVisibility(View.GONE);
                return;
            }
        }
    }

}
