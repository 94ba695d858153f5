package app.ui.runnable;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Fits the height of a ViewPager2 to its current page: the page is measured at the pager's width
 * and the pager takes the page's height when it differs.
 */
public class ViewPostRunnable implements Runnable {
    public final View page;
    public final ViewPager2 viewPager;

    public ViewPostRunnable(View page, ViewPager2 viewPager) {
        this.page = page;
        this.viewPager = viewPager;
    }

    @Override
    public void run() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        page.measure(widthSpec, heightSpec);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        if (params.height != page.getMeasuredHeight()) {
            params.height = page.getMeasuredHeight();
            viewPager.setLayoutParams(params);
        }
    }
}
