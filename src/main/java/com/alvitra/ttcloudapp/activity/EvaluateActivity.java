/*
 * Lets the user rate a lesson on three rating bars, write advice and submit it. onCreate checks
 * that seven required views exist, builds the binding, reads the lesson id and routes submit
 * clicks to onClick. onClick builds a parameter map from the ratings, the text, the lesson id and
 * the stored user's id, and posts it with saveAppraise after showing a loading indicator. The
 * reply goes to an EvaluateObserver holding this activity and is observed on the main thread.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.databinding.EvaluateBinding;
import app.prefs.StringUtils;
import app.ui.listener.EvaluateObserver;
import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.entity.UserEntity;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;

import java.util.HashMap;

import app.statusbar.StatusBarUtils;

//评价
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    public EvaluateBinding binding;
    /**
     * Read from the "lessonId" extra. It is -1 when absent and is sent unchanged as the "lessonId"
     * parameter.
     */
    public int lessonId;

    @Override
    public void onClick(View view) {
        // In onCreate only the submit button is given this listener. The back image goes through
        // ViewClickDispatcher instead.
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only the text box is checked before submitting. Empty text shows a toast and
                // sends nothing, while the rating bars are sent whatever their values.
                if(!StringUtils.isEmpty(binding.edit.getText().toString())){
                    this.showLoading("提交评价中...");
                    // The query has no filter, so it reads the single user row kept in the local
                    // database. That row's user_id becomes appraiseUser.
                    UserEntity entity = (UserEntity) TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
                    //提交的参数
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("lessonId",lessonId);//课程ID
                    params.put("appraiseUser",entity.user_id);//用户ID
                    // Ratings are floats that are cast to int, which truncates them: a rating of
                    // 3.5 is sent as 3 and 0.5 is sent as 0.
                    params.put("startLevel",(int)binding.ratingBar1.getRating());
                    params.put("lecturerSatisfaction",(int)binding.ratingBar2.getRating());
                    params.put("contentSatisfaction",(int)binding.ratingBar3.getRating());
                    // The advice text is read a second time here, so it is the same text that
                    // passed the emptiness check above.
                    params.put("improveAdvise",binding.edit.getText().toString());//评价内容
                    ApiService api = CacheRetrofitClient.getInstance(this)
                            .create(ApiService.class);
                    // The request runs on the RxSchedulers.io scheduler and is observed on the
                    // main thread. The loading indicator shown above is left for the observer to
                    // handle.
                    api.saveAppraise(params).subscribeOn(RxSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new EvaluateObserver(this));

                }else{
                    ToastUtil.show("请填写评价内容！");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_evaluate_layout, null, false);
        // missingId is set before each lookup, so the exception at the end reports the first view,
        // in this order, that the layout lacks.
        int missingId = R.id.btn_submit;
        Button btnSubmit = (Button) ViewBindings.findChildViewById(view, R.id.btn_submit);
        if (btnSubmit != null) {
            missingId = R.id.edit;
            EditText edit = (EditText) ViewBindings.findChildViewById(view, R.id.edit);
            if (edit != null) {
                missingId = R.id.img_back;
                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                if (imgBack != null) {
                    missingId = R.id.ratingBar1;
                    AppCompatRatingBar ratingBar1 = (AppCompatRatingBar) ViewBindings.findChildViewById(view, R.id.ratingBar1);
                    if (ratingBar1 != null) {
                        missingId = R.id.ratingBar2;
                        AppCompatRatingBar ratingBar2 = (AppCompatRatingBar) ViewBindings.findChildViewById(view, R.id.ratingBar2);
                        if (ratingBar2 != null) {
                            missingId = R.id.ratingBar3;
                            AppCompatRatingBar ratingBar3 = (AppCompatRatingBar) ViewBindings.findChildViewById(view, R.id.ratingBar3);
                            if (ratingBar3 != null) {
                                missingId = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    // The root is cast to LinearLayout, so the layout's root
                                    // element must be a LinearLayout.
                                    LinearLayout layout = (LinearLayout) view;
                                    binding = new EvaluateBinding(layout, btnSubmit, edit, imgBack, ratingBar1, ratingBar2,
                                            ratingBar3, tvTitle);
                                    setContentView(layout);
                                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                                    // The back image uses a ViewClickDispatcher, while the submit
                                    // button is routed to this activity's onClick.
                                    binding.imgBack.setOnClickListener(new ViewClickDispatcher(this));//顶部点击
                                    // Read after the views are wired. No click can reach onClick
                                    // before onCreate returns, so the id is set before any submit.
                                    lessonId = getIntent().getIntExtra("lessonId",-1);
                                    binding.btnSubmit.setOnClickListener(this);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        //缺少控件时抛出异常
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // The message appends the resource name of the missing view, for example ratingBar2 when
        // the first two rating lookups pass and the next one fails.
        throw new NullPointerException(message);
    }
}
