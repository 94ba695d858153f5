/*
 * Tests the course list screen reached from a home module's more link and from a search, comparing
 * the adapter's lesson titles with expected lists. filter() opens the drawer, taps price views or
 * labels, confirms, and waits for the loading counter to reach zero. assertListed polls, and on a
 * timeout repeats the comparison with assertEquals so the failure shows both lists.
 */
package com.alvitra.ttcloudapp.activity.course;

import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.next;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.bean.CourseResponse;
import com.alvitra.ttcloudapp.fragment.CatalogueSupport;
import com.alvitra.ttcloudapp.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.loading.LoadingManager;
import backend.Backend;

/** The course list of a home module's 'more' and of a search, its drawer filters and its paging. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static List<String> titles(CourseListActivity list) {
        List<String> out = new ArrayList<>();
        // Each adapter item is cast to RecordsBean; an item of another type would throw.
        for (Object item : list.courseAdapter.items) {
            out.add(((CourseResponse.DataBean.RecordsBean) item).getLessonTitle());
        }
        return out;
    }

    /** Waits until the list shows these courses. */
    private static void assertListed(CourseListActivity list, List<String> expected) {
        try {
            TestSupport.idleUntil(() -> titles(list).equals(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, titles(list));
        }
    }

    /** The first count courses of the search for 作业: 低压电工作业, then 高处作业 by their order. */
    private static List<String> work(int count) {
        // For example, work(3) is 低压电工作业, 高处作业第1讲 and 高处作业第2讲; work(10) ends at 第9讲.
        List<String> out = new ArrayList<>(Arrays.asList("低压电工作业"));
        for (int i = 1; i < count; i++) {
            out.add("高处作业第" + i + "讲");
        }
        return out;
    }

    /** Opens the drawer, taps these chips (the price views or labels), then confirms. */
    private static void filter(CourseListActivity list, Object... chips) {
        list.binding.header.performClick();
        // screenAdapter is set once the drawer's options have loaded, so chips can be tapped by
        // text only after this.
        TestSupport.idleUntil(() -> list.screenAdapter != null);
        for (Object chip : chips) {
            if (chip instanceof View) {
                ((View) chip).performClick();
            } else {
                tap((View) list.binding.text6, (String) chip);
            }
        }
        ((View) list.binding.passwordTwo).performClick();
        // A counter of zero means no request is still loading, so the refiltered list is complete.
        TestSupport.idleUntil(() -> LoadingManager.counter.get() == 0); // the list has loaded again
    }

    @Test
    public void moreOnAHomeModuleListsItsCategoryAndTheDrawerFiltersIt() {
        MainActivity main = CatalogueSupport.startMain();
        RecyclerView modules = (RecyclerView) ((HomeFragment) main.currentFragment).binding.listView;
        modules.getChildAt(0).findViewById(com.alvitra.ttcloudapp.R.id.tv_more).performClick();
        CourseListActivity list = next(main, CourseListActivity.class);
        // The first module's more link passes category "1".
        assertEquals("1", list.getIntent().getStringExtra("classifyId"));
        assertListed(list, Arrays.asList("安全生产基础", "应急救援实务", "企业安全培训（内部）"));

        // The text3 price view alone narrows the category to 应急救援实务.
        filter(list, list.binding.text3);
        assertListed(list, Arrays.asList("应急救援实务"));
        filter(list, list.binding.button, "热门");
        assertListed(list, Arrays.asList("安全生产基础"));
        // a filter that matches no course empties the list and says so
        filter(list, "热门", "新课");
        assertListed(list, Arrays.asList());
        assertEquals(View.VISIBLE, ((View) list.binding.text4).getVisibility());
    }

    @Test
    public void aFilteredSearchLoadsItsNextPageWithoutRepeatingTheFirst() {
        SearchActivity search = CatalogueSupport.openSearch();
        CatalogueSupport.search(search, "作业");
        CourseListActivity list = next(search, CourseListActivity.class);
        assertListed(list, work(10));

        filter(list, list.binding.text3);
        // The price filter keeps the same first ten results of the search.
        assertListed(list, work(10));
        // Loading more appends the next page. Comparing the whole list with work(12) proves the
        // first ten are not repeated.
        CatalogueSupport.loadMore((RecyclerView) list.binding.text5);
        assertListed(list, work(12));
    }
}
