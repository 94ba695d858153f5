/*
 * Keeps the exam screen's header and navigation views in step with the ViewPager. Each selected
 * page updates currentPosition, the "第n题" label and which of the subtitle, title and loading views
 * are visible. Only onPageSelected does any work, and the list is used only for its size.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvitra.ttcloudapp.activity.StartTestActivity;

import java.util.List;

/**
 * 页面滑动监听
 */
public class StartTestPageListener implements ViewPager.OnPageChangeListener {
    public final StartTestActivity activity;
    public final List list;

    public StartTestPageListener(StartTestActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.currentPosition = i;
        // Selecting page index 2 sets currentPosition to 2 and the label to 第3题.
        activity.binding.timeStart.setText("第" + (i + 1) + "题");
        // There are three layouts. The first page hides subtitle. Middle pages show subtitle and
        // title and hide loading. The last page shows subtitle and loading and hides title. A
        // single-page list is caught inside the first-page branch, so it gets the last-page layout
        // without the subtitle.
        if (i == 0) {
            ((TextView)activity.binding.subtitle).setVisibility(View.GONE);
            if (i == list.size() - 1) {
                //只有一题
                activity.binding.title.setVisibility(View.GONE);
                ((TextView)activity.binding.subtitle).setVisibility(View.GONE);
                ((TextView)activity.binding.loading).setVisibility(View.VISIBLE);
            } else {
                activity.binding.title.setVisibility(View.VISIBLE);
                ((TextView)activity.binding.loading).setVisibility(View.GONE);
            }
        } else if (i > 0 && i < list.size() - 1) {
            ((TextView)activity.binding.subtitle).setVisibility(View.VISIBLE);
            activity.binding.title.setVisibility(View.VISIBLE);
            ((TextView)activity.binding.loading).setVisibility(View.GONE);
        } else {
            ((TextView)activity.binding.subtitle).setVisibility(View.VISIBLE);
            activity.binding.title.setVisibility(View.GONE);
            ((TextView)activity.binding.loading).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
