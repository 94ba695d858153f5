/*
 * Tests the search screen. A keyword opens CourseListActivity with the matching courses and is
 * stored as a SearchHistory row in the greenDAO database. Past keywords can be tapped to search
 * again, the history can be cleared after a confirm dialog, and tapping a hot category shows a
 * toast. history() reads the stored keywords straight from the DAO, and listed() waits for a known
 * title in the result list, so each check sees the state after the list has loaded.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.find;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.next;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.openSearch;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.search;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.fragment.CatalogueSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.entity.SearchHistory;
import backend.Backend;

/** Search from the home tab: a keyword, the history kept in the database, the hot categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SearchActivityTest {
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
     * Returns the keywords in loadAll order, which the tests compare with the order the searches
     * ran.
     */
    private static List<String> history() {
        List<String> out = new ArrayList<>();
        for (SearchHistory row : TTApplication.daoSession.searchHistoryDao.loadAll()) {
            out.add(row.content);
        }
        return out;
    }

    /**
     * text5 is the result list, as the casts in the tests show. Waiting for a known title means
     * the backend's results have arrived.
     */
    private static CourseListActivity listed(SearchActivity search, String title) {
        CourseListActivity list = next(search, CourseListActivity.class);
        TestSupport.idleUntil(() -> find((View) list.binding.text5, title) != null);
        return list;
    }

    @Test
    public void aKeywordListsTheMatchingCoursesAndLandsInTheHistory() {
        SearchActivity search = openSearch();
        search(search, "应急");
        CourseListActivity list = listed(search, "应急救援实务");
        assertEquals("应急", list.getIntent().getStringExtra("text"));
        // The keyword matches a single course in the backend's data.
        assertEquals(1, ((RecyclerView) list.binding.text5).getAdapter().getItemCount());
        assertEquals(Collections.singletonList("应急"), history());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        SearchActivity search = openSearch();
        // A keyword of spaces only counts as empty: no list opens and nothing is saved.
        search(search, "   ");
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(Collections.emptyList(), history());
    }

    @Test
    public void aPastSearchRunsAgainFromTheHistoryAndIsKeptOnce() {
        SearchActivity first = openSearch();
        search(first, "电工");
        listed(first, "低压电工作业");
        search(first, "高处");
        listed(first, "高处作业第1讲");

        // A new search screen reads the saved history when it opens, with both keywords shown
        // oldest first.
        SearchActivity again = openSearch();
        assertEquals(Arrays.asList("电工", "高处"), CatalogueSupport.rows((RecyclerView) again.binding.switcher));
        tap((View) again.binding.switcher, "电工");
        CourseListActivity list = listed(again, "低压电工作业");
        assertEquals("电工", list.getIntent().getStringExtra("text"));
        // Searching 电工 again still leaves two rows, not three, so a repeated keyword is stored
        // once.
        assertEquals(Arrays.asList("电工", "高处"), history());
    }

    @Test
    public void clearingTheHistoryAsksFirstThenEmptiesTheDatabase() {
        SearchActivity first = openSearch();
        search(first, "应急");
        listed(first, "应急救援实务");
        SearchActivity search = openSearch();

        search.binding.subheading.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must leave the history untouched.
        tap(dialog.getWindow().getDecorView(), "取消");
        assertEquals(Collections.singletonList("应急"), history());

        search.binding.subheading.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是的");
        assertEquals(Collections.emptyList(), history());
        // After clearing, the heading is hidden and the list adapter is emptied along with the
        // database.
        assertEquals(View.GONE, search.binding.subheading.getVisibility());
        assertEquals(0, ((RecyclerView) search.binding.switcher).getAdapter().getItemCount());
    }

    @Test
    public void aHotCategoryIsNamedInAToast() {
        SearchActivity search = openSearch();
        // Hot categories sit in the refreshLayout view. Tapping one only names it in a toast and
        // opens no list.
        tap((View) search.binding.refreshLayout, "消防安全培训");
        assertEquals("消防安全培训", ShadowToast.getTextOfLatestToast());
    }
}
