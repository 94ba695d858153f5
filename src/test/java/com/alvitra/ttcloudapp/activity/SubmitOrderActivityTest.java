/*
 * Checks the order confirmation screen from its two entry points, the cart and the buy button on a
 * course page, against a local backend. The screen receives an order type and a comma-separated
 * list of lesson ids, then loads prices for those lessons. On submit it creates the order,
 * finishes and opens the order detail. The last test feeds a price response straight into the
 * observer, to check how decimal price strings become whole cents.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.OrderTestSupport.api;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.next;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.rows;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.OrderCourseListRes;
import com.alvitra.ttcloudapp.fragment.ShopFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.ui.listener.CourseOrderObserver;
import backend.Backend;

/** Confirming and submitting an order, from the cart and from 'buy now'. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The order screen once its lessons are shown. */
    static SubmitOrderActivity shown(SubmitOrderActivity submit, int lessons) {
        // Waits until the lesson list shows the given number of rows, then returns the same screen
        // so the call can wrap the screen lookup inline.
        OrderTestSupport.shown(submit.binding.rvCourse, lessons);
        return submit;
    }

    @Test
    public void anOrderFromTheCartListsItsLessonsAndAmount() {
        MainActivity main = OrderTestSupport.start("teacher", "2", "4");
        ShopFragment cart = OrderTestSupport.openCart(main, 2);
        cart.binding.llSelectAll.performClick();
        cart.binding.btnOrder.performClick();
        SubmitOrderActivity submit = shown(next(main, SubmitOrderActivity.class), 2);
        assertEquals("cart", submit.getIntent().getStringExtra("type"));
        // The cart passes both selected lesson ids joined by a comma. The original total of
        // ¥419.00 is the sum of the list prices, and the payable ¥288.00 is ¥199.00 plus ¥89.00.
        assertEquals("2,4", submit.getIntent().getStringExtra("data"));
        assertTrue(rows(submit.binding.rvCourse).get(0).containsAll(Arrays.asList("应急救援实务", "¥199.00")));
        assertEquals("¥419.00", submit.binding.tvOriginalPrice.getText().toString());
        assertEquals("¥288.00", submit.binding.tvTotalPrice.getText().toString());

        // The remark typed here must reach the created order, which is checked on the detail
        // screen below.
        submit.binding.editRemark.setText("开发票");
        submit.binding.btnSubmit.performClick();
        TestSupport.idleUntil(submit::isFinishing);
        MyOrderDetailActivity detail = next(submit, MyOrderDetailActivity.class);
        TestSupport.idleUntil(() -> "待付款".equals(text(detail, R.id.tv_order_title)));
        OrderTestSupport.shown(detail.binding.recyclerView, 2);
        assertEquals("低压电工作业", rows(detail.binding.recyclerView).get(1).get(0));
        // The amounts are searched as one ordered run of texts, so each label must come directly
        // before its amount.
        assertTrue(Collections.indexOfSubList(TestSupport.texts(detail.getWindow().getDecorView()),
                Arrays.asList("商品总额", "¥419.00", "应付金额", "¥288.00")) >= 0);
        assertEquals("开发票", detail.orderData.getRemark());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
        // the ordered lessons left the cart; the cashier opens for the new order
        assertEquals(0, api().getCartList().blockingFirst().getData().size());
        // The detail screen starts the cashier for a result, passing the new order's number.
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(detail.orderNumber, pay.getStringExtra("orderNumber"));
    }

    @Test
    public void buyNowOrdersTheLessonOnceWhileItsOrderIsPending() {
        OrderTestSupport.start("teacher");
        // The same lesson is bought twice, each time from a fresh course page. The second attempt
        // must be refused, because the first order is still unpaid.
        for (int attempt = 0; attempt < 2; attempt++) {
            CourseContentActivity course = Robolectric.buildActivity(CourseContentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CourseContentActivity.class).putExtra("lessonId", 4))
                    .setup().get();
            TestSupport.idleUntil(() -> course.findViewById(R.id.tv_buy).getVisibility() == View.VISIBLE);
            course.findViewById(R.id.tv_buy).performClick();
            // The buy button opens the order screen asynchronously, so the test waits for a
            // started activity before taking it.
            TestSupport.idleUntil(() -> shadowOf(course).peekNextStartedActivity() != null);
            SubmitOrderActivity submit = shown(next(course, SubmitOrderActivity.class), 1);
            assertEquals("buy", submit.getIntent().getStringExtra("type"));
            assertEquals("¥89.00", submit.binding.tvTotalPrice.getText().toString());
            submit.binding.btnSubmit.performClick();
            if (attempt == 0) {
                TestSupport.idleUntil(submit::isFinishing);
                assertEquals(MyOrderDetailActivity.class.getName(),
                        shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
            } else {
                // The refusal is a toast that names the lesson, and the order screen stays open.
                TestSupport.idleUntil(() -> "课程《低压电工作业》已有待付款订单".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(submit.isFinishing());
            }
        }
        // Exactly one order exists afterwards, so the refused attempt created nothing.
        assertEquals(1, api().getMyOrders(new java.util.HashMap<>()).blockingFirst().getData().getRecords().size());
    }

    @Test
    public void lessonPricesBecomeWholeCentsWithoutLosingOne() {
        OrderTestSupport.start("teacher");
        SubmitOrderActivity submit = shown(Robolectric.buildActivity(SubmitOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class).putExtra("type", "buy").putExtra("data", "4"))
                .setup().get(), 1);
        // The response carries 1.13 and 0.29 as strings. As doubles, 1.13 times 100 comes out just
        // under 113 and 0.29 times 100 just under 29, so a truncating conversion would lose a cent
        // on each.
        OrderCourseListRes prices = new Gson().fromJson(
                "{\"code\":200,\"data\":[{\"lessonId\":4,\"lessonPrice\":\"1.13\",\"lessonOriginPrice\":\"0.29\"}]}", OrderCourseListRes.class);
        // The observer is driven directly, with the logged-in user read from the local database,
        // and it applies these prices to the open screen's order.
        new CourseOrderObserver(submit, "buy", TTApplication.daoSession.userEntityDao.queryBuilder().build().unique()).onResponse(prices);
        // The sale price maps to vipPrice and the origin price to price. With a single lesson,
        // each total equals the matching cent value.
        assertEquals(113, (int) submit.order.getData().get(0).getVipPrice());
        assertEquals(29, (int) submit.order.getData().get(0).getPrice());
        assertEquals(113, (int) submit.order.getTotalPrice());
        assertEquals(29, (int) submit.order.getTotalOriginalPrice());
    }
}
