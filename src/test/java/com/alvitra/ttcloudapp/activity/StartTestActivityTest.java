/*
 * Takes exams end to end from the study tab's test list, against a local backend logged in as the
 * student user. The tests cover starting a test, answering through the pager, handing it in by
 * hand or through the countdown, and reading the result back. Results are checked twice: on screen
 * through the records list, answer card and graded paper, and on the server through records(),
 * which asks the backend directly. Each test gets a fresh backend, so the records seen are only
 * those the test itself hands in.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.ExamSupport.confirm;
import static com.alvitra.ttcloudapp.activity.ExamSupport.dialogMessage;
import static com.alvitra.ttcloudapp.activity.ExamSupport.find;
import static com.alvitra.ttcloudapp.activity.ExamSupport.pick;
import static com.alvitra.ttcloudapp.activity.ExamSupport.question;
import static com.alvitra.ttcloudapp.activity.ExamSupport.row;
import static com.alvitra.ttcloudapp.activity.ExamSupport.startedTest;
import static com.alvitra.ttcloudapp.activity.ExamSupport.tapAndConfirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.bean.CourseTaskTestInfoResponse;
import com.alvitra.ttcloudapp.bean.MyTestResponse;
import com.alvitra.ttcloudapp.fragment.StartTestFragment;
import com.alvitra.ttcloudapp.fragment.StudyTestFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import backend.Backend;

/** Taking a test from the study tab, handing it in by hand or at time-out, the answer card and the graded paper. */
@RunWith(RobolectricTestRunner.class)
public class StartTestActivityTest {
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

