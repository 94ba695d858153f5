/*
 * Pages through the questions of one test paper in answer view. onCreate reads the paper and the
 * starting page from the intent, flattens the paper's question groups into one list tagged with
 * type codes, and builds one StartTestFragment per question. The fragments reach a ViewPager
 * through FragmentListAdapter, and an AnswerPageListener receives this activity and the same
 * fragment list. The previous and next controls step the pager relative to currentPosition. No
 * network call is made, so the loading indicator is shown and hidden within onCreate.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;
import com.alvitra.ttcloudapp.fragment.StartTestFragment;

import androidx.viewbinding.ViewBindings;

import app.databinding.BannerPanelBinding;

import app.ui.listener.AnswerPageListener;

import app.statusbar.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerPaperActivity extends BaseActivity implements View.OnClickListener {

    public BannerPanelBinding binding;

    /**
     * Starts at the "position" extra (0 if absent); onClick steps the pager one page from this
     * value, so it must follow the shown page for the controls to move by exactly one.
     */
    public int currentPosition;

    /**
     * Copied from the intent and handed unchanged to every page's arguments, like isViewGrade.
     */
    public String isViewAnswer;

    public String isViewGrade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_answer_paper, null, false);
        // id always names the view being looked up, so the exception names the first missing one
        // in the order bottom_layout, img_back, tv_down, tv_num, tv_num_all, tv_num_text,
        // tv_title, tv_up, view_pager.
        int id = R.id.bottom_layout;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout);
        if (bottomLayout != null) {
            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
            if (imgBack != null) {
                id = R.id.tv_down;
                TextView tvDown = (TextView) ViewBindings.findChildViewById(view, R.id.tv_down);
                if (tvDown != null) {
                    id = R.id.tv_num;
                    TextView tvNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_num);
                    if (tvNum != null) {
                        id = R.id.tv_num_all;
                        TextView tvNumAll = (TextView) ViewBindings.findChildViewById(view, R.id.tv_num_all);
                        if (tvNumAll != null) {
                            id = R.id.tv_num_text;
                            TextView tvNumText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_num_text);
                            if (tvNumText != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    id = R.id.tv_up;
                                    TextView tvUp = (TextView) ViewBindings.findChildViewById(view, R.id.tv_up);
                                    if (tvUp != null) {
                                        id = R.id.view_pager;
                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                                        if (viewPager != null) {
                                            binding = new BannerPanelBinding((LinearLayout) view, bottomLayout, imgBack,
                                                    tvDown, tvNum, tvNumAll, tvNumText, tvTitle, tvUp, viewPager);
                                            setContentView(binding.getRootLayout());
                                            StatusBarUtils.setStatusBarColor(AnswerPaperActivity.this, getResources().getColor(R.color.theme_red));

                                            binding.image.setOnClickListener(this);
                                            ((TextView) binding.refreshLayout).setOnClickListener(this);
                                            binding.heading.setOnClickListener(this);

                                            showLoading("加载试卷内容...");

                                            Intent intent = getIntent();
                                            currentPosition = intent.getIntExtra("position", 0);
                                            isViewAnswer = intent.getStringExtra("isViewAnswer");
                                            isViewGrade = intent.getStringExtra("isViewGrade");
                                            ((TextView) binding.listView).setText(intent.getStringExtra("pagerName"));
                                            // The "data" extra must be present; AnswerCardActivity
                                            // supplies it from its question field.
                                            SubmitTestPaper.QuestionsBean serializableExtra = (SubmitTestPaper.QuestionsBean) intent.getSerializableExtra("data");
                                            // Groups are appended in a fixed order, TheRadio,
                                            // MultipleChoice, Judge, Blank, ShortAnswerQuestions,
                                            // EssayQuestion, and that order becomes the page
                                            // order.
                                            List<SubmitTestPaper.QuestionsBean.QuestionsChildBean> questions = new ArrayList<>();
                                            // A null or empty group is skipped; each element of a
                                            // group gets the group's type code, TheRadio 0,
                                            // MultipleChoice 1, Judge 2, Blank 4,
                                            // ShortAnswerQuestions 5, EssayQuestion 3, so the
                                            // codes do not follow the page order.
                                            if (serializableExtra.getTheRadio() != null && serializableExtra.getTheRadio().size() > 0) {
                                                questions.addAll(serializableExtra.getTheRadio());
                                                for (int i = 0; i < serializableExtra.getTheRadio().size(); i++) {
                                                    serializableExtra.getTheRadio().get(i).setQuestionType(0);
                                                }
                                            }
                                            if (serializableExtra.getMultipleChoice() != null && serializableExtra.getMultipleChoice().size() > 0) {
                                                questions.addAll(serializableExtra.getMultipleChoice());
                                                for (int i = 0; i < serializableExtra.getMultipleChoice().size(); i++) {
                                                    serializableExtra.getMultipleChoice().get(i).setQuestionType(1);
                                                }
                                            }
                                            if (serializableExtra.getJudge() != null && serializableExtra.getJudge().size() > 0) {
                                                questions.addAll(serializableExtra.getJudge());
                                                for (int i = 0; i < serializableExtra.getJudge().size(); i++) {
                                                    serializableExtra.getJudge().get(i).setQuestionType(2);
                                                }
                                            }
                                            if (serializableExtra.getBlank() != null && serializableExtra.getBlank().size() > 0) {
                                                questions.addAll(serializableExtra.getBlank());
                                                for (int i = 0; i < serializableExtra.getBlank().size(); i++) {
                                                    serializableExtra.getBlank().get(i).setQuestionType(4);
                                                }
                                            }
                                            if (serializableExtra.getShortAnswerQuestions() != null && serializableExtra.getShortAnswerQuestions().size() > 0) {
                                                questions.addAll(serializableExtra.getShortAnswerQuestions());
                                                for (int i = 0; i < serializableExtra.getShortAnswerQuestions().size(); i++) {
                                                    serializableExtra.getShortAnswerQuestions().get(i).setQuestionType(5);
                                                }
                                            }
                                            // Example: 2 TheRadio, 1 Judge and 1 EssayQuestion
                                            // give four pages, indices 0 and 1 with type 0, index
                                            // 2 with type 2 and index 3 with type 3, and the count
                                            // reads "4题".
                                            if (serializableExtra.getEssayQuestion() != null && serializableExtra.getEssayQuestion().size() > 0) {
                                                questions.addAll(serializableExtra.getEssayQuestion());
                                                for (int i = 0; i < serializableExtra.getEssayQuestion().size(); i++) {
                                                    serializableExtra.getEssayQuestion().get(i).setQuestionType(3);
                                                }
                                            }
                                            ((TextView) binding.banner).setText(questions.size() + "题");
                                            ArrayList<Fragment> fragments = new ArrayList<>();
                                            // Each page gets its 1-based number, isAnswer set to
                                            // true, the two flags and its question, so the page at
                                            // index i shows num i + 1.
                                            for (int i = 0; i < questions.size(); i++) {
                                                Fragment fragment = new StartTestFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("num", i + 1);
                                                bundle.putBoolean("isAnswer", true);
                                                bundle.putString("isViewAnswer", isViewAnswer);
                                                bundle.putString("isViewGrade", isViewGrade);
                                                // The cast to Serializable holds because the
                                                // question already arrived inside a Serializable
                                                // extra.
                                                bundle.putSerializable("data", (Serializable) questions.get(i));
                                                fragment.setArguments(bundle);
                                                fragments.add(fragment);
                                            }
                                            // binding.heading is made visible only once the pages
                                            // exist.
                                            binding.heading.setVisibility(View.VISIBLE);
                                            // All fragments are built up front and kept in one
                                            // list that both the adapter and the page listener
                                            // receive.
                                            FragmentManager fm = getSupportFragmentManager();
                                            ((ViewPager) binding.switcher).setAdapter(new FragmentListAdapter(fm, fragments));
                                            ((ViewPager) binding.switcher).addOnPageChangeListener(new AnswerPageListener(this, fragments));
                                            ((ViewPager) binding.switcher).setCurrentItem(currentPosition);
                                            // Everything above runs synchronously, so the
                                            // indicator shown earlier is hidden before onCreate
                                            // returns.
                                            hideLoading();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // On the first page currentPosition - 1 is -1, which ViewPager clamps to 0, so the
            // view stays put; likewise tv_down past the last page stays on the last page.
            case R.id.tv_up:
                ((ViewPager) binding.switcher).setCurrentItem(currentPosition - 1);
                break;
            case R.id.tv_down:
                ((ViewPager) binding.switcher).setCurrentItem(currentPosition + 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pages over a fixed, prebuilt fragment list: getItem returns the stored fragment instead of
     * creating one, and the count is the list size, so the list must not change after the adapter
     * is set.
     */
    public static class FragmentListAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
