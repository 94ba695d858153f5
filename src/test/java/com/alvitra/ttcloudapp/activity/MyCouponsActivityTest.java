/*
 * Logs in as the seeded student, moves the launcher to the Me tab and opens My coupons. It then
 * checks that the only texts on the screen are the title and the empty-list message, and that back
 * closes the screen.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.fragment.MeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;

/** My coupons, from the Me tab: a list with nothing in it yet. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {
    /**
     * A new backend is started for each test and stopped after it.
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

    @Test
    public void myCouponsShowsTheEmptyListAndBackCloses() {
        // Starts the launcher for the student through the order helpers, which this class shares
        // with the order tests.
        MainActivity main = OrderTestSupport.start("student");
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_me);
        // The tab switch completes later, so the tap waits until the Me fragment is current and
        // visible.
        TestSupport.idleUntil(() -> main.currentFragment instanceof MeFragment && main.currentFragment.isVisible());
        main.findViewById(R.id.tv_my_coupons).performClick();
        MyCouponsActivity coupons = OrderTestSupport.next(main, MyCouponsActivity.class);
        // Every text on the screen is compared, so any extra row or label fails the test.
        assertEquals(Arrays.asList("我的优惠券", "暂无优惠券"), TestSupport.texts(coupons.getWindow().getDecorView()));
        coupons.findViewById(R.id.img_back).performClick();
        assertTrue(coupons.isFinishing());
    }
}
