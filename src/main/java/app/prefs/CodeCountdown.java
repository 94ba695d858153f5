/*
 * Runs a 60 second countdown on a TextView, making it unclickable and showing the seconds left
 * while counting, then clickable again with its reset text when done.
 */
package app.prefs;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CodeCountdown {
    public CountDownTimer timer;
    /**
     * Held weakly so a running timer does not keep the view alive; each use checks for a cleared
     * reference first.
     */
    public WeakReference<TextView> textView;

    public CodeCountdown(TextView codeText) {
        textView = new WeakReference<>(codeText);
    }

    public void stop() {
        if (timer != null) {
            // Calling onFinish first restores the view at once, since cancel alone would leave it
            // showing its counting state.
            timer.onFinish();
            timer.cancel();
            timer = null;
        }
    }

    public void start2() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView.get() != null) {
                    textView.get().setClickable(false);
                    textView.get().setText(millisUntilFinished / 1000 + "s后重新获取");
                    textView.get().setTextColor(Color.parseColor("#e9541a"));
                }
            }

            @Override
            public void onFinish() {
                if (textView.get() != null) {
                    textView.get().setClickable(true);
                    textView.get().setText("重新获取");
                    textView.get().setTextColor(Color.parseColor("#FF000000"));

                }

                this.cancel();
            }
        }.start();
    }
 }
