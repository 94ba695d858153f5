package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.fragment.ShopFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.SpUtils;
import okhttp3.FormBody;

/** For the cart, order and payment tests: the launcher, the cart tab, rows, dialogs, next screens. */
public final class OrderTestSupport {
    private OrderTestSupport() {
    }

    public static ApiService api() {
        return CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class);
    }

    /** Logs in (privacy terms accepted earlier), puts the lessons in the cart and starts the launcher. */
    public static MainActivity start(String account, String... cartLessons) {
        SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
        TestSupport.login(account, "123456");
        for (String lessonId : cartLessons) {
            api().addShopCart(new FormBody.Builder().add("lessonId", lessonId).build()).blockingFirst();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> cartLessons.length == 0 || main.shopBadgeView.getVisibility() == View.VISIBLE);
        return main;
    }

    /** The cart tab, once its rows are shown. */
    public static ShopFragment openCart(MainActivity main, int rows) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_shop);
        TestSupport.idleUntil(() -> main.currentFragment instanceof ShopFragment
                && ((ShopFragment) main.currentFragment).adapter != null);
        ShopFragment cart = (ShopFragment) main.currentFragment;
        shown(cart.binding.recyclerView, rows);
        return cart;
    }

    /** From the launcher: the whole cart ordered, the order's detail shown as the app opens it to pay. */
    public static MyOrderDetailActivity orderFromCart(String account, String... cartLessons) {
        MainActivity main = start(account, cartLessons);
        ShopFragment cart = openCart(main, cartLessons.length);
        cart.binding.llSelectAll.performClick();
        cart.binding.btnOrder.performClick();
        SubmitOrderActivity submit = next(main, SubmitOrderActivity.class);
        shown(submit.binding.rvCourse, cartLessons.length);
        submit.binding.btnSubmit.performClick();
        TestSupport.idleUntil(submit::isFinishing);
        MyOrderDetailActivity detail = next(submit, MyOrderDetailActivity.class);
        TestSupport.idleUntil(() -> detail.orderData != null);
        return detail;
    }

    /** Waits until the list shows the given number of rows, laid out. */
    public static void shown(RecyclerView list, int rows) {
        TestSupport.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
    }

    /** The view id in the row at position. */
    public static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Texts shown in each row of the list. */
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(TestSupport.texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The confirm dialog shown last (loading dialogs aside). */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ConfirmDialog) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps a button of the confirm dialog shown last (R.id.dialog_confirm or R.id.dialog_cancel). */
    public static void tapDialog(int button) {
        assertNotNull("no dialog", dialog());
        dialog().findViewById(button).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** The message of the confirm dialog shown last, or null. */
    public static String dialogMessage() {
        return dialog() == null ? null : ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    /** Starts the screen that from opened last; it must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        return started;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