    /**
     * Queries the backend through the app's shared cached Retrofit client and blocks for the first
     * response. This way the check sees the server's records rather than the list on screen.
     */
    private static List<MyTestResponse.DataBean.RecordsBean> records() {
        return CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class)
                .getMyTests(1, 1, 10).blockingFirst().getData().getRecords();
    }

    private static void submitByHand(StartTestActivity test) {
        test.findViewById(R.id.tv_submit).performClick();
    }

    /** Taps "next" up to the last page, where the hand-in button shows. */
    private static void toLastPage(StartTestActivity test) {
        // Starting from the first page, size minus one taps reach the last question; with six
        // questions that is five taps.
        turn(test, R.id.tv_down, test.questions.size() - 1);
        assertTrue(test.findViewById(R.id.tv_submit).isShown());
    }

    /**
     * Each tap is followed by an idle pass, so the pager settles and the page counter updates
     * before the next tap.
     */
    private static void turn(StartTestActivity test, int button, int times) {
        for (int i = 0; i < times; i++) {
            test.findViewById(button).performClick();
            TestSupport.idleUntil(() -> true);
        }
    }

    /**
     * Handing in ends with the activity finishing and a success toast. The toast is read only
     * after the finish, so it is the latest one shown.
     */
    private static void awaitHandedIn(StartTestActivity test) {
        TestSupport.idleUntil(test::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersOfEveryKindAreGradedAndShownOnTheAnswerCardAndPaper() {
        StudyTestFragment tests = ExamSupport.testsTab();
        View list = tests.getView();
        // The start button of that test's row is tapped and its dialog confirmed before the test
        // screen is taken.
        tapAndConfirm(list, "安全生产基础测试", R.id.tv_start);
        StartTestActivity test = startedTest(tests.getActivity());
        ViewPager pager = test.findViewById(R.id.view_pager);
        assertEquals("安全生产基础测试", ((TextView) test.findViewById(R.id.tv_title)).getText().toString());
        // The header counts six questions, matching the six pages answered below.
        assertEquals("6题", ((TextView) test.findViewById(R.id.tv_num_all)).getText().toString());

        // Single choice 20, true-or-false 20, blank 20 and short answer 10 are right, while the
        // multiple choice and the essay are wrong. That gives a total of 70 out of 100.
        pick(question(pager, 0), 0);                                   // single choice A: right, 20
        pick(question(pager, 1), 0, 1);                                // multiple choice A,B: wrong (A,C)
        StartTestFragment judge = question(pager, 2);
        assertEquals("3.判断题  特种作业人员必须持证上岗。（20分）", judge.binding.tvTitle.getText().toString());
        pick(judge, 0);                                                // true: right, 20
        StartTestFragment blank = question(pager, 3);
        // Blank questions take free text, and this one also shows an image that the true-or-false
        // page keeps hidden.
        assertTrue(blank.binding.edit.isShown());
        assertTrue(blank.binding.imgContent.isShown());                // the question's attachment image
        assertEquals(View.GONE, judge.binding.imgContent.getVisibility());
        blank.binding.edit.setText("119");                             // right, 20
        question(pager, 4).binding.edit.setText("隔离");               // short answer: right, 10
        StartTestFragment essay = question(pager, 5);
        // Reaching the sixth page updates the counter and reveals the hand-in button.
        assertEquals("第6题", ((TextView) test.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(test.findViewById(R.id.tv_submit).isShown());
        essay.binding.edit.setText("不知道");                           // essay: wrong

        submitByHand(test);
        // With every question answered, the dialog only asks to confirm. Compare the unanswered
        // counts in the later tests.
        assertEquals("您已全部作答，确定交卷吗？", dialogMessage());
        confirm();
        awaitHandedIn(test);

        // the pending list reloads without the test; the record shows the score
        TestSupport.idleUntil(() -> find(list, "安全生产基础测试") == null);
        list.findViewById(R.id.tv_test_record).performClick();
        // A record row is found by its score and verdict text, here 70 and a pass.
        View record = row(list, "70\n合格");
        assertNotNull(find(record, "安全生产基础测试"));
        record.findViewById(R.id.tv_answer).performClick();

        AnswerCardActivity card = ExamSupport.next(tests.getActivity(), AnswerCardActivity.class);
        // The card loads its questions asynchronously, and waiting on questions keeps the cell
        // checks from running against an empty list.
        TestSupport.idleUntil(() -> card.questions != null);
        assertEquals("70", ((TextView) card.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("分/满分100分", ((TextView) card.findViewById(R.id.tv_all_point)).getText().toString());
        // Cells exist only after a layout pass, so the window is laid out before they are counted.
        ExamSupport.layout(card.getWindow().getDecorView());
        RecyclerView cells = card.findViewById(R.id.recyclerView);
        assertEquals(6, cells.getChildCount());
        // The expected color of each cell follows the scores above, where the second and sixth
        // questions are the wrong ones.
        boolean[] right = {true, false, true, true, true, false};
        for (int i = 0; i < right.length; i++) {
            assertEquals("cell " + (i + 1), right[i] ? R.drawable.bg_answer_ok : R.drawable.bg_answer_error,
                    shadowOf(cells.getChildAt(i).findViewById(R.id.tv_number).getBackground()).getCreatedFromResId());
        }

        // the fourth cell opens the fourth question of the paper, graded
        cells.getChildAt(3).performClick();
        AnswerPaperActivity paper = ExamSupport.next(card, AnswerPaperActivity.class);
        ViewPager pages = paper.findViewById(R.id.view_pager);
        // Cell index 3 is zero-based, so the paper opens on the fourth question, shown read-only
        // with its result and score.
        assertEquals(3, pages.getCurrentItem());
        StartTestFragment fourth = question(pages, 3);
        assertEquals("4.填空题  火警电话是____。（20分）", fourth.binding.tvTitle.getText().toString());
        assertEquals("119", fourth.binding.edit.getText().toString());
        assertFalse(fourth.binding.edit.isEnabled());
        assertEquals("正确", fourth.binding.tvResult.getText().toString());
        assertTrue(fourth.binding.tvScore.isShown());
        assertEquals("得分：20", fourth.binding.tvScore.getText().toString());
        // A wrong answer on this test also shows the correct options and the explanation.
        StartTestFragment multiple = question(pages, 1);
        assertEquals("错误", multiple.binding.tvResult.getText().toString());
        assertTrue(multiple.binding.tvAnswer.isShown());
        assertEquals("正确答案：A,C", multiple.binding.tvAnswer.getText().toString());
        assertEquals("答案解析：安全帽和防护手套属于个人防护用品。", multiple.binding.tvAnswer2.getText().toString());
    }

    @Test
    public void handingInWithUnansweredQuestionsAsksFirstAndScoresOnlyTheAnswers() {
        StudyTestFragment tests = ExamSupport.testsTab();
        View list = tests.getView();
        tapAndConfirm(list, "应急救援考核", R.id.tv_start);
        StartTestActivity test = startedTest(tests.getActivity());
        ViewPager pager = test.findViewById(R.id.view_pager);
        // no time limit: no countdown
        assertEquals("", ((TextView) test.findViewById(R.id.tv_time)).getText().toString());
        // Only the first question is answered, worth 50. The second stays empty, so the dialog
        // counts one unanswered question and the server score is 50.
        pick(question(pager, 0), 1);                                   // B: right, 50
        question(pager, 1);

        submitByHand(test);
        assertEquals("您有1道题未作答，确定交卷吗？", dialogMessage());
        // Cancelling keeps the test open and sends nothing, which is proved by the server holding
        // no record yet.
        ExamSupport.cancel();
        assertFalse(test.isFinishing());
        assertTrue(records().isEmpty());
        submitByHand(test);
        confirm();
        awaitHandedIn(test);
        assertEquals(50.0, records().get(0).getTestScore(), 0);
        TestSupport.idleUntil(() -> find(list, "应急救援考核") == null);

        // this test may not be retaken, and its answers are not shown
        list.findViewById(R.id.tv_test_record).performClick();
        View record = row(list, "50\n合格");
        assertNotNull(find(record, "应急救援考核"));
        // The regular retake button is hidden on this record, and tv_reset2 shows in its place.
        assertFalse(record.findViewById(R.id.tv_reset).isShown());
        assertTrue(record.findViewById(R.id.tv_reset2).isShown());
        record.findViewById(R.id.tv_answer).performClick();
        AnswerCardActivity card = ExamSupport.next(tests.getActivity(), AnswerCardActivity.class);
        TestSupport.idleUntil(() -> card.questions != null);
        card.findViewById(R.id.btn_answer).performClick();
        AnswerPaperActivity paper = ExamSupport.next(card, AnswerPaperActivity.class);
        // One tap reaches the last of the two pages, where next is hidden. The wrong answer there
        // shows its verdict but not the correct answer.
        paper.findViewById(R.id.tv_down).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals("第2题", ((TextView) paper.findViewById(R.id.tv_num)).getText().toString());
        assertFalse(paper.findViewById(R.id.tv_down).isShown());
        StartTestFragment judge = question(paper.findViewById(R.id.view_pager), 1);
        assertTrue(judge.binding.tvResult.isShown());
        assertEquals("错误", judge.binding.tvResult.getText().toString());
        assertFalse(judge.binding.tvAnswer.isShown());
    }

    @Test
    public void aTrueOrFalseAnswerIsKeptWhenItsPageComesBackAndIsScored() {
        StudyTestFragment tests = ExamSupport.testsTab();
        tapAndConfirm(tests.getView(), "安全生产基础测试", R.id.tv_start);
        StartTestActivity test = startedTest(tests.getActivity());
        ViewPager pager = test.findViewById(R.id.view_pager);
        // Turning two pages away and back makes the pager rebuild the third page's view. The
        // ticked option must therefore come from kept state rather than the old view.
        pick(question(pager, 2), 0);                                   // true: right, 20
        turn(test, R.id.tv_down, 2);                                   // its page's view goes
        turn(test, R.id.tv_up, 2);
        StartTestFragment judge = question(pager, 2);
        assertEquals(R.drawable.select, shadowOf(((ImageView) judge.binding.recyclerView.getChildAt(0)
                .findViewById(R.id.img_select)).getDrawable()).getCreatedFromResId());

        submitByHand(test);
        // Five of the six questions are unanswered, and the kept answer scores 20.
        assertEquals("您有5道题未作答，确定交卷吗？", dialogMessage());
        confirm();
        awaitHandedIn(test);
        assertEquals(20.0, records().get(0).getTestScore(), 0);
    }

    @Test
    public void whenTimeRunsOutThePaperIsHandedInAsItStands() {
        StudyTestFragment tests = ExamSupport.testsTab();
        tapAndConfirm(tests.getView(), "安全生产基础测试", R.id.tv_start);
        StartTestActivity test = startedTest(tests.getActivity());
        assertEquals("考试剩余时间", ((TextView) test.findViewById(R.id.tv_time_title)).getText().toString());
        pick(question(test.findViewById(R.id.view_pager), 0), 0);      // 20
        // Robolectric's main-looper clock is advanced by ten minutes. With 20:00 remaining, the
        // limit is 30 minutes, so the test is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("20:00", ((TextView) test.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(test.isFinishing());

        // Twenty more minutes use up the limit, and the countdown hands the paper in as it stands,
        // scoring the single answer's 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        awaitHandedIn(test);
        assertEquals(20.0, records().get(0).getTestScore(), 0);
    }

    @Test
    public void aTestOfACourseTaskAlsoTellsTheCoursePageWhenHandedIn() {
        // the extras the course page's test task passes
        CourseTaskTestInfoResponse.DataBean info = CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication())
                .create(ApiService.class).getTaskTestInfo("114").blockingFirst().getData();
        // The user task id is turned into a string, and the task length text is parsed into the
        // int time extra. A non-numeric length would throw NumberFormatException here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartTestActivity.class)
                .putExtra("taskId", info.getTaskId()).putExtra("userTaskId", info.getUserTaskId() + "")
                .putExtra("isViewAnswer", info.getIsViewAnswer()).putExtra("isTask", true)
                .putExtra("time", Integer.parseInt(info.getTaskLength()));
        // The observers are attached before the activity starts, so no event is missed, and the
        // list records the order in which the events arrive.
        List<String> events = new ArrayList<>();
        LiveEventBus.get("refresh_test_list", String.class).observeForever(v -> events.add("refresh_test_list"));
        LiveEventBus.get("refresh_test_state", String.class).observeForever(v -> events.add("refresh_test_state"));
        StartTestActivity test = Robolectric.buildActivity(StartTestActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> test.questions != null);
        // Nothing is answered, yet handing in must still fire both events: the list refresh first,
        // then the state refresh.
        toLastPage(test);
        submitByHand(test);
        confirm();
        awaitHandedIn(test);
        assertEquals(Arrays.asList("refresh_test_list", "refresh_test_state"), events);
    }

    @Test
    public void aRetakeFromTheRecordsMakesANewRecord() {
        StudyTestFragment tests = ExamSupport.testsTab();
        View list = tests.getView();
        tapAndConfirm(list, "安全生产基础测试", R.id.tv_start);
        StartTestActivity first = startedTest(tests.getActivity());
        toLastPage(first);
        submitByHand(first);
        // With all six questions unanswered the score is zero, which shows as a fail in the
        // records.
        assertEquals("您有6道题未作答，确定交卷吗？", dialogMessage());
        confirm();
        awaitHandedIn(first);
        TestSupport.idleUntil(() -> find(list, "安全生产基础测试") == null);

        list.findViewById(R.id.tv_test_record).performClick();
        // Retaking from the zero record starts a new attempt. One right single choice brings 20,
        // which is still a fail.
        tapAndConfirm(list, "0\n不合格", R.id.tv_reset);
        StartTestActivity again = startedTest(tests.getActivity());
        pick(question(again.findViewById(R.id.view_pager), 0), 0);
        toLastPage(again);
        submitByHand(again);
        confirm();
        awaitHandedIn(again);

        // The records list now holds two rows and the server holds two records, so the retake adds
        // a record instead of replacing the first.
        TestSupport.idleUntil(() -> tests.adapter.items.size() == 2);
        assertNotNull(row(list, "20\n不合格"));
        assertEquals(2, records().size());
    }
}
