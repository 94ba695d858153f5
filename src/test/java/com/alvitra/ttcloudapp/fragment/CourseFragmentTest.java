/*
 * Drives the course tab of MainActivity through CatalogueSupport and reads the results from
 * CourseFragment's own fields: the adapter's items, the view binding and the loading dialog. The
 * list is filled from backend answers that arrive asynchronously. So after each action the tests
 * wait until the item count reaches the expected number and no loading dialog is showing. Drawer
 * filters take effect only on the confirm button, which the filter helper always presses last.
 */
package com.alvitra.ttcloudapp.fragment;

import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.MyNoticeActivity;
import com.alvitra.ttcloudapp.bean.CourseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** The course tab: categories and sub-categories, filters in the drawer, paging, the notice badge. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Counts as loaded when the dialog was never created or is no longer showing, so a fragment
     * that has not yet opened one passes.
     */
    private static boolean loaded(CourseFragment course) {
        return course.loadingDialog == null || !course.loadingDialog.isShowing();
    }

    /** The titles of the listed courses, once the list shows count of them. */
    private static List<String> titles(CourseFragment course, int count) {
        // Both conditions are needed: the size alone could already match while a request is still
        // loading.
        TestSupport.idleUntil(() -> course.courseAdapter.items.size() == count && loaded(course));
        List<String> out = new ArrayList<>();
        for (Object item : course.courseAdapter.items) {
            // Each item is cast to the records bean, so the adapter must hold only course records.
            out.add(((CourseResponse.DataBean.RecordsBean) item).getLessonTitle());
        }
        return out;
    }

    private static List<String> spinner(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // The cast assumes the spinner's adapter holds strings.
            out.add((String) spinner.getItemAtPosition(i));
        }
        return out;
    }

    /** Opens the drawer, taps these chips (the price views or labels), then confirms. */
    private static void filter(CourseFragment course, Object... chips) {
        // Clicking the screen layout opens the filter drawer; the wait covers building its label
        // adapter and finishing any load.
        course.viewBinding.layoutScreen.performClick();
        TestSupport.idleUntil(() -> course.screenAdapter != null && loaded(course));
        for (Object chip : chips) {
            // Views are clicked directly and strings are tapped as label rows in the drawer's
            // list, in the order given; the reset-then-select case depends on that order.
            if (chip instanceof View) {
                ((View) chip).performClick();
            } else {
                tap(course.viewBinding.screenRecyclerView, (String) chip);
            }
        }
        // Nothing chosen in the drawer applies until confirm is pressed.
        course.viewBinding.btnSure.performClick();
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void theTabListsEveryCourseAndScrollingToTheEndLoadsTheNextPage() {
        CourseFragment course = CatalogueSupport.startOnCourseTab();
        // Four top tabs, the fourth titled 特种作业.
        assertEquals(4, course.viewBinding.topTabLayout.getTabCount());
        assertEquals("特种作业", course.viewBinding.topTabLayout.getTabAt(3).getText().toString());
        // The first page holds 10 courses; loadMore appends 5 more for 15, the last titled
        // 高处作业第11讲.
        assertEquals(10, titles(course, 10).size());
        // With no one logged in, the notice badge stays hidden.
        assertEquals(View.GONE, course.viewBinding.tvBadgeNum.getVisibility());

        CatalogueSupport.loadMore(course.viewBinding.recyclerView);
        List<String> all = titles(course, 15);
        assertEquals(Arrays.asList("安全生产基础", "高处作业第11讲"), Arrays.asList(all.get(0), all.get(14)));
    }

    @Test
    public void aCategoryAndThenASubCategoryNarrowTheList() {
        CourseFragment course = CatalogueSupport.startOnCourseTab();
        course.viewBinding.topTabLayout.getTabAt(1).select();
        assertEquals(Arrays.asList("安全生产基础", "应急救援实务", "企业安全培训（内部）"), titles(course, 3));
        assertEquals(Arrays.asList("全部", "安全管理", "应急救援"), spinner(course.viewBinding.spGender));

        // setSelection(2, false) picks the third entry, 应急救援, with no animation; this narrows the
        // three courses to one.
        course.viewBinding.spGender.setSelection(2, false);
        assertEquals(Arrays.asList("应急救援实务"), titles(course, 1));

        // Back on the first tab, the sub-category spinner hides and the full first page of 10
        // returns.
        course.viewBinding.topTabLayout.getTabAt(0).select();
        assertEquals(View.GONE, course.viewBinding.layoutSpinner.getVisibility());
        titles(course, 10);
    }

    @Test
    public void theDrawersPriceAndLabelFiltersApplyOnConfirmAndResetClearsThem() {
        CourseFragment course = CatalogueSupport.startOnCourseTab();
        // The free price keeps the two free courses.
        filter(course, course.viewBinding.tvFree);
        assertEquals(Arrays.asList("安全生产基础", "企业安全培训（内部）"), titles(course, 2));

        // The label is added to the free price chosen before, and no course matches both, so the
        // list is empty and the no-content view shows.
        filter(course, "精品");
        assertEquals(0, titles(course, 0).size());
        assertEquals(View.VISIBLE, course.viewBinding.rlNoContent.getVisibility());

        // Reset clears the earlier choices before paid and 新课 are picked, leaving only 低压电工作业.
        filter(course, course.viewBinding.btnReset, course.viewBinding.tvPaid, "新课");
        assertEquals(Arrays.asList("低压电工作业"), titles(course, 1));
        assertEquals(View.GONE, course.viewBinding.rlNoContent.getVisibility());
    }

    @Test
    public void theBadgeCountsTheUnreadNoticesAndTheBellOpensThem() {
        TestSupport.login("student", "123456");
        CourseFragment course = CatalogueSupport.startOnCourseTab();
        // The badge is filled after the tab shows, so the test waits for it to become visible
        // before reading the count of 3.
        TestSupport.idleUntil(() -> course.viewBinding.tvBadgeNum.getVisibility() == View.VISIBLE);
        assertEquals("3", course.viewBinding.tvBadgeNum.getText().toString());

        course.viewBinding.imgNotice.performClick();
        // next asserts that the bell started MyNoticeActivity.
        CatalogueSupport.next((MainActivity) course.getActivity(), MyNoticeActivity.class);
    }
}
