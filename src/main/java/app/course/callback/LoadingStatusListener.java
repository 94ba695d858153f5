/*
 * Shows the player's loading spinner while the video buffers and hides it when buffering ends; the
 * progress updates sent to onLoadingProgress are ignored.
 */
package app.course.callback;

import android.view.View;
import android.widget.ProgressBar;

import com.aliyun.player.IPlayer;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;

public class LoadingStatusListener implements IPlayer.OnLoadingStatusListener {
    public final CourseTaskReActivity activity;
    public LoadingStatusListener(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingBegin() {
        ((ProgressBar) activity.binding.player.loading).setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadingProgress(int i, float v) {

    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden spinner also gives up its layout space.
     */
    @Override
    public void onLoadingEnd() {
        ((ProgressBar) activity.binding.player.loading).setVisibility(View.GONE);

    }
}
