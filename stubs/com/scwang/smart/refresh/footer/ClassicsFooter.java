// Stand-in for SmartRefreshLayout's classic footer (io.github.scwang90:refresh-footer-classics, not
// served by the registry): a load-more footer that shows a short text of the loading state.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ClassicsFooter extends SimpleComponent implements RefreshFooter {

    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        title.setText("上拉加载更多");
        addView(title, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullUpToLoad:
                title.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                title.setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                title.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    /** Shows the outcome for half a second before the footer closes. */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        title.setText(success ? "加载完成" : "加载失败");
        return 500;
    }
}
