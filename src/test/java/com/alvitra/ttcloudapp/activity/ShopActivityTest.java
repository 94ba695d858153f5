/*
 * Walks through the cart screen opened from a course page, with the session started for the
 * teacher user and lessons 2 and 4 in the cart. It checks how selection drives the total, and that
 * deletion needs either a ticked row or a confirmed long press. It also checks that each deletion
 * reaches the still-open course page and the cart badge on the main screen.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.OrderTestSupport.next;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.row;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import me.jingbin.library.ByRecyclerView;

/** The cart screen a course opens: select, total, delete, and what a deletion tells the others. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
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
    public void theCourseCartSelectsTotalsAndDeletesAndTheCourseAndBadgeFollow() {
        MainActivity main = OrderTestSupport.start("teacher", "2", "4");
        CourseContentActivity course = Robolectric.buildActivity(CourseContentActivity.class,
                new Intent(main, CourseContentActivity.class).putExtra("lessonId", 4)).setup().get();
        // The course page learns its cart state asynchronously, so the test waits until the lesson
        // shows as added before opening the cart.
        TestSupport.idleUntil(() -> "已加入购物车".equals(text(course, R.id.tv_add_shop)));
        course.findViewById(R.id.layout_shop).performClick();
        ShopActivity cart = next(course, ShopActivity.class);
        ByRecyclerView list = cart.findViewById(R.id.recyclerView);
        OrderTestSupport.shown(list, 2);

        // Selecting row 1 alone totals ¥89.00. Select-all adds the other lesson's ¥199.00 for
        // ¥288.00, and a second tap clears the total back to ¥0.00.
        row(list, 1, R.id.img_select).performClick();
        assertEquals("¥89.00", text(cart, R.id.tv_total_price));
        cart.findViewById(R.id.ll_select_all).performClick();
        assertEquals("¥288.00", text(cart, R.id.tv_total_price));
        cart.findViewById(R.id.ll_select_all).performClick();
        assertEquals("¥0.00", text(cart, R.id.tv_total_price));

        cart.findViewById(R.id.tv_edit).performClick();
        // In edit mode with nothing ticked, delete only shows a toast, and both rows remain.
        cart.findViewById(R.id.btn_delete).performClick();
        assertEquals("请至少勾选一项", ShadowToast.getTextOfLatestToast());
        OrderTestSupport.shown(list, 2);
        // Row 1 is lesson 4, the course open behind the cart. Removing it turns that page back to
        // add-to-cart and drops the badge from 2 to 1.
        list.getChildAt(1).performLongClick();
        OrderTestSupport.tapDialog(R.id.dialog_confirm);
        OrderTestSupport.shown(list, 1);
        TestSupport.idleUntil(() -> "加入购物车".equals(text(course, R.id.tv_add_shop)));
        TestSupport.idleUntil(() -> "1".equals(main.shopBadgeView.getText().toString()));

        row(list, 0, R.id.img_select).performClick();
        cart.findViewById(R.id.btn_delete).performClick();
        // Removing the last lesson shows the empty view and hides the badge rather than showing
        // zero.
        OrderTestSupport.shown(list, 0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_no_contant).getVisibility());
        TestSupport.idleUntil(() -> main.shopBadgeView.getVisibility() == View.GONE);
    }
}
