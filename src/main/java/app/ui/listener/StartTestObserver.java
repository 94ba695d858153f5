/*
 * Builds the exam screen from a test paper response. On code 200 with questions present, it stores
 * the paper and flattens the question groups into activity.questions with type numbers. It then
 * makes one StartTestFragment per question, installs them in the ViewPager and sets the navigation
 * views. A countdown starts when there is a time limit, and StartTestPageListener keeps the header
 * in step with paging. Errors show a toast, and both onError and onComplete hide loading.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alvitra.ttcloudapp.activity.StartTestActivity;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;
import com.alvitra.ttcloudapp.bean.TaskPaperResponse;
import com.alvitra.ttcloudapp.fragment.StartTestFragment;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.exam.TestCountDownTimer;
import app.util.ToastUtil;

/**
 * 试卷开始
 */
public class StartTestObserver implements Observer {
    public final StartTestActivity activity;

    public StartTestObserver(StartTestActivity startTestActivity) {
        this.activity = startTestActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        e.printStackTrace();
        ToastUtil.showError(e.getMessage());
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        TaskPaperResponse response = (TaskPaperResponse) o;
        if (response.getCode() == 200) {
            // Both the data and its question groups must be non-null; otherwise only the "没有考试内容！"
            // toast is shown and the screen is left unchanged.
            if (response.getData() != null && response.getData().getQuestions() != null) {
                // 试卷对象
                activity.paper = response.getData();
                ((TextView) activity.binding.overlay).setText(activity.paper.getName());
                // 设置首题
                activity.binding.timeStart.setText("第1题");
                // 重置试题
                activity.questions = new ArrayList<>();
                // 试题页面
                ArrayList<Fragment> mFragmentList = new ArrayList<>();
                // 单选
                if (activity.paper.getQuestions().getTheRadio() != null && activity.paper.getQuestions().getTheRadio().size() > 0) {
                    // Groups are appended in the order single choice, multiple choice, judge,
                    // blank, short answer, essay, which fixes the page order; null or empty groups
                    // are skipped. Their type numbers are 0, 1, 2, 4, 5 and 3, so essay gets 3
                    // even though it comes last.
                    activity.questions.addAll(activity.paper.getQuestions().getTheRadio());
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean theRadio : activity.paper.getQuestions().getTheRadio()) {
                        theRadio.setQuestionType(0);
                    }
                }
                // 多选
                if (activity.paper.getQuestions().getMultipleChoice() != null && activity.paper.getQuestions().getMultipleChoice().size() > 0) {
                    activity.questions.addAll(activity.paper.getQuestions().getMultipleChoice());
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean multicho : activity.paper.getQuestions().getMultipleChoice()) {
                        multicho.setQuestionType(1);
                    }
                }
                // 判断
                if (activity.paper.getQuestions().getJudge() != null && activity.paper.getQuestions().getJudge().size() > 0) {
                    activity.questions.addAll(activity.paper.getQuestions().getJudge());
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean judge : activity.paper.getQuestions().getJudge()) {
                        judge.setQuestionType(2);
                    }
                }
                // 填空
                if (activity.paper.getQuestions().getBlank() != null && activity.paper.getQuestions().getBlank().size() > 0) {
                    activity.questions.addAll(activity.paper.getQuestions().getBlank());
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean blank : activity.paper.getQuestions().getBlank()) {
                        blank.setQuestionType(4);
                    }
                }
                // 简答
                if (activity.paper.getQuestions().getShortAnswerQuestions() != null && activity.paper.getQuestions().getShortAnswerQuestions().size() > 0) {
                    activity.questions.addAll(activity.paper.getQuestions().getShortAnswerQuestions());
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean shortAn : activity.paper.getQuestions().getShortAnswerQuestions()) {
                        shortAn.setQuestionType(5);
                    }
                }
                // 论述
                if (activity.paper.getQuestions().getEssayQuestion() != null && activity.paper.getQuestions().getEssayQuestion().size() > 0) {
                    activity.questions.addAll(activity.paper.getQuestions().getEssayQuestion());
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean essay : activity.paper.getQuestions().getEssayQuestion()) {
                        essay.setQuestionType(3);
                    }
                }
                ((TextView) activity.binding.timeEnd).setText(activity.questions.size() + "题");
                //设置data
                for (int i = 0; i < activity.questions.size(); i++) {
                    // Each question gets its own fragment. num is 1-based for display, so index 4
                    // gets num 5. data carries the question object itself, and isViewAnswer passes
                    // on the activity's viewAnswer string.
                    Fragment fragment = new StartTestFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("num", i + 1);
                    // putSerializable needs the question type to implement Serializable.
                    bundle.putSerializable("data", activity.questions.get(i));
                    bundle.putString("isViewAnswer", activity.viewAnswer);
                    fragment.setArguments(bundle);
                    mFragmentList.add(fragment);
                }
                // One question shows the loading view, matching the single-page layout in
                // StartTestPageListener; more questions show the title view, matching its
                // first-page layout. With zero questions the else branch still runs over an empty
                // pager.
                if (activity.questions.size() == 1) {
                    ((TextView) activity.binding.loading).setVisibility(View.VISIBLE);
                } else {
                    activity.binding.title.setVisibility(View.VISIBLE);
                }
                // The pager adapter and the page listener added below both receive the same
                // fragment list, so the listener's size checks match the pages.
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                ((ViewPager) activity.binding.renderView)
                        .setAdapter(new StartTestActivity.FragmentListPagerAdapter(supportFragmentManager, mFragmentList));
                // timeLimit is in minutes: 30 gives 30 × 60 × 1000 = 1,800,000 ms, ticking every
                // 1000 ms into the seekBar text view. A limit of 0 starts no timer and leaves the
                // remaining-time label unchanged.
                if (activity.timeLimit != 0) {
                    ((TextView) activity.binding.topLayout).setText("考试剩余时间");
                    // 考试计时
                    activity.countDownTimer = new TestCountDownTimer(
                            activity.timeLimit * 60 * 1000,
                            1000,
                            (TextView) activity.binding.seekBar);
                    activity.countDownTimer.start();
                    // The activity becomes the countdown's finish listener once the timer has
                    // started.
                    activity.countDownTimer.finishListener = activity;
                }
                ((ViewPager) activity.binding.renderView).addOnPageChangeListener(new StartTestPageListener(activity,
                        mFragmentList));
            } else {
                ToastUtil.show("没有考试内容！");
            }

        } else {
            // Non-200 codes show the server message and leave the screen as it was.
            ToastUtil.show(response.getMsg());
        }
    }
}
