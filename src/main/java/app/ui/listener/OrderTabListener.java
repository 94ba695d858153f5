/*
 * Changes the order list filter when a tab is selected and reloads from the first page. It also
 * restyles tabs as they gain or lose selection.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.alvitra.ttcloudapp.activity.MyOrderActivity;

public class OrderTabListener implements TabLayout.OnTabSelectedListener {
    public final MyOrderActivity activity;

    public OrderTabListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.updateTabStyle(tab, true);
        // 根据 Tab 位置设置对应的状态并加载订单
        switch (tab.getPosition()) {
            // Tab 0 clears the filter and tab 1 filters by status "4"; any other tab keeps the
            // previous filter.
            case 0:
                activity.orderStatus = "";
                break;
            case 1:
                activity.orderStatus = "4";
                break;
        }
        // Reset so the filtered list starts at page 1 instead of continuing the old page count.
        activity.pageNo = 1;
        activity.loadOrders(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        activity.updateTabStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
