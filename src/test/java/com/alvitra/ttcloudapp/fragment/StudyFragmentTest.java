/*
 * Checks the study tab through ExamSupport. studyTab opens the tab on a given page, page fetches
 * the fragment behind a pager page, and row finds the list row that shows a title. The logged-in
 * account decides what the lists hold, so each test logs in first. The last test switches accounts
 * and posts refresh_study on LiveEventBus to make the tab rebuild its pages.
 */
package com.alvitra.ttcloudapp.fragment;

import static com.alvitra.ttcloudapp.activity.ExamSupport.find;
import static com.alvitra.ttcloudapp.activity.ExamSupport.page;
import static com.alvitra.ttcloudapp.activity.ExamSupport.row;
import static com.alvitra.ttcloudapp.activity.ExamSupport.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.ExamSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The study tab: my courses, enterprise courses, my tests, and the events that reload them. */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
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
    public void myCoursesAndEnterpriseCoursesListTheUsersCoursesAndOpenThem() {
        TestSupport.login("student", "123456");
        StudyFragment study = studyTab(0);
        View mine = page(study, 0).getView();
        // A course row shows its count of sub-tasks, 2 for this course.
        assertNotNull(find(row(mine, "应急救援实务"), "课程子任务：2"));
        row(mine, "安全生产基础").performClick();
        CourseContentActivity course = ExamSupport.next(study.getActivity(), CourseContentActivity.class);
        assertEquals(1, course.getIntent().getIntExtra("lessonId", 0));

        study.binding.tabLayout.getTabAt(1).select();
        // The enterprise page is only available once its tab is selected, so the test waits for
        // both the fragment and its view.
        TestSupport.idleUntil(() -> page(study, 1) != null && page(study, 1).getView() != null);
        View enterprise = page(study, 1).getView();
        row(enterprise, "企业安全培训（内部）").performClick();
        assertEquals(3, ExamSupport.next(study.getActivity(), CourseContentActivity.class).getIntent().getIntExtra("lessonId", 0));
    }

    @Test
    public void myTestsListsPendingTestsThenAnEmptyRecordsTab() {
        TestSupport.login("student", "123456");
        StudyTestFragment tests = ExamSupport.testsTab();
        View list = tests.getView();
        assertNotNull(find(row(list, "安全生产基础测试"), "限时考试：30分钟"));
        View open = row(list, "应急救援考核");
        assertNotNull(find(open, "不限时考试"));
        assertTrue(open.findViewById(R.id.tv_start).isShown());

        // The records tab shows the empty view, and its adapter ends with no items for this
        // account.
        list.findViewById(R.id.tv_test_record).performClick();
        TestSupport.idleUntil(() -> list.findViewById(R.id.tv_no_test).isShown());
        assertEquals(0, tests.adapter.items.size());
    }

    @Test
    public void refreshStudyRebuildsTheTabsForTheAccountNowLoggedIn() {
        TestSupport.login("student", "123456");
        StudyFragment study = studyTab(0);
        StudyCourseFragment before = page(study, 0);
        row(before.getView(), "安全生产基础");

        TestSupport.login("teacher", "123456");
        LiveEventBus.get("refresh_study").post("刷新");
        // The event must replace the page fragment rather than refill it, so the wait is for a
        // different instance that has a view.
        TestSupport.idleUntil(() -> page(study, 0) != null && page(study, 0) != before && page(study, 0).getView() != null);
        StudyCourseFragment after = page(study, 0);
        assertNotSame(before, after);
        TestSupport.idleUntil(() -> after.binding.container.isShown());
        // The teacher's page lists no courses, while the tab layout still has three tabs.
        assertEquals(0, after.adapter.items.size());
        assertEquals(3, study.binding.tabLayout.getTabCount());
    }
}
