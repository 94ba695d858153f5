/*
 * Checks the all-categories screen reached from the course tab against the backend replacement's
 * catalogue. It covers the parent list, the child list that each parent narrows to, and the course
 * list a child opens, with its ids passed in the intent. Each test starts a fresh backend and
 * stops it afterwards. openAllMenu and open wrap the taps and waits that both tests share.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.find;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.next;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.rows;
import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;
import com.alvitra.ttcloudapp.fragment.CatalogueSupport;
import com.alvitra.ttcloudapp.fragment.CourseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** All categories, opened from the course tab: parents, their children, a child's courses. */
@RunWith(RobolectricTestRunner.class)
public class AllMenuActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static AllMenuActivity openAllMenu() {
        CourseFragment course = CatalogueSupport.startOnCourseTab();
        course.viewBinding.imgMenuAll.performClick();
        AllMenuActivity menu = next(course.getActivity(), AllMenuActivity.class);
        // The catalogue arrives from the backend on other threads; waiting for more than one child
        // row keeps the tests from reading the lists before it is there.
        TestSupport.idleUntil(() -> menu.childAdapter.getItemCount() > 1);
        return menu;
    }

    /** Taps the parent, then its child, and returns the course list it opens. */
    private static CourseListActivity open(AllMenuActivity menu, String parent, String child, List<String> children) {
        tap((View) menu.binding.parentRecyclerView, parent);
        // Waits until the child list equals exactly the parent's children, so the tap below hits a
        // row of the narrowed list rather than the one shown before.
        TestSupport.idleUntil(() -> rows((RecyclerView) menu.binding.childRecyclerView).equals(children));
        tap((View) menu.binding.childRecyclerView, child);
        return next(menu, CourseListActivity.class);
    }

    @Test
    public void aParentsChildOpensTheCoursesOfThatChild() {
        AllMenuActivity menu = openAllMenu();
        assertEquals(Arrays.asList("全部", "安全生产", "职业技能", "特种作业"), rows((RecyclerView) menu.binding.parentRecyclerView));
        // Before any tap, the child list holds children of several parents, four after 全部; tapping
        // 安全生产 below narrows it to its two.
        assertEquals(Arrays.asList("全部", "安全管理", "应急救援", "电工", "高处作业"),
                rows((RecyclerView) menu.binding.childRecyclerView));

        CourseListActivity list = open(menu, "安全生产", "应急救援", Arrays.asList("全部", "安全管理", "应急救援"));
        // The ids travel as strings in the extras: parent 1 and child 12 for 安全生产 and 应急救援.
        assertEquals("1", list.getIntent().getStringExtra("parentId"));
        assertEquals("12", list.getIntent().getStringExtra("childId"));
        // That child's one course must both be counted by the adapter and show its title under
        // text5.
        TestSupport.idleUntil(() -> list.courseAdapter.getItemCount() == 1
                && find((View) list.binding.text5, "应急救援实务") != null);
    }

    @Test
    public void theAllEntryOfAParentOpensEveryCourseOfTheParent() {
        AllMenuActivity menu = openAllMenu();
        // After picking 全部, the test checks only the parent id, 2, and then expects that parent's
        // single course.
        CourseListActivity list = open(menu, "职业技能", "全部", Arrays.asList("全部", "电工"));
        assertEquals("2", list.getIntent().getStringExtra("parentId"));
        TestSupport.idleUntil(() -> list.courseAdapter.getItemCount() == 1
                && find((View) list.binding.text5, "低压电工作业") != null);
    }
}
