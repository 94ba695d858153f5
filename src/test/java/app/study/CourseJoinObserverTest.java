/*
 * Logs in against a fresh Backend, opens a course and taps its live task. It then builds the
 * ClassroomActivity from the intent that tap started and checks what it shows. One test checks a
 * student's view, one starts the class as teacher and then reopens it as a student, and one checks
 * that an ended live lesson opens nothing. tearDown destroys the ClassPrototype singleton before
 * stopping the backend, so one test's classroom session does not carry into the next.
 */
package app.study;

import static com.aliyun.roompaas.classroom.lib.activity.ClassroomSupport.idle;
import static com.aliyun.roompaas.classroom.lib.activity.ClassroomSupport.opened;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.find;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.openCourse;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.reloaded;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tapTask;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A live task opens its class through the classroom module, as its teacher for the task's teacher, else as a student. */
@RunWith(RobolectricTestRunner.class)
public class CourseJoinObserverTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ClassPrototype.INSTANCE.destroy();
        backend.stop();
    }

    @Test
    public void aLiveTaskOpensItsClassroom() {
        View screen = openLiveTask("student").getWindow().getDecorView();
        // The live lesson's title, the teacher's label and a room-entry notice come from the
        // backend's room data.
        assertNotNull(find(screen, "安全管理直播课"));
        assertNotNull(find(screen, "李明(教师)"));
        assertNotNull(find(screen, "张三进入了房间"));
    }

    /** Logs in, opens the live task of the course and shows the classroom screen it opens. */
    private static ClassroomActivity openLiveTask(String account) {
        TestSupport.login(account, "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        if ("teacher".equals(account)) {
            // the free course is joined first, and the tasks tab loads again
            reloaded(course, () -> course.binding.buyButton.performClick());
            // The toast 加入成功 reports that joining succeeded.
            toast("加入成功");
        }
        tapTask(course, "第二章 现场与考核", "安全管理直播课");
        Intent[] classroom = new Intent[1]; // the screens it starts since, such as permission requests, skipped
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        TestSupport.idleUntil(() -> (classroom[0] = opened()) != null);
        // Robolectric does not launch a started activity by itself, so the classroom screen is
        // built from the recorded intent.
        ClassroomActivity screen = Robolectric.buildActivity(ClassroomActivity.class, classroom[0]).setup().get();
        // Idling lets the classroom finish loading before its views are checked.
        idle();
        return screen;
    }

    @Test
    public void theTeacherStartsTheClassFromTheLiveTaskAndAStudentThenSeesItLive() {
        ClassroomActivity teacher = openLiveTask("teacher");
        // The teacher is offered the start-class button.
        assertTrue(teacher.findViewById(R.id.classroom_start_class).isShown());
        teacher.findViewById(R.id.classroom_start_class).performClick();
        idle();
        // After the class starts, the pause button reads 暂停直播, pause live.
        assertEquals("暂停直播", ((TextView) teacher.findViewById(R.id.classroom_pause_class)).getText().toString());

        // the student's is another device, without the teacher's course screen and classroom session
        CourseSupport.last.pause().stop().destroy();
        ClassPrototype.INSTANCE.destroy();
        ClassroomActivity student = openLiveTask("student");
        // With the class live, the student's not-started hint is hidden and 申请连麦, request to join
        // the mic, is offered.
        assertFalse(student.findViewById(R.id.classNotStartHintGroup).isShown());
        assertNotNull(find(student.getWindow().getDecorView(), "申请连麦"));
    }

    @Test
    public void aLiveClassThatHasEndedDoesNotOpen() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        tapTask(course, "第二章 现场与考核", "往期直播回顾");
        // 直播已结束 says the live lesson has ended.
        toast("直播已结束");
        // No activity was started, so no classroom opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
