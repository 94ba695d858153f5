/*
 * Runs a test paper: onCreate reads the task id, time limit and flags from the intent and requests
 * the paper with a StartTestObserver bound to this activity, and the user pages through the
 * questions in a ViewPager before submitting. confirmSubmit either counts unanswered questions and
 * asks for confirmation, or, on timeout, skips the check; submitPaper then posts the whole paper
 * as JSON. A successful submit posts refresh events, stops the countdown and closes the page.
 * FragmentListPagerAdapter serves a fixed list of fragments and attaches and detaches them in its
 * own transactions.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;

import app.databinding.VideoPlayerBinding;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.exam.TestCountDownTimer;
import app.exam.TestTimeoutListener;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.ui.listener.DialogActionCallback;
import app.ui.listener.StartTestObserver;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.statusbar.StatusBarUtils;
import app.prefs.StringUtils;
import app.util.MessageFormatUtil;
import app.util.ToastUtil;
import java.util.List;

/**
 * @desc 开始考试页面，用户作答后提交所有答案
 */
public class StartTestActivity extends BaseActivity implements View.OnClickListener, TestTimeoutListener {

    public VideoPlayerBinding binding;
    public static final int INITIAL_PAGE = 0;
    /**
     * Read by confirmSubmit without a null check, so it must be set before the submit button is
     * tapped.
     */
    public List<SubmitTestPaper.QuestionsBean.QuestionsChildBean> questions;
    /**
     * Serialized whole by Gson into the submit request body, in whatever state it holds at that
     * moment.
     */
    public SubmitTestPaper paper;
    /**
     * Read from the "userTaskId" extra and used to request the paper; null if the extra is
     * missing.
     */
    public String userTaskId;
    /**
     * Read from the "time" extra; 0 when the extra is absent.
     */
    public int timeLimit;
    public int currentPosition;//当前页
    /**
     * From the "isTask" extra, default false; when true, a successful submit posts a second
     * refresh event.
     */
    public boolean isTask;
    /**
     * May be null; each use checks for null before cancelling.
     */
    public TestCountDownTimer countDownTimer;
    /**
     * Raw "isViewAnswer" extra, null when absent.
     */
    public String viewAnswer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_mytest_start, null, false);
        // As in the cart page, id holds the current lookup so the exception names the first
        // missing view.
        int id = R.id.bottom_layout;
        //查找布局中的控件，缺少任何一个都抛出异常
        missingId:
        {
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) break missingId;
            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgBack == null) break missingId;
            id = R.id.tv_down;
            TextView tvDown = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvDown == null) break missingId;
            id = R.id.tv_num;
            TextView tvNum = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvNum == null) break missingId;
            id = R.id.tv_num_all;
            TextView tvNumAll = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvNumAll == null) break missingId;
            id = R.id.tv_num_text;
            TextView tvNumText = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvNumText == null) break missingId;
            id = R.id.tv_submit;
            TextView tvSubmit = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSubmit == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_time_title;
            TextView tvTimeTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTimeTitle == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missingId;
            id = R.id.tv_up;
            TextView tvUp = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvUp == null) break missingId;
            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
            if (viewPager == null) break missingId;
            // The layout root must be a LinearLayout, or this cast fails.
            LinearLayout root = (LinearLayout) view;
            binding = new VideoPlayerBinding(root, bottomLayout, imgBack, tvDown, tvNum, tvNumAll, tvNumText,
                    tvSubmit, tvTime, tvTimeTitle, tvTitle, tvUp, viewPager);
            setContentView(root);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
            binding.icon.setOnClickListener(this);
            ((TextView) binding.subtitle).setOnClickListener(this);
            binding.title.setOnClickListener(this);
            ((TextView) binding.loading).setOnClickListener(this);
            showLoading("加载试卷内容...");
            userTaskId = getIntent().getStringExtra("userTaskId");//获取userTaskId
            timeLimit = getIntent().getIntExtra("time", 0);
            viewAnswer = getIntent().getStringExtra("isViewAnswer");//是否允许浏览答案
            isTask = getIntent().getBooleanExtra("isTask", false);//是否是课程考试小节
            ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);
            // The paper is fetched on the io scheduler, and the result goes to the
            // StartTestObserver on the main thread.
            apiService.getTaskPaper(userTaskId)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StartTestObserver(this));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void submitPaper(String content) {
        showLoading(content);
        String jsonBean = new Gson().toJson(paper);
        // OkHttp 3's create(MediaType, String) form; the Gson text is sent with a JSON UTF-8
        // content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBean);
        ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);
        apiService.submitTestAnswers(body)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends in onError, not onComplete, so the loading
                        // indicator must be hidden here as well.
                        hideLoading();
                        ToastUtil.showError("网络错误，请重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        // On success the test list is told to refresh, the timer is stopped and
                        // the page closes; on failure the page stays open with the server message,
                        // and the paper can be submitted again.
                        if (responseBean.isSuccess()) {
                            ToastUtil.show("提交成功");
                            LiveEventBus.get("refresh_test_list").post("刷新");
                            if (isTask) {//课程考试小节还需要刷新考试状态
                                LiveEventBus.get("refresh_test_state").post("刷新");
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();//提交成功后停止计时
                            }
                            finish();
                        } else {
                            ToastUtil.show(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext for both outcomes, so the indicator is hidden even
                        // when the server rejects the paper.
                        hideLoading();
                    }
                });
    }

    /**
     * @desc 检查用户是否未答完提示
     */
    public final void confirmSubmit(boolean hasCheck) {
        // true counts unanswered questions and asks before submitting; false, used on timeout,
        // submits at once with the time-up message.
        if (hasCheck) {
            int total = 0;
            for (SubmitTestPaper.QuestionsBean.QuestionsChildBean bean : questions) {
                int type = bean.getQuestionType();
                boolean result = false;
                boolean noNeedStringCheck = false;
                // Types 0 and 1 count as answered when any option has userChoice 1; a null
                // userChoice counts as not chosen.
                if (type == 0 || type == 1) {
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean item : bean.getOptions()) {
                        if (item.getUserChoice() != null && item.getUserChoice() == 1) {
                            result = true;
                            break;
                        }
                    }
                } else if (type == 2) {
                    // Type 2 also needs a chosen option, and the first chosen option's content is
                    // copied into userAnswer as a side effect of the check.
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean item : bean.getOptions()) {
                        if (item.getUserChoice() != null && item.getUserChoice() == 1) {
                            bean.setUserAnswer(item.getOptionContent());
                            result = true;
                            break;
                        }
                    }
                } else if (type == 3 || type == 4 || type == 5) {
                    // Types 3, 4 and 5 are judged only by whether userAnswer is empty.
                    noNeedStringCheck = true;
                } else {
                    result = true;//其他题型不计入未作答
                }
                // Example: [type 0 with no option chosen, type 3 with empty answer, type 2 with
                // one option chosen, type 7] gives total 2; type 7 falls in the last branch and
                // counts as answered.
                if (noNeedStringCheck) {
                    if (StringUtils.isEmpty(bean.getUserAnswer())) {
                        total++;
                    }
                } else if (!result) {
                    total++;//未打勾的题道数+1
                }
            }
            String message;
            if (total == 0) {
                message = "您已全部作答，确定交卷吗？";
            } else {
                // The unanswered count from the loop is built into the message.
                message = MessageFormatUtil.format("您有", total, "道题未作答，确定交卷吗？");
            }
            ConfirmDialog dialog = DialogFactory.create(this, message);
            dialog.confirmText = "确定";
            dialog.cancelText = "取消";
            dialog.confirmListener = new RefreshListener(this);
            dialog.cancelListener = DialogActionCallback.START_TEST;
            dialog.show();
        } else {
            submitPaper("时间结束，交卷中...");
        }
    }

    /**
     * Time is up: the paper is submitted as it stands, without the unanswered-question check.
     */
    @Override
    public void onTimeout() {
        confirmSubmit(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_up:
                ((ViewPager) binding.renderView).setCurrentItem(currentPosition - 1);//上一题
                break;
            case R.id.tv_down:
                ((ViewPager) binding.renderView).setCurrentItem(currentPosition + 1);//下一题
                break;
            case R.id.tv_submit:
                // A manual submit always goes through the unanswered check, unlike the timeout
                // path.
                confirmSubmit(true);//未作答检查
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();//页面销毁的时候释放掉
        }
    }

    /**
     * Pages over a caller-supplied list, one page per entry; getItem returns the stored instance,
     * so each position must be below fragments.size().
     */
    public static class FragmentListPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments;
        public FragmentManager fragmentManager;

        public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Kept by reference, so the page count is whatever size the list has when asked.
            this.fragments = fragments;
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super creates or reuses the fragment for this position; a separate transaction that
            // attaches it is then committed at once.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.attach(fragment);
            ft.commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the stored fragment in its own committed transaction instead of calling
            // super; a detached fragment stays in the FragmentManager and can be attached again by
            // instantiateItem.
            Fragment fragment = fragments.get(position);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(fragment);
            ft.commit();
        }
    }

}
