/*
 * Takes a pending exam as a student from the Me tab and follows it to the records tab and its
 * answer card. setUp starts a new backend and logs in for each test, and tearDown stops that
 * backend. The test taps start, answers two questions and submits. It then checks that the exam
 * leaves the pending list and shows up as a scored record.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.ExamSupport.confirm;
import static com.alvitra.ttcloudapp.activity.ExamSupport.find;
import static com.alvitra.ttcloudapp.activity.ExamSupport.fromMeTab;
import static com.alvitra.ttcloudapp.activity.ExamSupport.pick;
import static com.alvitra.ttcloudapp.activity.ExamSupport.question;
import static com.alvitra.ttcloudapp.activity.ExamSupport.row;
import static com.alvitra.ttcloudapp.activity.ExamSupport.tapAndConfirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** My tests opened from the Me tab: the pending tab, taking a test from it, the records tab. */
@RunWith(RobolectricTestRunner.class)
public class MyTestActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("student", "123456");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aTestTakenFromMyTestsMovesToTheRecordsWithItsScore() {
        MyTestActivity tests = fromMeTab(R.id.tv_my_test, MyTestActivity.class);
        View screen = tests.getWindow().getDecorView();
        tapAndConfirm(screen, "应急救援考核", R.id.tv_start);
        StartTestActivity test = ExamSupport.startedTest(tests);
        Intent started = test.getIntent();
        // The extras the start screen was given: a time of 0 and isViewAnswer "0" come from this
        // exam's row, so a change in how the list builds the intent shows up here.
        assertEquals(0, started.getIntExtra("time", -1));
        assertEquals("0", started.getStringExtra("isViewAnswer"));
        // Chooses option index 1 on the first two questions. The later score of 100 depends on
        // these being the right answers in the backend's data.
        pick(question(test.findViewById(R.id.view_pager), 0), 1);
        pick(question(test.findViewById(R.id.view_pager), 1), 1);
        test.findViewById(R.id.tv_submit).performClick();
        confirm();
        // Submitting closes the test screen. Waiting for that lets the list's refresh run before
        // the checks below.
        TestSupport.idleUntil(test::isFinishing);

        // refresh_test_list reloads the pending tab
        TestSupport.idleUntil(() -> find(screen, "应急救援考核") == null);
        assertNotNull(row(screen, "安全生产基础测试"));
        tests.findViewById(R.id.tv_test_record).performClick();
        // The record row is found by its score and result text joined with a newline, then checked
        // for the exam title, so the match is this exam's record and not another.
        View record = row(screen, "100\n合格");
        assertNotNull(find(record, "应急救援考核"));
        record.findViewById(R.id.tv_answer).performClick();
        AnswerCardActivity card = ExamSupport.next(tests, AnswerCardActivity.class);
        // questions is set once the answer card has loaded; reading tv_point before that could
        // return the layout's initial text.
        TestSupport.idleUntil(() -> card.questions != null);
        assertEquals("100", ((TextView) card.findViewById(R.id.tv_point)).getText().toString());
    }
}
