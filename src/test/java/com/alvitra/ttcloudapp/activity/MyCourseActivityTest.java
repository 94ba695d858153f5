/*
 * Logs in as the student before each test and opens three course lists from the Me tab through the
 * exam helpers. Rows are found by course title, and tapping one must start the course content
 * screen with that course's lessonId. The sub-course screen only has to show its heading and close
 * on back.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.ExamSupport.fromMeTab;
import static com.alvitra.ttcloudapp.activity.ExamSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** My courses, my enterprise courses and my sub-courses, opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The course lists belong to the logged-in user, so login must come before any screen
        // opens.
        TestSupport.login("student", "123456");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void myCoursesListTheUsersCoursesAndOpenOne() {
        MyCourseActivity courses = fromMeTab(R.id.tv_my_course, MyCourseActivity.class);
        View screen = courses.getWindow().getDecorView();
        // The row is found by its title and the progress label is looked for inside it, so the 0%
        // must belong to that course.
        assertNotNull(ExamSupport.find(row(screen, "安全生产基础"), "学习进度：0%"));
        row(screen, "应急救援实务").performClick();
        // The extra defaults to 0, so reading 2 proves the row passed its own lesson id.
        assertEquals(2, ExamSupport.next(courses, CourseContentActivity.class).getIntent().getIntExtra("lessonId", 0));
        // The list has rows, so the empty-content layout must not be showing.
        assertTrue(!courses.findViewById(R.id.rl_no_content).isShown());
        courses.findViewById(R.id.img_back).performClick();
        assertTrue(courses.isFinishing());
    }

    @Test
    public void enterpriseCoursesListTheUnitsCoursesAndOpenOne() {
        MyEnterpriseCourseActivity courses = fromMeTab(R.id.tv_enterprise_course, MyEnterpriseCourseActivity.class);
        row(courses.getWindow().getDecorView(), "企业安全培训（内部）").performClick();
        // The enterprise list passes lesson id 3 for its row in the same way.
        assertEquals(3, ExamSupport.next(courses, CourseContentActivity.class).getIntent().getIntExtra("lessonId", 0));
    }

    @Test
    public void subCoursesOpensAndGoesBack() {
        MySubCourseActivity sub = fromMeTab(R.id.tv_sub_course, MySubCourseActivity.class);
        assertNotNull(ExamSupport.find(sub.getWindow().getDecorView(), "课程列表"));
        sub.findViewById(R.id.img_back).performClick();
        assertTrue(sub.isFinishing());
    }
}
