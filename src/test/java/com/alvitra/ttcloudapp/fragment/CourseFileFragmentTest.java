/*
 * Checks the files tab of the course screen. After a login, openCourse shows a course by its
 * title, tab(course, 2) switches to the files page, and tapping a file either starts a view intent
 * or leaves a toast, depending on the account. The student account opens a file, while the teacher
 * account is asked to join or to buy first.
 */
package com.alvitra.ttcloudapp.fragment;

import static com.alvitra.ttcloudapp.activity.course.CourseSupport.openCourse;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tab;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tap;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The files tab: a bought course's file opens, others ask to buy or join first. */
@RunWith(RobolectricTestRunner.class)
public class CourseFileFragmentTest {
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
    public void aFileOfABoughtCourseOpens() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        tab(course, 2);
        tap(course, "安全生产讲义.pdf");
        // The data path is cut after its last api segment, so the check holds whatever host and
        // prefix the backend URL has.
        Intent view = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file/1.pdf", view.getData().getPath().replaceFirst(".*/api/", ""));
    }

    @Test
    public void aFileOfACourseNotBoughtOrNotJoinedDoesNotOpen() {
        TestSupport.login("teacher", "123456");
        CourseContentActivity free = openCourse("安全生产基础");
        tab(free, 2);
        tap(free, "安全生产讲义.pdf");
        // The free course asks the user to join and the paid one asks them to buy, so both
        // refusals are covered.
        toast("您还没加入该课程");
        CourseContentActivity paid = openCourse("低压电工作业");
        tab(paid, 2);
        tap(paid, "电工手册.pdf");
        toast("您还没购买该课程");
    }
}
