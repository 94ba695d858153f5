package app.exam;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.prefs.StringUtils;

/**
 * Counts down the time left for a test, showing it as m:ss in a TextView; when it reaches zero,
 * finishListener is told.
 */
public class TestCountDownTimer extends CountDownTimer {
    public final TextView timeView;
    public TestTimeoutListener finishListener;

    public TestCountDownTimer(long millisInFuture, long countDownInterval, TextView timeView) {
        super(millisInFuture, countDownInterval);
        this.timeView = timeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeView.setText(StringUtils.formatDuration(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        timeView.setText(StringUtils.formatDuration(0));
        if (finishListener != null) {
            finishListener.onTimeout();
        }
    }
}
