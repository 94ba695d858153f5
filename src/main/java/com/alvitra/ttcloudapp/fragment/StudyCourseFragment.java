/*
 * Shows the user's own course list: getMyCourses with 0 as its first argument fetches pages of 10
 * into a MyCourseAdapter shown in a ByRecyclerView. An empty first page clears the list and
 * switches to the no-content container. The binding made in onCreateView is required by initView
 * and by every response, so onCreateView must come first. StudyCourseListener instances built with
 * this fragment and 0, 1 or 2 serve as the click, refresh and load-more listeners, and they can
 * use its public pageNumber, adapter and loadCourses. onDestroyView cancels in-flight requests
 * before the binding is set to null.
 */
package com.alvitra.ttcloudapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseFragment;
import com.alvitra.ttcloudapp.bean.MyCourseResponse;

import androidx.viewbinding.ViewBindings;
import app.util.ToastUtil;

import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import me.jingbin.library.ByRecyclerView;

import app.ui.listener.EventObserver;

import app.adapter.MyCourseAdapter;

import app.databinding.RecyclerPanelBinding;

import app.study.StudyCourseListener;

public class StudyCourseFragment extends BaseFragment {

    /**
     * Success mode for updateLoadState; the failure mode is 1.
     */
    public static final int MODE_REFRESH =0;

    public RecyclerPanelBinding binding;
    /**
     * Page index read when each request is built. Nothing in this class changes it, so it remains
     * 1 unless outside code sets it.
     */
    public int pageNumber=1;  //页码
    public MyCourseAdapter adapter;

    /**
     * Holds every loadCourses subscription so that all of them are cancelled together in
     * onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initView() {

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//LinearLayoutManager也可以换成GridLayoutManager，分别是列表布局和网格布局
        binding.list.setLayoutManager(layoutManager);

        adapter = new MyCourseAdapter(getActivity());

        //设置RecyclerView的适配器
        binding.list.setAdapter(adapter);

        //设置RecyclerView的点击事件
        binding.list.setOnItemClickListener(onItemClickListener);
        binding.list.setOnRefreshListener(onRefreshListener);//设置下拉刷新的监听
        binding.list.setOnLoadMoreListener(onLoadMoreListener);//设置加载更多的监听

        binding.list.setNotFullScreenNoLoadMore();
        // Issues the first request as a non-load-more, so any rows in the adapter are replaced and
        // the footer is not touched.
        loadCourses(false);

        // Tied to this fragment's lifecycle as owner. StudyFragment and the other study list
        // fragments listen on the same refresh_study key.
        LiveEventBus.get("refresh_study",String.class).observe(this,new EventObserver(this));
    }

    //recyclerView的条目点击事件
    public ByRecyclerView.OnItemClickListener onItemClickListener = new StudyCourseListener(this, 0);

    //recyclerView的刷新事件
    public ByRecyclerView.OnRefreshListener onRefreshListener = new StudyCourseListener(this, 1);

    //recyclerView的加载更多事件
    public ByRecyclerView.OnLoadMoreListener onLoadMoreListener = new StudyCourseListener(this, 2);

    /**
     * 更新加载更多的状态
     * @param mode 0 请求成功
     *             1 请求失败
     */
    public static void updateLoadState(StudyCourseFragment fragment, boolean isLoadMore, int mode) {
        // Only a load-more request updates the list's footer state. A first load or refresh
        // returns without calling loadMoreComplete() or loadMoreFail().
        if (isLoadMore) {
            switch (mode) {
                case MODE_REFRESH:
                    fragment.binding.list.loadMoreComplete();
                    break;

                case 1:
                    fragment.binding.list.loadMoreFail();
                    break;

                default:
                    break;
            }
        }
    }

    //加载我的课程
    public final void loadCourses(boolean isLoadMore){

        // Sends 0, pageNumber and 10 as the page size. The work runs on RxSchedulers.io and the
        // result is observed on the main thread, so the adapter and views are updated there.
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class).getMyCourses(0,pageNumber,10)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object response) {

                        // A code other than 200 skips all list changes, toasts the server message
                        // and reports a load-more failure.
                        if (((MyCourseResponse)response).getCode()==200){//来至接口的状态吗
                            // Records count only when data, its record list and at least one entry
                            // are all present.
                            if (((MyCourseResponse)response).getData()!=null  && ((MyCourseResponse)response).getData().getRecords()!=null && ((MyCourseResponse)response).getData().getRecords().size()>0){
                                // Replace versus append: with 10 rows showing, a refresh ends with
                                // just the new page, but a load-more of page 2 keeps them and
                                // shows 20.
                                if (!isLoadMore){
                                    adapter.items.clear();
                                }
                                adapter.addData(((MyCourseResponse)response).getData().getRecords());
                                // Hides the no-content container once there are records, undoing
                                // an earlier empty result.
                                binding.container.setVisibility(View.GONE);
                            }else{
                                // Only a first load or refresh with no records empties the list.
                                // An empty load-more page keeps the rows already shown.
                                if (!isLoadMore){
                                    adapter.items.clear();
                                    // Clearing adapter.items alone does not tell the RecyclerView,
                                    // so the rows on screen would remain without this call.
                                    adapter.notifyDataSetChanged();
                                    // Shows binding.container in place of the cleared list. A
                                    // later response with records hides it again.
                                    binding.container.setVisibility(View.VISIBLE);
                                }
                            }

                            // Reached for every 200 response, with or without records, so a
                            // load-more footer always completes.
                            updateLoadState(StudyCourseFragment.this,isLoadMore,MODE_REFRESH);
                        }else{
                            ToastUtil.show(((MyCourseResponse)response).getMsg());
                            updateLoadState(StudyCourseFragment.this,isLoadMore,1);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in order, and id always names the current one. The
        // first null lookup makes the exception report that view, e.g. R.id.rl_no_content when the
        // no-content layout is absent.
        View view = inflater.inflate(R.layout.fragment_study_course, container, false);
        int id = R.id.iv_no_contant;
        ImageView noContentImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
        if (noContentImage != null) {
            id = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.rl_no_content;
                RelativeLayout noContentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
                if (noContentLayout != null) {
                    id = R.id.tv_no_course;
                    TextView noCourseText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_course);
                    if (noCourseText != null) {
                        // Built with variant 0. Both branches of the switch below return
                        // binding.root.
                        binding = new RecyclerPanelBinding((LinearLayout) view, noContentImage, recyclerView, noContentLayout, noCourseText, 0);
                        LinearLayout root;
                        switch (binding.variant) {
                            case 0:
                                root = binding.root;
                                break;
                            default:
                                root = binding.root;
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
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes in-flight requests so their callbacks never reach the binding set to
        // null below, while the composite stays reusable for a new view.
        disposables.clear();
        binding = null;
    }
}
