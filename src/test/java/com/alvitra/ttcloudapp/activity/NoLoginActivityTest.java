package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.AccountsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.listener.NoLoginTokenListener;
import backend.Backend;

/**
 * One-click login (job 56), which the course screen opens for a logged-out user. The sign-in
 * service is a stand-in that answers with the device's line number, "unavailable" without one;
 * its other answers are given to the app's handlers as the service would.
 */
@RunWith(RobolectricTestRunner.class)
public class NoLoginActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aDeviceWhoseNumberHasAnAccountLogsInFromACourse() {
        lineNumber("13800000001");
        CourseContentActivity course = CourseSupport.openCourse("低压电工作业");
        course.binding.cartButton.performClick();
        NoLoginActivity screen = next(course, NoLoginActivity.class);
        assertTrue(screen.loginEnabled);
        click(screen, R.id.tv_login);
        waitFor(screen::isFinishing);
        assertEquals("student", session().account);
        assertFalse(spinnerShown());
    }

    @Test
    public void withoutTheServiceTheLoginScreenTakesOver() {
        NoLoginActivity screen = Robolectric.buildActivity(NoLoginActivity.class).setup().get();
        assertFalse(screen.loginEnabled);
        click(screen, R.id.tv_login);
        assertTrue(screen.isFinishing());
        LoginActivity login = next(screen, LoginActivity.class);
        type(login, R.id.et_account, "teacher");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("teacher", session().account);
    }

    @Test
    public void cancelClosesTheScreen() {
        NoLoginActivity screen = Robolectric.buildActivity(NoLoginActivity.class).setup().get();
        click(screen, R.id.tv_cancel);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theServiceAnswersAreHandled() {
        NoLoginActivity screen = Robolectric.buildActivity(NoLoginActivity.class).setup().get();
        // the user closes the page: the screen stays
        screen.showLoading("正在唤起授权页");
        new NoLoginTokenListener(screen).onTokenFailed("{\"code\":\"700000\",\"msg\":\"user cancelled\"}");
        waitFor(() -> true);
        assertFalse(spinnerShown());
        assertFalse(screen.isFinishing());
        // a token the service did not issue: the backend replacement finds no number in it
        new NoLoginTokenListener(screen).onTokenSuccess("{\"code\":\"600000\",\"token\":\"carrier-token\"}");
        refused();
        assertNull(session());
        assertFalse(screen.isFinishing());
        // the service is unavailable: the login screen takes over
        new NoLoginTokenListener(screen).onTokenFailed("{\"code\":\"600008\",\"msg\":\"unavailable\"}");
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
