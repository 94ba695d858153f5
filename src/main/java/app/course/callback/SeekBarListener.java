/*
 * Turns the user's drags on the player's seek bar into seeks of the video in CourseTaskReActivity.
 */
package app.course.callback;

import android.widget.SeekBar;

import com.aliyun.player.IPlayer;
import com.alvitra.ttcloudapp.activity.course.CourseTaskReActivity;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CourseTaskReActivity activity;
    public SeekBarListener(CourseTaskReActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code report fromUser false and are skipped, so moving the bar to follow
        // playback never seeks. Progress goes straight to seekTo, so the bar's range must use the
        // player's position unit.
        if (fromUser) {
            // 用户拖动进度条时跳转到对应位置
            ((AliyunRenderView) activity.binding.player.topLayout).seekTo(progress, IPlayer.SeekMode.Accurate);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
