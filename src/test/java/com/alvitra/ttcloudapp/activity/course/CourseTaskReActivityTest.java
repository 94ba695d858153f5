/*
 * Opens the recorded-task page directly with an intent that carries a task row's fields, against a
 * backend started per test. One test fakes a 10-second video, lets the main looper run past its
 * end, and confirms completion both on the page and in the server's task tree. The other logs in
 * as an account that has not joined course 1 and expects a dialog explaining why.
 */
package com.alvitra.ttcloudapp.activity.course;

import static com.alvitra.ttcloudapp.activity.course.CourseSupport.find;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.bean.CourseListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import backend.Backend;

/** The recorded-task page, opened with the fields of a task row (taskId, taskType, lessonId, studyState, isLock). */
@RunWith(RobolectricTestRunner.class)
public class CourseTaskReActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static CourseTaskReActivity open(String taskId) {
        // The extras match a task row: studyState 0, not yet studied, and isLock as the string
        // "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseTaskReActivity.class)
                .putExtra("taskId", taskId).putExtra("taskType", "recorded").putExtra("lessonId", 1)
                .putExtra("studyState", 0).putExtra("isLock", "0");
        CourseTaskReActivity page = Robolectric.buildActivity(CourseTaskReActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        return page;
    }

    @Test
    public void theTaskPlaysWithItsCourseAndAFinishedVideoMarksItStudied() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "media/v101.mp4";
        // The same media URL form the app requests, with a 10-second duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        TestSupport.login("student", "123456");
        CourseTaskReActivity page = open("101");
        View screen = page.getWindow().getDecorView();
        // Waits for each item in turn: task title, chapter, file, review and recommended course.
        for (String shown : new String[]{"安全生产法解读", "第一章 法律法规", "安全生产讲义.pdf", "内容实用。", "应急救援实务"}) {
            TestSupport.idleUntil(() -> find(screen, shown) != null);
        }
        // Eleven seconds passes the 10-second end, so completion fires and shows its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        toast("已完成学习！");
        assertEquals(1, page.studyState);
        // The server's task tree for lesson 1 must show the first task of the first chapter as
        // studied (1), not only the page's own field.
        CourseListResponse tree = CacheRetrofitClient.getInstance(page).create(ApiService.class).getTaskTree(1).blockingFirst();
        assertEquals(1, (int) tree.getData().get(0).getChildren().get(0).getStudyState());
    }

    @Test
    public void aTaskOfACourseNotJoinedExplainsWhy() {
        TestSupport.login("teacher", "123456");
        open("101");
        // Waits until the latest dialog is showing and holds the message; the dialog may appear
        // only after loading.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先购买或加入课程") != null);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"));
    }
}
