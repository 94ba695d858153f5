/*
 * Covers the reviews tab of a course (tab index 3) for a buyer who may write a review and for a
 * user who may not. The buyer's test submits an empty review first, then a rated one, and replays
 * the course screen's lifecycle so the new review appears in the tab. The course screen's
 * controller is kept from CourseSupport.last so that this replay can happen after the review
 * screen closes.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.course.CourseSupport.find;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.next;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.openCourse;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tab;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.toast;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** The reviews tab of a course and writing a review. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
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
    public void aBuyerWritesAReviewThatTheTabThenShows() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        // Read right after openCourse, while last still refers to the course screen, because the
        // controller is needed later to replay its lifecycle.
        ActivityController<?> courseScreen = CourseSupport.last;
        tab(course, 3);
        View screen = course.getWindow().getDecorView();
        // Waits until the existing review text is shown, so the tab has finished loading before
        // the review button is used.
        TestSupport.idleUntil(() -> find(screen, "内容实用。") != null);
        course.findViewById(R.id.tv_pj).performClick();
        EvaluateActivity evaluate = next(course, EvaluateActivity.class);
        // Submitting with no text is refused with a toast, and the screen stays open for the
        // ratings and text set below.
        evaluate.binding.btnSubmit.performClick();
        toast("请填写评价内容！");
        evaluate.binding.ratingBar1.setRating(4);
        evaluate.binding.ratingBar2.setRating(5);
        evaluate.binding.ratingBar3.setRating(3);
        evaluate.binding.edit.setText("案例丰富");
        evaluate.binding.btnSubmit.performClick();
        TestSupport.idleUntil(evaluate::isFinishing);
        // the course screen shows again and reloads its reviews
        courseScreen.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> find(screen, "案例丰富") != null);
    }

    @Test
    public void onlyABuyerWhoHasNotReviewedMayReview() {
        TestSupport.login("teacher", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        tab(course, 3);
        // The teacher account gets no review button; isShown is false whenever the view or any
        // parent is not visible.
        assertFalse(course.findViewById(R.id.layout_pj).isShown());
    }
}
