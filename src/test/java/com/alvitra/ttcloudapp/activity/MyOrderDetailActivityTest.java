/*
 * Takes an order from the cart to its detail screen for the teacher user and drives the cashier
 * screen and dialogs around it. The first test has the cashier page report success while the
 * backend still records the order unpaid, and checks that the detail goes by the backend. The
 * second cancels an order and then deletes it from a reopened detail, ending with the teacher
 * having no orders.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.OrderTestSupport.api;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.next;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** An order's detail: paying a pending order, cancelling and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPaidLookingReturnAddressReloadsTheDetailWhichStillShowsTheOrderUnpaid() {
        // Opening the detail from the cart also started the cashier for a result; that intent is
        // taken here and used to build the cashier by hand.
        MyOrderDetailActivity detail = OrderTestSupport.orderFromCart("teacher", "4");
        Intent cashier = shadowOf(detail).getNextStartedActivityForResult().intent;
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, cashier).setup().get();
        WebView page = pay.findViewById(R.id.webView);
        // The cashier page must be loaded with this order's number.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                "https://shop.example/paymentphone?Number=" + detail.orderNumber + "&uorderken="));

        // the cashier page sends the browser to its success address
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://shop.example/paymentphone?type=hd&Number=" + detail.orderNumber));
        // Handling the success address closes the cashier with RESULT_OK, even though nothing was
        // paid.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Delivers that result to the detail, as happens when the cashier closes.
        shadowOf(detail).receiveResult(cashier, Activity.RESULT_OK, null);
        // Advances the main looper's clock by three seconds, so any delayed work the detail posted
        // after the result has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The detail still ends in a failure dialog and the unpaid labels, because the order
        // remains unpaid, as the API check below confirms.
        TestSupport.idleUntil(() -> "支付失败".equals(OrderTestSupport.dialogMessage()));
        assertEquals("待付款", text(detail, R.id.tv_order_title));
        assertEquals("应付金额", text(detail, R.id.tv_title_price1));
        // Confirms straight from the API that the order's payStatus is still 0.
        assertEquals(0, (int) api().getOrderDetail(detail.orderNumber).blockingFirst().getData().getPayStatus());
        OrderTestSupport.tapDialog(R.id.dialog_confirm);

        // paying again opens the cashier for the same order
        detail.findViewById(R.id.tv_pay).performClick();
        // The pay tap starts the cashier only after it has been processed, so the test peeks until
        // an intent is queued.
        TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(detail.orderNumber, next(detail, PayActivity.class).getIntent().getStringExtra("orderNumber"));
    }

    @Test
    public void aCancelledOrderShowsCancelledAndCanThenBeDeleted() {
        MyOrderDetailActivity detail = OrderTestSupport.orderFromCart("teacher", "2");
        // Takes the cashier request made on opening off the queue, so it is not mistaken for a
        // later start.
        shadowOf(detail).getNextStartedActivityForResult();
        detail.findViewById(R.id.tv_cancel).performClick();
        assertEquals("您确定要取消订单？", OrderTestSupport.dialogMessage());
        OrderTestSupport.tapDialog(R.id.dialog_confirm);
        // A successful cancel closes the detail, so the test waits for that before reading the
        // toast.
        TestSupport.idleUntil(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // opened again as the order list opens it
        MyOrderDetailActivity again = Robolectric.buildActivity(MyOrderDetailActivity.class,
                new Intent(detail, MyOrderDetailActivity.class).putExtra("orderNumber", detail.orderNumber)).setup().get();
        // Reopened with only the order number, the detail loads the cancelled state from the
        // backend and hides the pay button.
        TestSupport.idleUntil(() -> "已取消".equals(text(again, R.id.tv_order_title)));
        assertEquals(View.GONE, again.findViewById(R.id.tv_pay).getVisibility());
        again.findViewById(R.id.tv_delete).performClick();
        OrderTestSupport.tapDialog(R.id.dialog_confirm);
        TestSupport.idleUntil(again::isFinishing);
        // An empty filter map lists all of the teacher's orders, and none are left, so the delete
        // removed the order in the backend, not just on the screen.
        assertEquals(0, api().getMyOrders(new java.util.HashMap<>()).blockingFirst().getData().getRecords().size());
    }
}
