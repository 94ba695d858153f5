/*
 * Lists the attachment files of one lesson. onAttach copies the course data, purchase state and
 * lesson id from the fragment arguments, and onCreateView inflates the layout into a
 * FrameRecyclerBinding. initView requests the file list for lessonId on the io scheduler and
 * passes the result to CourseFileObserver on the main thread. onDestroyView clears the shared
 * disposables and the binding.
 */
package com.alvitra.ttcloudapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;

import app.databinding.FrameRecyclerBinding;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.study.CourseFileObserver;
import me.jingbin.library.ByRecyclerView;

/*
*描述：课程附件
 */
public class CourseFileFragment extends BaseFragment {

    public int lessonId;
    /**
     * Purchase state from the isBuy argument, 0 when that key is absent.
     */
    public int buyState;
    /**
     * Full course details from the data argument; onAttach derives lessonId from it.
     */
    public CourseDetailResponse.DataBean courseData;
    public FrameRecyclerBinding binding;
    /**
     * Final and created with the fragment, so it outlives view recreation; clear() in
     * onDestroyView disposes its contents but leaves the container usable for a later view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public void initView() {
        // lessonId must already have been set by onAttach, otherwise the request is made for
        // lesson 0.
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class)
                .getCourseFiles(lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CourseFileObserver(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_file, container, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.iv_no_contant;
        // The lookups nest, so all four children must be found before the binding is built.
        ImageView ivNoContant = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
        if (ivNoContant != null) {
            id = R.id.recyclerView_course_file;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_course_file);
            if (recyclerView != null) {
                id = R.id.rl_no_content;
                LinearLayout rlNoContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
                if (rlNoContent != null) {
                    id = R.id.tv_no_test;
                    TextView tvNoTest = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_test);
                    if (tvNoTest != null) {
                        // The trailing 0 selects the binding variant; the switch below returns the
                        // same frame for every variant, so the inflated FrameLayout is always what
                        // the fragment shows.
                        FrameRecyclerBinding frameBinding = new FrameRecyclerBinding((FrameLayout) view, ivNoContant, recyclerView, rlNoContent, tvNoTest, 0);
                        this.binding = frameBinding;
                        FrameLayout root;
                        switch (frameBinding.variant) {
                            case 0:
                                root = frameBinding.frame;
                                break;
                            default:
                                root = frameBinding.frame;
                                break;
                        }
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
            courseData = (CourseDetailResponse.DataBean) bundle.getSerializable("data");
            buyState = bundle.getInt("isBuy",0);
            lessonId = courseData.getLesson().getLessonId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes whatever subscriptions disposables holds while the view is torn down, before
        // the binding is dropped.
        disposables.clear();
        binding = null;
    }
}
