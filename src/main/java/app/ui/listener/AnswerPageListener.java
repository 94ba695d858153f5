/*
 * Keeps the answer-sheet screen in step with the ViewPager. Each page selection stores the index
 * on the activity, shows a one-based question label, and shows or hides two views according to
 * whether the page is first, middle or last. The refreshLayout view is hidden only on the first
 * page, and the heading view is hidden only on the last page.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvitra.ttcloudapp.activity.AnswerPaperActivity;

import java.util.List;

public class AnswerPageListener implements ViewPager.OnPageChangeListener {

    public final AnswerPaperActivity activity;
    /**
     * Only its size is read, to find the index of the last page.
     */
    public final List pages;

    public AnswerPageListener(AnswerPaperActivity activity, List list) {
        this.activity = activity;
        this.pages = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // Position is zero-based, so page 0 is labelled as question 1.
        activity.binding.subheading.setText("第" + (position + 1) + "题");
        if (position == 0) {
            ((TextView) activity.binding.refreshLayout).setVisibility(View.GONE);
            // With a single page, index 0 is also the last index, so both views end up hidden.
            if (position == pages.size() - 1) {
                activity.binding.heading.setVisibility(View.GONE);
            } else {
                activity.binding.heading.setVisibility(View.VISIBLE);
            }
        } else if (position > 0 && position < pages.size() - 1) {
            ((TextView) activity.binding.refreshLayout).setVisibility(View.VISIBLE);
            activity.binding.heading.setVisibility(View.VISIBLE);
        } else {
            ((TextView) activity.binding.refreshLayout).setVisibility(View.VISIBLE);
            activity.binding.heading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
