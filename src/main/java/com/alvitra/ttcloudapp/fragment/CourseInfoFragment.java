/*
 * Shows a course's introduction by rendering the lesson's HTML description, laying out its
 * teachers in a five-column grid and requesting recommended courses for the lesson. Data comes
 * from the fragment arguments: onAttach reads the course detail and derives lessonId, onCreateView
 * inflates the layout and builds the binding by hand, and initView then uses both courseDetail and
 * viewBinding, so it must run after both. The recommendation request runs on the io scheduler and
 * delivers on the main thread to an observer given this fragment.
 */
package com.alvitra.ttcloudapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;

import app.adapter.CourseTeacherAdapter;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.databinding.FragmentCourseInfoBinding;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.study.CourseRecommendObserver;
import app.ui.listener.DialogActionCallback;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 课程简介
 */
public class CourseInfoFragment extends BaseFragment {

    public FragmentCourseInfoBinding viewBinding;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public CourseDetailResponse.DataBean courseDetail;  //课程详情对象

    /**
     * Copied from the course detail's lesson in onAttach; stays 0 when the fragment has no
     * arguments.
     */
    public int lessonId;

    @Override
    public void initView() {
        String data = courseDetail.getLesson().getLessonSchema();
        // The image getter lets images referenced in the HTML be fetched and drawn inside the same
        // text view.
        viewBinding.tvDescription.setHtml(data, new HtmlHttpImageGetter(viewBinding.tvDescription));
        viewBinding.tvDescription.setOnClickATagListener(DialogActionCallback.OTHER_DIALOG);

        // 创建 RecyclerView 的适配器并设置到 RecyclerView 上
        List<CourseDetailResponse.DataBean.TeachersBean> teachers = courseDetail.getTeachers();
        // The adapter gets the teacher list as returned; an empty list yields an empty grid.
        CourseTeacherAdapter adapter = new CourseTeacherAdapter(getActivity(), teachers);

        // 创建布局管理器并设置到 RecyclerView 上
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        viewBinding.recyclerViewTeacher.setLayoutManager(layoutManager);
        viewBinding.recyclerViewTeacher.setAdapter(adapter);

        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getRecommendCourses(lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseRecommendObserver(this));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle, when present, must hold a DataBean with a lesson under "data", because
            // lessonId is read from it right away.
            courseDetail = (CourseDetailResponse.DataBean) bundle.getSerializable("data");
            lessonId = courseDetail.getLesson().getLessonId();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_info, container, false);
        // Records which id is being looked up, so the exception after the block names the first
        // view that was not found.
        int missingId;
        // 逐个查找布局中的控件，缺少任一控件时抛出异常
        bind:
        {
            missingId = R.id.recyclerView_course_recommend;
            ByRecyclerView recyclerViewCourseRecommend = (ByRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView_course_recommend);
            if (recyclerViewCourseRecommend == null) {
                break bind;
            }
            missingId = R.id.recyclerView_teacher;
            ByRecyclerView recyclerViewTeacher = (ByRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView_teacher);
            if (recyclerViewTeacher == null) {
                break bind;
            }
            missingId = R.id.tv_course_recommend;
            TextView tvCourseRecommend = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_course_recommend);
            if (tvCourseRecommend == null) {
                break bind;
            }
            missingId = R.id.tv_description;
            HtmlTextView tvDescription = (HtmlTextView) ViewBindings.findChildViewById(rootView, R.id.tv_description);
            if (tvDescription == null) {
                break bind;
            }
            // The layout root must be a LinearLayout, or this cast fails.
            viewBinding = new FragmentCourseInfoBinding((LinearLayout) rootView, recyclerViewCourseRecommend,
                    recyclerViewTeacher, tvCourseRecommend, tvDescription);
            return viewBinding.getRoot();
        }
        // Gives the full resource name of the missing id for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes any held subscriptions but leaves the container usable if the view is
        // created again.
        disposables.clear();
        // Releases the views; any code reaching viewBinding after this point sees null.
        viewBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
