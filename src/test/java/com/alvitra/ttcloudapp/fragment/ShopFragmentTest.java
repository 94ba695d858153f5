/*
 * Checks the cart fragment on the fourth tab. OrderTestSupport.start logs in and puts the given
 * lessons in the cart, and openCart opens the tab with the expected row count. After each change,
 * the screen's state (total price, select-all tag, edit mode and tab badge) is compared with the
 * server's cart, read through the API. Deleting or checking out with nothing selected must toast
 * and leave the cart unchanged.
 */
package com.alvitra.ttcloudapp.fragment;

import static com.alvitra.ttcloudapp.activity.OrderTestSupport.api;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.row;
import static com.alvitra.ttcloudapp.activity.OrderTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** The cart on the fourth tab: select, select all, running total, delete, and the tab's badge. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static int cartSize() {
        // Reads the cart from the backend with a blocking call, so this is the server's state, not
        // the list on screen.
        return api().getCartList().blockingFirst().getData().size();
    }

    @Test
    public void selectingRowsAndSelectAllKeepTheRunningTotal() {
        MainActivity main = OrderTestSupport.start("teacher", "2", "4");
        // Two lessons in the cart give a badge of 2.
        assertEquals("2", main.shopBadgeView.getText().toString());
        ShopFragment cart = OrderTestSupport.openCart(main, 2);
        assertEquals(Arrays.asList("应急救援实务", "¥199.00"), rows(cart.binding.recyclerView).get(0));
        assertEquals("¥0.00", cart.binding.tvTotalPrice.getText().toString());

        // Selecting row 1 (¥89.00) and then row 0 (¥199.00) gives 89 + 199 = ¥288.00; with both
        // rows chosen, the select-all icon's tag turns to 1.
        row(cart.binding.recyclerView, 1, R.id.img_select).performClick();
        assertEquals("¥89.00", cart.binding.tvTotalPrice.getText().toString());
        row(cart.binding.recyclerView, 0, R.id.img_select).performClick();
        assertEquals("¥288.00", cart.binding.tvTotalPrice.getText().toString());
        assertEquals("1", cart.binding.ivSelectAll.getTag());

        // Select-all toggles: from all selected, the first press clears every row to ¥0.00 and tag
        // 0, and the second selects both again for ¥288.00.
        cart.binding.llSelectAll.performClick();
        assertEquals("¥0.00", cart.binding.tvTotalPrice.getText().toString());
        assertEquals("0", cart.binding.ivSelectAll.getTag());
        cart.binding.llSelectAll.performClick();
        assertEquals("¥288.00", cart.binding.tvTotalPrice.getText().toString());

        // a row opens its course
        OrderTestSupport.shown(cart.binding.recyclerView, 2);
        // The second row is the lesson added as 4, and its click starts a screen carrying lessonId
        // 4.
        cart.binding.recyclerView.getChildAt(1).performClick();
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("lessonId", -1));
    }

    @Test
    public void deletingNeedsASelectionAndUpdatesTheListAndTheBadge() {
        MainActivity main = OrderTestSupport.start("teacher", "2", "4");
        ShopFragment cart = OrderTestSupport.openCart(main, 2);
        // Edit mode swaps the checkout button for the delete button.
        cart.binding.tvEdit.performClick();
        assertEquals(View.VISIBLE, cart.binding.btnDelete.getVisibility());
        assertEquals(View.GONE, cart.binding.btnOrder.getVisibility());

        cart.binding.btnDelete.performClick();
        assertEquals("请至少勾选一项", ShadowToast.getTextOfLatestToast());
        // The server's cart still holds both lessons.
        assertEquals(2, cartSize());

        // edit mode: the first row deleted, the second stays, the badge follows the cart
        row(cart.binding.recyclerView, 0, R.id.img_select).performClick();
        cart.binding.btnDelete.performClick();
        OrderTestSupport.shown(cart.binding.recyclerView, 1);
        assertEquals("低压电工作业", rows(cart.binding.recyclerView).get(0).get(0));
        // The remaining row is not selected, so the total falls back to ¥0.00.
        assertEquals("¥0.00", cart.binding.tvTotalPrice.getText().toString());
        assertEquals(1, cartSize());
        // The badge is updated asynchronously, so it is polled rather than read once.
        TestSupport.idleUntil(() -> "1".equals(main.shopBadgeView.getText().toString()));

        // long press: asked first, then the cart is empty, the edit mode left and the badge hidden
        cart.binding.recyclerView.getChildAt(0).performLongClick();
        // A long press asks for confirmation before deleting. Confirming removes the last row,
        // which also ends edit mode and hides the badge.
        assertEquals("是否要将此商品从购物车删除", OrderTestSupport.dialogMessage());
        OrderTestSupport.tapDialog(R.id.dialog_confirm);
        OrderTestSupport.shown(cart.binding.recyclerView, 0);
        assertEquals(0, cartSize());
        assertEquals(View.VISIBLE, cart.binding.rlNoContant.getVisibility());
        assertEquals("编辑", cart.binding.tvEdit.getText().toString());
        assertEquals(View.VISIBLE, cart.binding.btnOrder.getVisibility());
        TestSupport.idleUntil(() -> main.shopBadgeView.getVisibility() == View.GONE);
    }

    @Test
    public void checkingOutNeedsASelection() {
        MainActivity main = OrderTestSupport.start("teacher", "2");
        ShopFragment cart = OrderTestSupport.openCart(main, 1);
        cart.binding.btnOrder.performClick();
        assertEquals("请至少勾选一项", ShadowToast.getTextOfLatestToast());
        // No screen was started, so checkout did not go ahead.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
