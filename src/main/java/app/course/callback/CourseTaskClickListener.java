/*
 * Click handler for the task player screen, choosing one of three controls by the mode given at
 * construction: a tap on the video area, the play/pause toggle and the orientation toggle. Unlike
 * the course content handler, it has no back mode and does not change keep-screen-on.
 */
package app.course.callback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import app.ui.listener.ViewHideRunnable;

public final class CourseTaskClickListener implements View.OnClickListener {
    public final int mode; // 0:播放界面 1:播放按钮 2:横竖屏按钮
    public final CourseTaskReActivity activity;

    public CourseTaskClickListener(CourseTaskReActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 or 1 toggles orientation.
        switch (mode) {
            case 0:
                // The bottom bar and controls are shown together, in either orientation, only when
                // the bottom bar is hidden; ViewHideRunnable is then scheduled to hide them.
                if (((ConstraintLayout) activity.binding.player.bottomLayout).getVisibility() == View.GONE) {
                    ((ConstraintLayout) activity.binding.player.bottomLayout).setVisibility(View.VISIBLE);
                    activity.binding.player.controls.setVisibility(View.VISIBLE);
                    activity.handler.postDelayed(new ViewHideRunnable(activity), 5000); // 5秒后隐藏
                }
                return;
            case 1:
                // The tag holds the next action: "start" starts playback and shows the stop icon,
                // while anything else pauses and shows the play icon. The tag must be set before
                // the first tap.
                if (((ImageView) activity.binding.player.renderView).getTag().equals("start")) {
                    ((ImageView) activity.binding.player.renderView).setImageResource(R.mipmap.icon_stop);
                    ((ImageView) activity.binding.player.renderView).setTag("stop");
                    ((AliyunRenderView) activity.binding.player.topLayout).start();
                } else {
                    ((ImageView) activity.binding.player.renderView).setImageResource(R.mipmap.icon_play);
                    ((ImageView) activity.binding.player.renderView).setTag("start");
                    ((AliyunRenderView) activity.binding.player.topLayout).pause();
                }
                return;
            default:
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                return;
        }
    }
}
