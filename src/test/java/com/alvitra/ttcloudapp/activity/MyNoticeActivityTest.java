/*
 * Logs in as the student, starts on the Me tab and opens My notices, which for this user holds
 * three notices, all unread at first. One test marks all as read; the other opens a single
 * notice's detail. Both then open the list again and check the isRead flags the backend sends
 * back.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.bean.MyNoticeResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;


/** My notices (job 73): the list, mark all read, a notice's detail and its read log. */
public class MyNoticeActivityTest extends MeTabSupport {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.login("student", "123456");
        main = startOnMeTab();
    }

    /**
     * Opens a new notice screen on each call and waits for all three notices, so a second call
     * reloads from the backend rather than reusing the first screen.
     */
    private MyNoticeActivity notices() {
        MyNoticeActivity notices = openFromMe(main, R.id.tv_my_notice, MyNoticeActivity.class);
        TestSupport.idleUntil(() -> notices.adapter.items.size() == 3);
        return notices;
    }

    /**
     * Collects the isRead flags in list order, where 0 is unread and 1 is read.
     */
    private static List<Integer> read(MyNoticeActivity notices) {
        List<Integer> read = new ArrayList<>();
        for (MyNoticeResponse.DataBean.RecordsBean notice : notices.adapter.items) {
            read.add(notice.getIsRead());
        }
        return read;
    }

    @Test
    public void markAllReadStaysReadAfterAReload() {
        MyNoticeActivity notices = notices();
        assertEquals("考试提醒", notices.adapter.items.get(0).getTitle());
        assertEquals(List.of(0, 0, 0), read(notices));
        notices.findViewById(R.id.tv_clear).performClick();
        // The "已读" toast marks the end of the request, so the reload below starts only after it.
        TestSupport.idleUntil(() -> "已读".equals(toast()));

        // A freshly opened screen reads the flags back from the backend, so the change must have
        // been stored, not only drawn.
        assertEquals(List.of(1, 1, 1), read(notices()));
    }

    @Test
    public void aNoticeOpensWithItsDetailAndIsLoggedAsRead() {
        MyNoticeActivity notices = notices();
        clickRow(notices.binding.recyclerView, 0);
        MyNoticeDetailActivity detail = next(notices, MyNoticeDetailActivity.class);
        // Checked before any wait: the tapped item is marked read in the list as soon as it is
        // clicked.
        assertEquals(Integer.valueOf(1), notices.adapter.items.get(0).getIsRead());
        TestSupport.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().equals("考试提醒"));
        assertEquals("发送人：teacher", ((TextView) detail.findViewById(R.id.tv_postUser)).getText().toString());
        assertEquals("2024-06-10 09:00", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("安全生产基础测试已开放。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // Waits for a log entry under this tag, which the test treats as the read being reported,
        // so the reload below can see it.
        TestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("my notice").isEmpty());
        // Only the opened notice, the first one, is now read.
        assertEquals(List.of(1, 0, 0), read(notices()));
        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());
    }
}
