/*
 * Checks the home tab of MainActivity after CatalogueSupport.startMain has waited for its course
 * list and both banners. Each row of the module list is flattened to its texts joined by pipes and
 * compared whole, so changing any label, price or count in a card breaks the first test. Timed
 * behaviour, the refresh's closing animation and the ticker, is driven by advancing the main
 * looper's clock rather than by sleeping.
 */
package com.alvitra.ttcloudapp.fragment;

import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.find;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.next;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;

/** The home tab: banners, course modules, recommended teachers, pull to refresh, the ticker, a course. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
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
    public void homeShowsBannersModulesAndTeachersAndPullToRefreshLoadsThemAgain() {
        MainActivity main = CatalogueSupport.startMain();
        HomeFragment home = (HomeFragment) main.currentFragment;
        assertEquals(2, ((Banner) home.binding.sidePanel).getRealCount());
        assertEquals(2, ((Banner) home.binding.banner).getRealCount());
        // Each module row holds its name and 更多, then for each course its title, learner count,
        // two price slots and an optional tag; a free course shows 免费 in the first slot.
        assertEquals(Arrays.asList("安全生产|更多|安全生产基础|121人在学习|免费|¥99.00|热门|应急救援实务|57人在学习|¥199.00|¥299.00|精品"
                        + "|企业安全培训（内部）|32人在学习|免费|¥0.00", "职业技能|更多|低压电工作业|88人在学习|¥89.00|¥120.00|新课"),
                CatalogueSupport.rows((RecyclerView) home.binding.listView));

        // The adapter instance is kept so the wait below can tell when the refresh has built a new
        // one.
        Object shown = home.courseAdapter;
        SmartRefreshLayout refresh = (SmartRefreshLayout) home.binding.refreshLayout;
        refresh.autoRefresh();
        // One second of looper time lets the refresh start its requests.
        CatalogueSupport.wait(1000);
        TestSupport.idleUntil(() -> home.courseAdapter != shown);
        // the refresh ends once all three answers are in, then runs its closing animation
        TestSupport.idleUntil(() -> {
            CatalogueSupport.wait(100);
            return refresh.getState() == RefreshState.None;
        });
        assertEquals(RefreshState.None, refresh.getState());
        assertNotNull(find(home.getView(), "低压电工作业"));
        assertEquals(2, ((Banner) home.binding.banner).getRealCount());
    }

    @Test
    public void tickerShowsTheNextNoticeEveryThreeSecondsAndStartsOverAfterTheLast() {
        HomeFragment home = (HomeFragment) CatalogueSupport.startMain().currentFragment;
        TextSwitcher ticker = (TextSwitcher) home.binding.switcher;
        // The ticker starts on notices[0] and moves on every 3000 ms; 3000 + 12000 ms is five
        // steps, so landing back on notices[0] holds with five notices.
        assertEquals(home.notices[0], ((TextView) ticker.getCurrentView()).getText().toString());
        CatalogueSupport.wait(3000);
        assertEquals(home.notices[1], ((TextView) ticker.getCurrentView()).getText().toString());
        CatalogueSupport.wait(12000);
        assertEquals(home.notices[0], ((TextView) ticker.getCurrentView()).getText().toString());
    }

    @Test
    public void aCourseOfAModuleOpensItsDetail() {
        MainActivity main = CatalogueSupport.startMain();
        tap(main.getWindow().getDecorView(), "应急救援实务");
        CourseContentActivity course = next(main, CourseContentActivity.class);
        // The tapped course is passed on to the detail screen as lessonId 2.
        assertEquals(2, course.getIntent().getIntExtra("lessonId", 0));
        TestSupport.idleUntil(() -> find(course.getWindow().getDecorView(), "应急救援实务") != null);
    }
}
