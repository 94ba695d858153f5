/*
 * Checks the font-size setting reached from the Me tab's settings. A slider step picked by touch
 * is stored as a scale and a label, the main screen restarts with that scale, and both settings
 * and the slider show it again. The second test moves the slider away and back, and expects the
 * screen only to close.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.widght.FontSizeView;

import org.junit.Test;

import app.prefs.SpUtils;

/** The font size (job 65): picked on the slider, stored, applied after the restart on the main screen. */
public class ChangeFontSizeActivityTest extends MeTabSupport {
    private static ChangeFontSizeActivity openFontSize(MainActivity main) {
        SettingActivity settings = openFromMe(main, R.id.tv_setting, SettingActivity.class);
        settings.findViewById(R.id.layout_text_size).performClick();
        return next(settings, ChangeFontSizeActivity.class);
    }

    /**
     * A down and an up at the same time and point, the x of the given step and the slider's
     * vertical middle, make a tap on that step.
     */
    private static void touch(FontSizeView slider, int step) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, slider.stepX(step), slider.getHeight() / 2f, 0));
        }
    }

    @Test
    public void aNewSizeIsStoredAndAppliedAfterTheRestart() {
        MainActivity main = startOnMeTab();
        ChangeFontSizeActivity fontSize = openFontSize(main);
        FontSizeView slider = fontSize.findViewById(R.id.fsv_font_size);
        // Step 2 is the slider's position before any size has been stored.
        assertEquals(2, slider.position);
        touch(slider, 4);
        fontSize.findViewById(R.id.img_back).performClick();

        // Step 4 is stored as the scale 1.25 under one key and the label 超大 under another; the
        // delta of 0 asks for an exact float match.
        assertEquals(1.25f, SpUtils.getInstance().preferences.getFloat("字体大小调整", 0), 0);
        assertEquals("超大", SpUtils.getInstance().preferences.getString("字体大小", ""));
        assertTrue(fontSize.isFinishing());
        // Applying a new size finishes both the font screen and the main screen, and the font
        // screen starts a new MainActivity in their place.
        assertTrue(main.isFinishing());
        MainActivity restarted = next(fontSize, MainActivity.class);
        assertEquals(1.25f, restarted.getResources().getConfiguration().fontScale, 0);
        // scaledDensity equal to density times 1.25 shows the scale reached the display metrics
        // used for sp sizes, not only the configuration.
        assertEquals(restarted.getResources().getDisplayMetrics().density * 1.25f,
                restarted.getResources().getDisplayMetrics().scaledDensity, 0.001);
        // the stored size shows in settings and on the slider
        restarted.findViewById(R.id.nav_me).performClick();
        TestSupport.idleUntil(() -> restarted.findViewById(R.id.tv_setting) != null);
        SettingActivity settings = openFromMe(restarted, R.id.tv_setting, SettingActivity.class);
        assertEquals("超大", settings.binding.tvTextSize.getText().toString());
        settings.findViewById(R.id.layout_text_size).performClick();
        assertEquals(4, ((FontSizeView) next(settings, ChangeFontSizeActivity.class).findViewById(R.id.fsv_font_size)).position);
    }

    @Test
    public void backWithoutAChangeOnlyCloses() {
        MainActivity main = startOnMeTab();
        ChangeFontSizeActivity fontSize = openFontSize(main);
        FontSizeView slider = fontSize.findViewById(R.id.fsv_font_size);
        // Moving to step 3 and back to 2 ends where it started, so back sees no change: no
        // restart, nothing stored, and main keeps running.
        touch(slider, 3);
        touch(slider, 2);
        fontSize.findViewById(R.id.img_back).performClick();
        assertTrue(fontSize.isFinishing());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(fontSize).getNextStartedActivity());
        assertFalse(SpUtils.getInstance().preferences.contains("字体大小调整"));
    }
}
