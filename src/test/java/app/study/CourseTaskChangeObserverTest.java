/*
 * Each test logs in against a fresh Backend, opens a course and taps a task in its tasks tab. It
 * then checks the toast, the screen started, or the videoData loaded as a result. The cases are a
 * paid course not bought, a free course not yet joined, two course screens open at once, a locked
 * task, an offline task and a test task. CourseSupport helpers find views by text, tap them and
 * fetch the next started screen.
 */
package app.study;

import static com.alvitra.ttcloudapp.activity.course.CourseSupport.find;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.next;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.openCourse;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.reloaded;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tap;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tapTask;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.StartTestActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseSupport;
import com.alvitra.ttcloudapp.activity.course.CourseTaskOfflineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** A tap on a task of the tasks tab: the checks before it opens, and the kinds of task. */
@RunWith(RobolectricTestRunner.class)
public class CourseTaskChangeObserverTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The task row showing title. */
    private static View row(CourseContentActivity course, String title) {
        // Walks up from the title's view to the ancestor with id layout, which is the row root;
        // the title must lie inside such a row.
        View view = find(course.getWindow().getDecorView(), title);
        while (view.getId() != R.id.layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aTaskOfACourseNotBoughtAsksToBuyIt() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("低压电工作业");
        tapTask(course, "第一章 电工基础", "电路基础");
        // 请先购买课程 asks the user to buy the course first, and videoData stays null because nothing
        // loads.
        toast("请先购买课程！");
        assertNull(course.videoData);
    }

    @Test
    public void aTaskOfAFreeCourseOpensOnceTheCourseIsJoined() {
        TestSupport.login("teacher", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        tapTask(course, "第一章 法律法规", "法规练习");
        // 请先加入课程 asks the user to join the course first.
        toast("请先加入课程！");
        // Joining reloads the tabs, so the chapter has to be tapped open again before the task.
        reloaded(course, () -> course.binding.buyButton.performClick());
        tap(course, "第一章 法律法规");
        tap(course, "法规练习");
        // 暂未开放, not open yet, means the join check passed but the task itself is unavailable.
        toast("暂未开放");
    }

    @Test
    public void onlyTheCourseShownOpensATappedTask() {
        TestSupport.login("student", "123456");
        CourseContentActivity first = openCourse("安全生产基础");
        // The first screen's controller is kept so that screen can be paused and stopped once the
        // second is shown.
        ActivityController<?> firstScreen = CourseSupport.last;
        tap(first, "应急救援实务");
        CourseContentActivity second = next(first, CourseContentActivity.class);
        // Pausing and stopping the first screen puts it behind the second, as happens when the
        // user moves on.
        firstScreen.pause().stop();
        TestSupport.idleUntil(() -> second.binding.viewPager.getAdapter() != null);
        tapTask(second, "第一章 应急预案", "预案编制要点");
        TestSupport.idleUntil(() -> second.videoData != null);
        // The tap reached only the shown screen, so the first screen never loaded a video.
        assertNull(first.videoData);
    }

    @Test
    public void aLockedTaskShowsItsLockAndDoesNotOpen() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("企业安全培训（内部）");
        tapTask(course, "第一章 年度培训", "本单位安全制度");
        toast("课程未解锁！");
        // The locked task's row shows its lock icon, and the neighbouring unlocked row does not.
        assertTrue(row(course, "本单位安全制度").findViewById(R.id.img_lock).isShown());
        assertFalse(row(course, "年度安全形势").findViewById(R.id.img_lock).isShown());
        assertNull(course.videoData);
    }

    @Test
    public void anOfflineTaskShowsWhereAndWhenAndCountsAsStudied() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        // The tap both opens the offline screen and reloads the course tabs, because the task now
        // counts as studied.
        reloaded(course, () -> tapTask(course, "第二章 现场与考核", "现场实操培训"));
        CourseTaskOfflineActivity offline = next(course, CourseTaskOfflineActivity.class);
        assertNotNull(find(offline.getWindow().getDecorView(), "北京市 北京市 朝阳区 培训中心三楼"));
        assertNotNull(find(offline.getWindow().getDecorView(), "2099-12-31 17:00:00"));
        assertNotNull(find(offline.getWindow().getDecorView(), "2小时"));
        // Looks for the task name only within the row labelled 任务名称, task name, rather than
        // anywhere on the screen.
        assertNotNull(find((View) find(offline.getWindow().getDecorView(), "任务名称").getParent(), "现场实操培训"));
        // Reopening the chapter shows the refreshed status 已完成, completed.
        tap(course, "第二章 现场与考核");
        assertEquals("已完成", ((android.widget.TextView) row(course, "现场实操培训").findViewById(R.id.tv_status)).getText());
    }

    @Test
    public void aTestTaskAsksThenStartsTheTest() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        tapTask(course, "第二章 现场与考核", "安全生产基础测试");
        // Waits until the confirm dialog asking whether to start the exam named after the task is
        // showing.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否开始考试：安全生产基础测试") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        StartTestActivity test = next(course, StartTestActivity.class);
        // The exam is started with a time extra of 30 and isTask set, both taken from the task.
        assertEquals(30, test.getIntent().getIntExtra("time", 0));
        assertTrue(test.getIntent().getBooleanExtra("isTask", false));
    }
}
