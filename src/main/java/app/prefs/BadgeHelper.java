/*
 * Shows a count on a badge TextView, hiding it at zero and sizing it by how many digits the count
 * has.
 */
package app.prefs;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BadgeHelper {
    public static void setBadgeCount(TextView tv, int count) {
        if (tv == null)
            return;
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();
        // Widths and padding are dp values scaled by density: at density 2, counts 1 to 9 get a
        // fixed 30 px width, 10 to 99 wrap with 12 px side padding, and any other count shows 99+.
        if (count == 0) {
            tv.setVisibility(View.GONE);
        } else if (count > 0 && count < 10) {
            tv.setVisibility(View.VISIBLE);
            layoutParams.width = (int) (15 * dm.density);
            tv.setText(count + "");
        } else if (count > 9 && count < 100) {
            tv.setVisibility(View.VISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
            tv.setText(count + "");
        } else {
            tv.setVisibility(View.VISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
            tv.setText("99+");
        }

        // Sets the params back on the view so the changed width takes effect.
        tv.setLayoutParams(layoutParams);
    }
}
