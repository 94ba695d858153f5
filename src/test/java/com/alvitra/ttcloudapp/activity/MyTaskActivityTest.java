/*
 * Drives a teacher's task list and each task's student list through the Me tab against the test
 * backend. The shared helper tasks() logs in as the teacher and waits for the first ten tasks. One
 * test then opens a task's students and switches their tabs, and the other scrolls to load one
 * more task.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.bean.MyTaskStudentResponse;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import me.jingbin.library.ByRecyclerView;

/** A teacher's tasks and the students' progress (job 74). */
public class MyTaskActivityTest extends MeTabSupport {
    /**
     * Waits on the adapter's own item list rather than on the rows on screen, so the count of ten
     * is what the activity received, not what fits in the view.
     */
    private static MyTaskActivity tasks() {
        TestSupport.login("teacher", "123456");
        MyTaskActivity tasks = openFromMe(startOnMeTab(), R.id.tv_my_task, MyTaskActivity.class);
        TestSupport.idleUntil(() -> tasks.adapter.items.size() == 10);
        return tasks;
    }

    @Test
    public void aTeacherSeesWhoRegisteredAndWhoLearnedATask() {
        // This must run before tasks() logs in as the teacher, because the study status has to be
        // sent with the student's session.
        TestSupport.login("student", "123456");
        CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class)
                .updateStudyStatus("301").blockingFirst();
        MyTaskActivity tasks = tasks();
        assertEquals("年度安全形势", tasks.adapter.items.get(9).getTaskTitle());
        assertEquals("企业安全培训（内部）", tasks.adapter.items.get(9).getLessonTitle());
        clickRow(tasks.binding.recyclerView, 9);
        MyTaskStudentActivity students = next(tasks, MyTaskStudentActivity.class);
        TestSupport.idleUntil(() -> students.adapter.items.size() == 2);

        TabLayout tabs = students.findViewById(R.id.tab_order);
        // Tab index 1 narrows the two students to one, the one whose status was updated above.
        // Going back to tab 0 restores both, so the filter replaces the adapter's items instead of
        // hiding rows.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(1, students.adapter.items.size());
        assertEquals("张三", ((MyTaskStudentResponse.DataBean.UsersBean) students.adapter.items.get(0)).getRealName());
        tabs.selectTab(tabs.getTabAt(0));
        assertEquals(2, students.adapter.items.size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        MyTaskActivity tasks = tasks();
        ByRecyclerView list = (ByRecyclerView) tasks.binding.recyclerView;
        // Touches row 0 before scrolling. 100000 pixels is far past ten rows, so the scroll
        // reaches the end, and the wait then expects exactly one more task, 11 in all.
        row(list, 0);
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> tasks.adapter.items.size() == 11);
        assertEquals("本单位安全制度", tasks.adapter.items.get(10).getTaskTitle());
    }
}
