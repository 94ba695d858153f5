/*
 * One click handler class serves four controls of the course player, chosen by the mode given at
 * construction: back, a tap on the video area, the play/pause toggle and the orientation toggle.
 * It reads and changes the activity's bound player views and its handler directly.
 */
package app.course.callback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import app.ui.listener.ViewHideRunnable;

public final class CourseContentClickListener implements View.OnClickListener {
    public final int mode; // 0:返回按钮 1:播放界面 2:播放按钮 3:横竖屏按钮
    public final CourseContentActivity activity;

    public CourseContentClickListener(CourseContentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0, 1 or 2 falls to default and toggles orientation, so 3 and unknown
        // values behave the same.
        switch (mode) {
            case 0:
                activity.handleBackPress();
                return;
            case 1:
                // Controls are shown only when hidden; a tap while they are visible does nothing,
                // and hiding is left to the delayed runnable.
                if (activity.binding.player.controls.getVisibility() == View.GONE) {
                    // The bottom bar is made visible only in landscape; in portrait its visibility
                    // is left as it is.
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ((ConstraintLayout) activity.binding.player.bottomLayout).setVisibility(View.VISIBLE);
                    }
                    activity.binding.player.controls.setVisibility(View.VISIBLE);
                    activity.handler.postDelayed(new ViewHideRunnable(activity), 5000); // 5秒后隐藏
                }
                return;
            case 2:
                // The tag holds the next action. "start" means paused, so the tap starts playback,
                // shows the stop icon and keeps the screen on; any other tag pauses and lets the
                // screen turn off. The tag must already be set, or equals is called on null and
                // throws.
                if (((ImageView) activity.binding.player.renderView).getTag().equals("start")) {
                    ((ImageView) activity.binding.player.renderView).setImageResource(R.mipmap.icon_stop);
                    ((ImageView) activity.binding.player.renderView).setTag("stop");
                    ((AliyunRenderView) activity.binding.player.topLayout).start();
                    ((AliyunRenderView) activity.binding.player.topLayout).setKeepScreenOn(true);
                } else {
                    ((ImageView) activity.binding.player.renderView).setImageResource(R.mipmap.icon_play);
                    ((ImageView) activity.binding.player.renderView).setTag("start");
                    ((AliyunRenderView) activity.binding.player.topLayout).pause();
                    ((AliyunRenderView) activity.binding.player.topLayout).setKeepScreenOn(false);
                }
                return;
            default:
                // Requests the opposite of the orientation the current configuration reports.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                return;
        }
    }
}
