/*
 * Shows the answer card of one test record: onCreate reads the record id and two view flags from
 * the intent, lays out a five-column grid of answer items and requests the test paper, whose
 * result goes to an AnswerCardObserver built on this activity. The answer button opens
 * AnswerPaperActivity at the first question, passing question, pagerName and the flags, so those
 * fields and questions must be set by the time it is tapped. Grid taps go to a CallbackDispatcher
 * built on this activity.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.SubmitTestPaper;

import androidx.viewbinding.ViewBindings;

import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.databinding.ContentPanelBinding;

import app.adapter.MyAnswerAdapter;

import app.ui.listener.AnswerCardObserver;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.statusbar.StatusBarUtils;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

/**
 * @描述: 答题卡
 */
public class AnswerCardActivity extends BaseActivity implements View.OnClickListener {

    public ContentPanelBinding binding;

    /**
     * Taken from the "testRecordId" extra; it is -1 when the extra is absent and is sent as is to
     * getTestPaper.
     */
    public int testRecordId;

    /**
     * Both flags are strings from the intent; isViewAnswer is also sent to getTestPaper, and both
     * are passed on unchanged to the paper screen.
     */
    public String isViewAnswer;

    public String isViewGrade;

    public String pagerName;

    /**
     * Sent whole as the "data" extra; AnswerPaperActivity flattens its question groups into pages.
     */
    public SubmitTestPaper.QuestionsBean question;

    /**
     * Only its size is checked in this class: the answer button does nothing while it is empty.
     */
    public List<SubmitTestPaper.QuestionsBean.QuestionsChildBean> questions;

    public MyAnswerAdapter answerAdapter;

    public ByRecyclerView.OnItemClickListener itemClickListener = new CallbackDispatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_answer_card, null, false);
        // id always holds the view under lookup, so a missing view is named in the exception,
        // checked in the order btn_answer, img_back, recyclerView, tv_all_point, tv_point,
        // tv_title.
        int id = R.id.btn_answer;
        Button btnAnswer = (Button) ViewBindings.findChildViewById(view, R.id.btn_answer);
        if (btnAnswer != null) {
            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
            if (imgBack != null) {
                id = R.id.recyclerView;
                ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.tv_all_point;
                    TextView tvAllPoint = (TextView) ViewBindings.findChildViewById(view, R.id.tv_all_point);
                    if (tvAllPoint != null) {
                        id = R.id.tv_point;
                        TextView tvPoint = (TextView) ViewBindings.findChildViewById(view, R.id.tv_point);
                        if (tvPoint != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                binding = new ContentPanelBinding((LinearLayout) view, btnAnswer, imgBack,
                                        recyclerView, tvAllPoint, tvPoint, tvTitle);
                                setContentView(binding.getRootLayout());
                                StatusBarUtils.setStatusBarColor(AnswerCardActivity.this, getResources().getColor(R.color.theme_red));

                                // The loading indicator is shown before the request starts;
                                // nothing in this class hides it, so it stays until something else
                                // calls hideLoading.
                                showLoading("加载中...");
                                binding.image.setOnClickListener(this);
                                ((Button) binding.button).setOnClickListener(this);

                                Intent intent = getIntent();
                                testRecordId = intent.getIntExtra("testRecordId", -1);
                                isViewAnswer = intent.getStringExtra("isViewAnswer");
                                isViewGrade = intent.getStringExtra("isViewGrade");

                                // Five cells per row, so the item at index 11 lands in the third
                                // row (11 / 5 = 2).
                                GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
                                ((ByRecyclerView) binding.list).setLayoutManager(layoutManager);
                                answerAdapter = new MyAnswerAdapter(this);
                                ((ByRecyclerView) binding.list).setAdapter(answerAdapter);
                                ((ByRecyclerView) binding.list).setOnItemClickListener(itemClickListener);

                                CacheRetrofitClient.getInstance(AnswerCardActivity.this)
                                        .create(ApiService.class)
                                        .getTestPaper(testRecordId, isViewAnswer)
                                        .subscribeOn(RxSchedulers.io)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new AnswerCardObserver(this));
                                return;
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
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.btn_answer) {
            // With an empty list the tap is ignored; otherwise the paper opens whatever question
            // holds.
            if (questions.size() > 0) {
                Intent intent = new Intent(this, AnswerPaperActivity.class);
                // These keys match the ones AnswerPaperActivity reads back; position 0 opens the
                // first page.
                intent.putExtra("position", 0);
                intent.putExtra("data", question);
                intent.putExtra("isViewAnswer", isViewAnswer);
                intent.putExtra("pagerName", pagerName);
                intent.putExtra("isViewGrade", isViewGrade);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
