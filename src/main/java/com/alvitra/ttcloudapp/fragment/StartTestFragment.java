/*
 * Renders one test question passed in the fragment arguments and either records the user's answer
 * on that question object or, in answer mode, shows the recorded answer with its grade. onAttach
 * reads the question and mode flags, onCreateView builds binding, and initView sets the title and
 * optional image and calls setupAnswerView, which picks a choice list or a text box from the
 * question type. Choices flow back through itemClickListener into the option beans' userChoice,
 * and typed text through answerWatcher into question's userAnswer.
 */
package com.alvitra.ttcloudapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;

import app.adapter.TestOptionAdapter;
import app.databinding.StartTestFragmentBinding;
import app.prefs.StringUtils;
import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import java.util.ArrayList;
import java.util.List;

import me.jingbin.library.ByRecyclerView;

public class StartTestFragment extends BaseFragment {
    public StartTestFragmentBinding binding;
    /**
     * Filled in onAttach from the "data" argument; initView needs it non-null.
     */
    public SubmitTestPaper.QuestionsBean.QuestionsChildBean question;
    public boolean answerMode = false;
    public String viewAnswer;
    public String viewGrade;
    public List<SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean> options;
    public TestOptionAdapter optionAdapter;
    public int questionType;
    public int questionNumber;
    /**
     * Indexed by questionType, so the type must lie in 0 to 5, the same values setupAnswerView
     * switches on.
     */
    public final String[] questionTypeNames = new String[]{"单选题", "多选题", "判断题", "论述题", "填空题", "简答题"};

    @Override
    public void initView() {
        questionType = question.getQuestionType();
        // For question 3 of type 1 the title reads 3.多选题, two spaces, the stem, then the score
        // formatted by StringUtils.formatNumber followed by 分 inside full-width brackets.
        String str = questionNumber + "." + questionTypeNames[questionType] + "  " + question.getQuestionStem() + "（" + StringUtils.formatNumber(question.getQuestionScore()) + "分）";
        binding.tvTitle.setText(str);

        // The attachment path is appended to a fixed service prefix and loaded with Glide; an
        // empty path hides the image view.
        if (!StringUtils.isEmpty(question.getAttachmentUrl())) {
            Glide.with(getActivity()).load("https://service.example/api/" + question.getAttachmentUrl()).into(binding.imgContent);
            binding.imgContent.setVisibility(View.VISIBLE);
        } else
            binding.imgContent.setVisibility(View.GONE);

        // A failure while building the answer area only shows a toast; the title and image set
        // above stay on screen.
        try {
            setupAnswerView(questionType);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("构建出错");
        }
    }

