/*
 * Exercises My orders for the seeded student, who starts with one paid order. Each test first
 * places an order for lesson 4 through the API, so a pending order appears above the paid one.
 * Rows are read by position and view id through the OrderTestSupport helpers; tab 0 lists all
 * orders and tab 1 only pending ones. The tests follow the pending order through paying,
 * cancelling and deleting, and check that the backend's refusal to cancel a paid order reaches the
 * user.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.OrderTestSupport.api;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.next;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.row;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.bean.OrderRequestBean;
import com.alvitra.ttcloudapp.fragment.MeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;

import backend.Backend;
import me.jingbin.library.ByRecyclerView;

/** My orders: the All and Pending tabs, opening, paying, cancelling, deleting. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * A new backend per test, so the order placed in myOrders never carries over into another
     * test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The student (one paid order in the seed) with lesson 4 ordered too, on My orders from the Me tab. */
    private static MyOrderActivity myOrders() {
        MainActivity main = OrderTestSupport.start("student");
        OrderRequestBean.DataBean sku = new OrderRequestBean.DataBean();
        sku.setLessonId("4");
        HashMap<String, Object> order = new HashMap<>();
        order.put("skuList", Collections.singletonList(sku));
        // Amounts are in hundredths, so 8900 appears in the row as ￥89.00.
        order.put("totalPrice", 8900);
        order.put("takeWay", "buy");
        // The order must be accepted before the screen opens; otherwise the list would hold only
        // the seeded paid order.
        assertEquals(200, (int) api().takeOrder(order).blockingFirst().getCode());
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_me);
        TestSupport.idleUntil(() -> main.currentFragment instanceof MeFragment && main.currentFragment.isVisible());
        main.findViewById(R.id.tv_my_order).performClick();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        // Waits for both orders: the new pending one is at position 0 and the paid one at 1.
        OrderTestSupport.shown(list(orders), 2);
        return orders;
    }

    /**
     * The order list is reached through the binding's fontSizeView field.
     */
    private static ByRecyclerView list(MyOrderActivity orders) {
        return (ByRecyclerView) orders.binding.fontSizeView;
    }

    private static String status(MyOrderActivity orders, int position) {
        // Reads the status text from the row's tv_status view.
        return ((TextView) row(list(orders), position, R.id.tv_status)).getText().toString();
    }

    @Test
    public void theAllAndPendingTabsListTheOrdersAndARowOpensItsDetail() {
        MyOrderActivity orders = myOrders();
        assertEquals("待付款", status(orders, 0));
        assertEquals("￥89.00", ((TextView) row(list(orders), 0, R.id.tv_money)).getText().toString());
        assertEquals("已完成", status(orders, 1));

        ((TabLayout) orders.binding.inputThree).getTabAt(1).select();
        // The pending tab drops the paid order, leaving one row.
        OrderTestSupport.shown(list(orders), 1);
        assertEquals("待付款", status(orders, 0));
        // Kept so the detail screen can be matched to the row that was tapped.
        String number = orders.adapter.items.get(0).getOrderNumber();

        list(orders).getChildAt(0).performClick();
        MyOrderDetailActivity detail = next(orders, MyOrderDetailActivity.class);
        // The detail loads its data after it opens, so the test waits for the order number to
        // appear.
        TestSupport.idleUntil(() -> number.equals(text(detail, R.id.tv_order_number)));
        assertEquals("待付款", text(detail, R.id.tv_order_title));
    }

    @Test
    public void aPendingOrderIsPaidCancelledAndDeletedFromTheList() {
        MyOrderActivity orders = myOrders();
        row(list(orders), 0, R.id.tv_pay).performClick();
        // The cashier starts only after the pay tap has been processed, so the test peeks, without
        // taking the intent, until one is queued.
        TestSupport.idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals(orders.adapter.items.get(0).getOrderNumber(),
                next(orders, PayActivity.class).getIntent().getStringExtra("orderNumber"));

        row(list(orders), 0, R.id.tv_cancel).performClick();
        // Cancelling asks for confirmation, and nothing changes until the dialog's confirm button
        // is tapped.
        OrderTestSupport.tapDialog(R.id.dialog_confirm);
        // The status changes once the backend replies, and after that the row offers delete.
        TestSupport.idleUntil(() -> "已取消".equals(status(orders, 0)));
        assertEquals(View.VISIBLE, row(list(orders), 0, R.id.tv_delete).getVisibility());
        ((TabLayout) orders.binding.inputThree).getTabAt(1).select();
        // With its only order cancelled, the pending tab is empty and its inputTwo view shows.
        OrderTestSupport.shown(list(orders), 0);
        assertEquals(View.VISIBLE, ((View) orders.binding.inputTwo).getVisibility());

        ((TabLayout) orders.binding.inputThree).getTabAt(0).select();
        OrderTestSupport.shown(list(orders), 2);
        // Deleting also needs the dialog confirmed; afterwards only the paid order remains.
        row(list(orders), 0, R.id.tv_delete).performClick();
        OrderTestSupport.tapDialog(R.id.dialog_confirm);
        OrderTestSupport.shown(list(orders), 1);
        assertEquals("已完成", status(orders, 0));
    }

    @Test
    public void aPaidOrderCannotBeCancelledFromItsDetail() {
        MyOrderActivity orders = myOrders();
        // Row 1 is the seeded paid order.
        list(orders).getChildAt(1).performClick();
        MyOrderDetailActivity detail = next(orders, MyOrderDetailActivity.class);
        TestSupport.idleUntil(() -> "已完成".equals(text(detail, R.id.tv_order_title)));
        assertEquals("微信交易号", text(detail, R.id.tv_jy_title));
        // These labels are the ones a paid order shows; the detail test below expects the unpaid
        // label "应付金额" instead.
        assertEquals("实付金额", text(detail, R.id.tv_title_price1));

        // the backend refuses to cancel a paid order; the app shows its message and stays
        detail.findViewById(R.id.tv_cancel).performClick();
        OrderTestSupport.tapDialog(R.id.dialog_confirm);
        TestSupport.idleUntil(() -> "当前订单无法取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the detail open, unlike a successful cancel, which closes it.
        assertFalse(detail.isFinishing());
    }
}
