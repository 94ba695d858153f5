package app.study;

import static com.alvitra.ttcloudapp.activity.course.CourseSupport.find;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.openCourse;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tapTask;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A live task joins its class as a student through the classroom module. */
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
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        tapTask(course, "第二章 现场与考核", "安全管理直播课");
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassroomActivity.class.getName(), intent.getComponent().getClassName());
        ClassroomActivity classroom = Robolectric.buildActivity(ClassroomActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        View screen = classroom.getWindow().getDecorView();
        assertNotNull(find(screen, "安全管理直播课"));
        assertNotNull(find(screen, "李明(教师)"));
        assertNotNull(find(screen, "张三进入了房间"));
    }

    @Test
    public void aLiveClassThatHasEndedDoesNotOpen() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        tapTask(course, "第二章 现场与考核", "往期直播回顾");
        toast("直播已结束");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