    /**
     * Attached only outside answer mode; after each edit it copies the whole text into question's
     * userAnswer, so question holds the latest full text.
     */
    public TextWatcher answerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            question.setUserAnswer(binding.edit.getText().toString());
        }
    };

    /**
     * Picks the answer widget by type: 0 and 1 list the question's own options, 2 uses two fixed
     * options, 3 to 5 show the text box. In answer mode it then fills the result block.
     */
    public final void setupAnswerView(int type) {
        switch (type) {
            case 0:
            case 1:
                options = question.getOptions();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                optionAdapter = new TestOptionAdapter(getActivity(), options);
                binding.recyclerView.setAdapter(optionAdapter);
                binding.recyclerView.setOnItemClickListener(itemClickListener);
                break;
            case 2:
                // Built once and stored on question, so the choice made on them is kept when the
                // page's view is created again and can be reached through question.
                options = question.getOptions();
                if (options == null) {
                    options = new ArrayList<>();
                    SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean option1 = new SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean();
                    option1.setOptionContent("正确");
                    SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean option2 = new SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean();
                    option2.setOptionContent("错误");
                    options.add(option1);
                    options.add(option2);
                    question.setOptions(options);
                }
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                binding.recyclerView.setLayoutManager(linearLayoutManager2);
                optionAdapter = new TestOptionAdapter(getActivity(), options);
                binding.recyclerView.setAdapter(optionAdapter);
                binding.recyclerView.setOnItemClickListener(itemClickListener);
                // In answer mode the stored text answer decides which fixed option shows as
                // chosen; any other value leaves both unmarked.
                if (answerMode) {
                    if ("正确".equals(question.getUserAnswer()))
                        options.get(0).setUserChoice(1);
                    if ("错误".equals(question.getUserAnswer()))
                        options.get(1).setUserChoice(1);
                }
                break;
            case 3:
            case 4:
            case 5:
                binding.layoutEdit.setVisibility(View.VISIBLE);
                // Answer mode shows the recorded text read-only and never attaches answerWatcher,
                // so question's userAnswer is not changed.
                if (answerMode) {
                    binding.edit.setText(question.getUserAnswer());
                    binding.edit.setEnabled(false);
                } else
                    binding.edit.addTextChangedListener(answerWatcher);
                break;
        }

        if (answerMode) {
            binding.answerLayout.setVisibility(View.VISIBLE);
            // Full marks show the yes icon and 正确 in green; a score of zero shows the no icon and
            // 错误 in red; anything between, e.g. 2 of 5, hides the icon, leaves tvResult as laid
            // out and colours the score theme red.
            if (question.getQuestionScore().equals(question.getUserScore())) {
                binding.imgStatus.setImageResource(R.mipmap.icon_test_yes);
                binding.tvResult.setText("正确");
                binding.tvScore.setTextColor(getResources().getColor(R.color.green));
            } else if (question.getUserScore().doubleValue() == 0.0) {
                binding.imgStatus.setImageResource(R.mipmap.icon_test_no);
                binding.tvScore.setTextColor(getResources().getColor(R.color.hot_red));
                binding.tvResult.setText("错误");
            } else {
                binding.imgStatus.setVisibility(View.GONE);
                binding.tvScore.setTextColor(getResources().getColor(R.color.theme_red));
            }
            // The score text is set even when viewGrade later hides it.
            binding.tvScore.setText("得分：" + StringUtils.formatNumber(question.getUserScore()));

            // Only the exact string "1" reveals the correct answer and its explanation, with 略
            // when the explanation is empty; the argument default "" hides both.
            if ("1".equals(viewAnswer)) {
                binding.tvAnswer.setVisibility(View.VISIBLE);
                binding.tvAnswer2.setVisibility(View.VISIBLE);
                binding.tvAnswer.setText("正确答案：" + question.getQuestionAnswer());

                if (!StringUtils.isEmpty(question.getQuestionParsing()))
                    binding.tvAnswer2.setText("答案解析：" + question.getQuestionParsing());
                else
                    binding.tvAnswer2.setText("答案解析：略");
            } else {
                binding.tvAnswer.setVisibility(View.GONE);
                binding.tvAnswer2.setVisibility(View.GONE);
            }
            // Same rule for the score line: "1" shows it, any other value hides it.
            if ("1".equals(viewGrade))
                binding.tvScore.setVisibility(View.VISIBLE);
            else
                binding.tvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored in answer mode. Types 0 and 2 act as radio buttons: every option is cleared, the
     * tapped one set to 1 and the whole list redrawn. Other types toggle only the tapped option
     * and redraw just that row.
     */
    public ByRecyclerView.OnItemClickListener itemClickListener = new ByRecyclerView.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            if (!answerMode) {
                List<SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean> items = optionAdapter.items;
                if (questionType == 0 || questionType == 2) {
                    for (SubmitTestPaper.QuestionsBean.QuestionsChildBean.OptionsBean item : items) {
                        item.setUserChoice(0);
                    }
                    items.get(position).setUserChoice(1);
                    optionAdapter.notifyDataSetChanged();
                } else {
                    // Tapping the same option twice in a type 1 question sets its userChoice to 1
                    // and then back to 0.
                    options.get(position).setUserChoice(options.get(position).getUserChoice() == 0 ? 1 : 0);
                    optionAdapter.notifyItemChanged(position);
                }
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments every field keeps its default, so question stays null and answerMode
        // is false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            question = (SubmitTestPaper.QuestionsBean.QuestionsChildBean) arguments.getSerializable("data");
            answerMode = arguments.getBoolean("isAnswer", false);
            viewAnswer = arguments.getString("isViewAnswer", "");
            viewGrade = arguments.getString("isViewGrade", "");
            questionNumber = arguments.getInt("num");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_test, container, false);
        // Look up every required child view; the first one missing is reported by its ID
        int id;
        missing:
        {
            id = R.id.edit;
            EditText edit = (EditText) ViewBindings.findChildViewById(view, id);
            if (edit == null) break missing;
            id = R.id.img_content;
            ImageView imgContent = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgContent == null) break missing;
            id = R.id.img_status;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgStatus == null) break missing;
            id = R.id.layout_answer;
            LinearLayout layoutAnswer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutAnswer == null) break missing;
            id = R.id.layout_edit;
            LinearLayout layoutEdit = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutEdit == null) break missing;
            id = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missing;
            id = R.id.tv_answer;
            TextView tvAnswer = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvAnswer == null) break missing;
            id = R.id.tv_answer2;
            TextView tvAnswer2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvAnswer2 == null) break missing;
            id = R.id.tv_result;
            TextView tvResult = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvResult == null) break missing;
            id = R.id.tv_score;
            TextView tvScore = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvScore == null) break missing;
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missing;
            // The root must be a NestedScrollView for this cast; the layout_answer view becomes
            // binding.answerLayout, which setupAnswerView shows in answer mode.
            NestedScrollView root = (NestedScrollView) view;
            binding = new StartTestFragmentBinding(root, edit, imgContent, imgStatus, layoutAnswer, layoutEdit,
                    recyclerView, tvAnswer, tvAnswer2, tvResult, tvScore, tvTitle);
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree; binding is rebuilt in onCreateView if the page's view is created
        // again.
        binding = null;
    }
}
