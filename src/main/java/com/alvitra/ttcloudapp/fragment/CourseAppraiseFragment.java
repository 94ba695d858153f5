/*
 * Shows the appraisals of one lesson and, when the user may appraise it, an appraisal button.
 * onAttach reads the lesson and purchase state from the fragment arguments, and onCreateView
 * inflates the layout into a CourseAppraiseBinding. initView reveals the button when allowed, and
 * onResume fetches the appraisal list for lessonId and hands it to CourseAppraiseObserver on the
 * main thread. The binding lives from onCreateView until onDestroyView clears it.
 */
package com.alvitra.ttcloudapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;

import app.databinding.CourseAppraiseBinding;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.study.CourseAppraiseObserver;
import me.jingbin.library.ByRecyclerView;

/*
 * 描述：课程评价
 */
public class CourseAppraiseFragment extends BaseFragment {

    /**
     * Lesson whose appraisals are fetched; it stays 0 when the fragment has no arguments.
     */
    public int lessonId;
    public boolean canAppraise;        //是否可评价(是：显示评价按钮)
    /**
     * Fallback for a missing isBuy argument, which therefore leaves appraising disabled.
     */
    public static final int DEFAULT_FLAG = 0;//默认

    public CourseAppraiseBinding binding;
    @Override
    public void initView() {
        // When canAppraise is true this dereferences binding, which only onCreateView assigns, so
        // the view must exist first; otherwise the appraisal layout keeps whatever visibility the
        // layout file gives it.
        if (canAppraise) {
            binding.layoutPj.setVisibility(View.VISIBLE);
            binding.tvPj.setOnClickListener(new ViewClickDispatcher(this));
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_appraise, container, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.img_pj;
        // The lookups nest, so a later view is only searched when every earlier one was found, and
        // the binding is built only when all seven children are present.
        ImageView imgPj = (ImageView) ViewBindings.findChildViewById(view, R.id.img_pj);
        if (imgPj != null) {
            id = R.id.iv_no_contant;
            ImageView ivNoContant = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
            if (ivNoContant != null) {
                id = R.id.layout_pj;
                LinearLayout layoutPj = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_pj);
                if (layoutPj != null) {
                    id = R.id.recyclerView_course_evaluate;
                    ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_course_evaluate);
                    if (recyclerView != null) {
                        id = R.id.rl_no_content;
                        LinearLayout rlNoContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
                        if (rlNoContent != null) {
                            id = R.id.tv_no_test;
                            TextView tvNoTest = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_test);
                            if (tvNoTest != null) {
                                id = R.id.tv_pj;
                                TextView tvPj = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pj);
                                if (tvPj != null) {
                                    // The inflated root itself must be a LinearLayout for this
                                    // cast to succeed.
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new CourseAppraiseBinding(root, imgPj, ivNoContant, layoutPj, recyclerView, rlNoContent, tvNoTest, tvPj);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the appraisal list is requested again each time the
        // fragment returns to the foreground; the request runs on the io scheduler and the
        // observer receives results on the main thread.
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getCourseAppraise(lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseAppraiseObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            CourseDetailResponse.DataBean data = (CourseDetailResponse.DataBean) bundle.getSerializable("data");
            lessonId = data.getLesson().getLessonId();
            int isBuy = bundle.getInt("isBuy", DEFAULT_FLAG);//isBuy为2时才可评价
            // Example: isBuy 2 with isAppraise 0 gives true; isBuy 2 with isAppraise 1, or a
            // missing isBuy that falls back to 0, gives false.
            canAppraise = (isBuy == 2 && (data.getIsAppraise()) == 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the torn-down views are no longer held; any code touching binding
        // after this point sees null.
        binding=null;
    }
}
