/*
 * Builds an order, opens its detail screen, then walks through the snapshot list to one lesson's
 * snapshot. Along the way it checks the row texts, which course each link opens (by the "lessonId"
 * extra) and the prices shown as sold. A fresh backend is started before each test and stopped
 * after it, so orders do not carry over between tests.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.OrderTestSupport.next;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.row;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;

/** The transaction snapshot of an order: its lessons, then one lesson as it was sold. */
@RunWith(RobolectricTestRunner.class)
public class DealPictureActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        // Each test gets its own backend, and tearDown stops it even when the test fails.
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theSnapshotListsTheOrdersLessonsAndShowsOneAsSold() {
        MyOrderDetailActivity detail = OrderTestSupport.orderFromCart("teacher", "2", "4");
        // Takes off the intent the detail screen started for a result, so that the next() call
        // below reads the intent started by the snapshot tap.
        shadowOf(detail).getNextStartedActivityForResult();
        detail.findViewById(R.id.rl_picture).performClick();
        DealPictureListActivity lessons = next(detail, DealPictureListActivity.class);
        OrderTestSupport.shown(lessons.binding.list, 2);
        // Row 1 shows the course name, its price and the snapshot link label, in that order.
        assertEquals(Arrays.asList("低压电工作业", "¥89.00", "交易快照"), rows(lessons.binding.list).get(1));

        // a row opens its course
        lessons.binding.list.getChildAt(1).performClick();
        Intent course = shadowOf(lessons).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(4, course.getIntExtra("lessonId", -1));

        // Only the tv_picture view of row 0 opens the snapshot; the row itself opens the course,
        // as shown above.
        row(lessons.binding.list, 0, R.id.tv_picture).performClick();
        DealPictureActivity snapshot = next(lessons, DealPictureActivity.class);
        // The snapshot loads asynchronously, so the test waits for the lesson title before reading
        // prices.
        TestSupport.idleUntil(() -> "应急救援实务".equals(snapshot.binding.titleView.getText().toString()));
        // The snapshot screen is given the id of the order from the detail screen, compared as
        // ints after unboxing.
        assertEquals(detail.orderData.getOrderId().intValue(), snapshot.orderId);
        assertEquals("¥199.00", snapshot.binding.priceView.getText().toString());
        assertEquals("¥299.00", snapshot.binding.originalPriceView.getText().toString());
        assertEquals(View.VISIBLE, snapshot.binding.detailView.getVisibility());

        snapshot.binding.tvToCourse.performClick();
        // The snapshot's course link opens lesson 2, the lesson of row 0, not the lesson 4 opened
        // from row 1.
        assertEquals(2, shadowOf(snapshot).getNextStartedActivity().getIntExtra("lessonId", -1));
    }
}
