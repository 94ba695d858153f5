/*
 * Fills the answer-card screen from a test paper response. On code 200 it shows the user's score
 * against the total, stores the question groups and paper name on the activity, and flattens every
 * group into one list tagged with type numbers. That list is then handed to the answer adapter.
 * Other codes show the server message, and errors show a network toast. Both onError and
 * onComplete hide the loading indicator.
 */
package app.ui.listener;

import com.alvitra.ttcloudapp.activity.AnswerCardActivity;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;
import com.alvitra.ttcloudapp.bean.TaskPaperResponse;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.prefs.StringUtils;
import app.util.ToastUtil;

/**
 * 答题卡
 */
public class AnswerCardObserver implements Observer {

    public final AnswerCardActivity activity;

    public AnswerCardObserver(AnswerCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        activity.hideLoading();
        ToastUtil.show("网络出错：" + e.getMessage());
    }

    @Override
    public void onComplete() {
        activity.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        TaskPaperResponse response = (TaskPaperResponse) o;
        // Only code 200 counts as success, and getData() is used on this path without a null
        // check.
        if (response.getCode() == 200) {
            //设置分数
            activity.binding.subtitle.setText(StringUtils.formatNumber(response.getData().getUserScore()));
            // The score is split over two views: userScore 85 and totalScore 100 show "85" in
            // subtitle and "分/满分100分" in title, each number shaped by StringUtils.formatNumber.
            activity.binding.title.setText("分/满分" + StringUtils.formatNumber(response.getData().getTotalScore()) + "分");
            activity.question = response.getData().getQuestions();
            activity.pagerName = response.getData().getName();
            //重置试题
            SubmitTestPaper.QuestionsBean questions = response.getData().getQuestions();
            // A new list is built on each response, so a repeated call replaces the previous
            // questions instead of appending to them.
            activity.questions = new ArrayList<>();
            // Groups are appended in a fixed order: single choice, multiple choice, judge, blank,
            // short answer, essay. A null or empty group is skipped. Each item is tagged after it
            // is added, and the tag still reaches it because the list holds the same objects.
            if (questions.getTheRadio() != null && questions.getTheRadio().size() > 0) {
                activity.questions.addAll(questions.getTheRadio());
                for (SubmitTestPaper.QuestionsBean.QuestionsChildBean theRadio : questions.getTheRadio()) {
                    theRadio.setQuestionType(0);
                }
            }
            if (questions.getMultipleChoice() != null && questions.getMultipleChoice().size() > 0) {
                activity.questions.addAll(questions.getMultipleChoice());
                for (SubmitTestPaper.QuestionsBean.QuestionsChildBean multicho : questions.getMultipleChoice()) {
                    multicho.setQuestionType(1);
                }
            }
            if (questions.getJudge() != null && questions.getJudge().size() > 0) {
                activity.questions.addAll(questions.getJudge());
                for (SubmitTestPaper.QuestionsBean.QuestionsChildBean judge : questions.getJudge()) {
                    judge.setQuestionType(2);
                }
            }
            if (questions.getBlank() != null && questions.getBlank().size() > 0) {
                activity.questions.addAll(questions.getBlank());
                for (SubmitTestPaper.QuestionsBean.QuestionsChildBean blank : questions.getBlank()) {
                    blank.setQuestionType(4);
                }
            }
            if (questions.getShortAnswerQuestions() != null && questions.getShortAnswerQuestions().size() > 0) {
                activity.questions.addAll(questions.getShortAnswerQuestions());
                for (SubmitTestPaper.QuestionsBean.QuestionsChildBean shortAn : questions.getShortAnswerQuestions()) {
                    shortAn.setQuestionType(5);
                }
            }
            // Essay items get type 3, while blank and short answer get 4 and 5, so type numbers do
            // not follow append order. An item's type tells it apart, not its position.
            if (questions.getEssayQuestion() != null && questions.getEssayQuestion().size() > 0) {
                activity.questions.addAll(questions.getEssayQuestion());
                for (SubmitTestPaper.QuestionsBean.QuestionsChildBean essay : questions.getEssayQuestion()) {
                    essay.setQuestionType(3);
                }
            }
            // With 2 single-choice and 1 judge question, the adapter receives three items typed 0,
            // 0 and 2.
            activity.answerAdapter.setData(activity.questions);
        } else {
            ToastUtil.show(response.getMsg());
        }
    }
}
