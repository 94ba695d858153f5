/*
 * Lists the user's tests in a ByRecyclerView and switches between two sets chosen by currentTab: 1
 * after a click on tv_test_record and 0 after a click on tv_test_task. Those clicks restyle the
 * two header text views, reset pageNumber to 1 and call loadTests. loadTests requests getMyTests
 * for currentTab in pages of 10 and replaces or appends rows in a MyTestAdapter. After a response,
 * binding.button is shown or hidden depending on whether the adapter holds any items. onCreateView
 * must come before initView because both initView and the responses use its binding. onDestroyView
 * cancels pending requests before dropping the binding.
 */
package com.alvitra.ttcloudapp.fragment;

import android.os.Bundle;
import android.util.TypedValue;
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
import com.alvitra.ttcloudapp.bean.MyTestResponse;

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

import app.adapter.MyTestAdapter;

import app.databinding.ContentPanelBinding;

import app.study.StudyTestListener;
import app.study.StudyTestObserver;

public class StudyTestFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Mode passed to updateLoadState on success; 1 marks failure.
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * Sent as the first argument of getMyTests and copied to adapter.lockMode on success. Starting
     * at 1 lets the first click on the tv_test_task view pass its currentTab==1 guard and trigger
     * the first load.
     */
    public int currentTab = 1;

    public ContentPanelBinding binding;
    /**
     * Reset to 1 on every switch between the two sets. This class never advances it.
     */
    public int pageNumber=1;  //页码
    public MyTestAdapter adapter;
    /**
     * Collects every loadTests subscription so that onDestroyView can cancel them.
     */
    private final CompositeDisposable testRequests = new CompositeDisposable();

    @Override
    public void initView() {

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//LinearLayoutManager也可以换成GridLayoutManager，分别是列表布局和网格布局
        ((ByRecyclerView) binding.list).setLayoutManager(layoutManager);

        adapter = new MyTestAdapter(getActivity());

        //设置RecyclerView的适配器
        ((ByRecyclerView) binding.list).setAdapter(adapter);

        //设置RecyclerView的点击事件
        ((ByRecyclerView) binding.list).setOnItemChildClickListener(onItemChildClickListener);
        ((ByRecyclerView) binding.list).setOnRefreshListener(onRefreshListener);//设置下拉刷新的监听
        ((ByRecyclerView) binding.list).setOnLoadMoreListener(onLoadMoreListener);//设置加载更多的监听

        // Both header views share this fragment as click handler, and onClick tells them apart by
        // view id. The forced click on extra right after registration runs onClick at once, so the
        // first load starts inside initView.
        binding.subtitle.setOnClickListener(this);
        ((TextView) binding.extra).setOnClickListener(this);

        ((TextView) binding.extra).performClick();

        // Both keys reach a StudyTestObserver bound to this fragment's lifecycle:
        // refresh_test_list with 0 and refresh_study with 1.
        LiveEventBus.get("refresh_test_list",String.class).observe(this,new StudyTestObserver(this,0));

        LiveEventBus.get("refresh_study",String.class).observe(this,new StudyTestObserver(this,1));
    }

    //recyclerView的条目子控件点击事件
    public ByRecyclerView.OnItemChildClickListener onItemChildClickListener = new StudyTestListener(this, 0);

    //recyclerView的刷新事件
    public ByRecyclerView.OnRefreshListener onRefreshListener = new StudyTestListener(this, 1);

    //recyclerView的加载更多事件
    public ByRecyclerView.OnLoadMoreListener onLoadMoreListener = new StudyTestListener(this, 2);

    /**
     * 更新加载更多的状态
     * @param mode 0 请求成功
     *             1 请求失败
     */
    public static void updateLoadState(StudyTestFragment fragment, boolean isLoadMore, int mode) {
        // Only a load-more request updates the list's footer state. A first load or refresh
        // returns without calling loadMoreComplete() or loadMoreFail().
        if (isLoadMore) {
            switch (mode) {
                case MODE_DEFAULT:
                    ((ByRecyclerView) fragment.binding.list).loadMoreComplete();
                    break;

                case 1:
                    ((ByRecyclerView) fragment.binding.list).loadMoreFail();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The loading dialog appears only for a first load or a switch between sets. A load-more shows
     * its progress through the list footer instead.
     */
    public final void loadTests(boolean isLoadMore){
        if (!isLoadMore){
            showLoading("加载中...");
        }
        // currentTab and pageNumber are read when the request is built. The result is delivered on
        // the main thread.
        CacheRetrofitClient.getInstance(getActivity()).create(ApiService.class).getMyTests(currentTab,pageNumber,10)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object response) {

                        // On any other code, binding.button is shown, the server message is
                        // toasted and a load-more is marked failed.
                        if (((MyTestResponse)response).getCode()==200){//来至接口的状态吗
                            // Copies currentTab as it stands when the response arrives, and only
                            // for a code of 200.
                            adapter.lockMode = currentTab;
                            if (((MyTestResponse)response).getData()!=null  && ((MyTestResponse)response).getData().getRecords()!=null && ((MyTestResponse)response).getData().getRecords().size()>0){
                                // Clearing first means a first load or set switch never mixes rows
                                // from the previous set. With 10 rows shown, page 1 of the other
                                // set replaces them, while a load-more of page 2 appends and gives
                                // 20 rows.
                                if (!isLoadMore){
                                    adapter.items.clear();
                                }
                                adapter.addData(((MyTestResponse)response).getData().getRecords());
                            }else{
                                // An empty first page still empties the list so the other set's
                                // rows do not remain on screen. An empty load-more page leaves the
                                // existing rows alone.
                                if (!isLoadMore){
                                    adapter.items.clear();
                                    // Clearing adapter.items alone does not tell the RecyclerView,
                                    // so the rows on screen would remain without this call.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            updateLoadState(StudyTestFragment.this,isLoadMore,MODE_DEFAULT);
                        }else{
                            ((RelativeLayout) binding.button).setVisibility(View.VISIBLE);
                            ToastUtil.show(((MyTestResponse)response).getMsg());
                            updateLoadState(StudyTestFragment.this,isLoadMore,1);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the dialog only in the case where loadTests showed one,
                        // matching the isLoadMore check at its start.
                        if (!isLoadMore){
                            dismissLoading();
                        }
                        // Visibility follows the adapter's total item count, not this page alone.
                        // An empty page 2 after 10 earlier rows keeps binding.button hidden, while
                        // an empty first page shows it.
                        if (adapter.items.size()>0){
                            ((RelativeLayout) binding.button).setVisibility(View.GONE);
                        }else{
                            ((RelativeLayout) binding.button).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        testRequests.add(d);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_test, container, false);
        // Six children are required. id is updated before each lookup, so the exception names the
        // first view that is missing.
        int id = R.id.iv_no_contant;
        ImageView noContentImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
        if (noContentImage != null) {
            id = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.rl_no_content;
                RelativeLayout noContentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
                if (noContentLayout != null) {
                    id = R.id.tv_no_test;
                    TextView noTestText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_test);
                    if (noTestText != null) {
                        id = R.id.tv_test_record;
                        TextView testRecordText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_test_record);
                        if (testRecordText != null) {
                            id = R.id.tv_test_task;
                            TextView testTaskText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_test_task);
                            if (testTaskText != null) {
                                // All six were found, so the binding is stored and its root
                                // returned in a single expression.
                                return (binding = new ContentPanelBinding((LinearLayout) view, noContentImage, recyclerView, noContentLayout, noTestText, testRecordText, testTaskText)).getRootLayout();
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes pending requests so no response touches the binding nulled below, and
        // it keeps the composite usable for a recreated view.
        testRequests.clear();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Each case acts only when the other set is active, so tapping the header already selected
        // does nothing. For example, at currentTab 0 a tv_test_record click restyles both headers,
        // sets currentTab to 1 and pageNumber to 1, and reloads.
        switch (v.getId()){
            case R.id.tv_test_record://加载测试记录
                if (currentTab==0){
                    // The selected header gets size qb_px_17, theme_red and fake bold. The other
                    // header goes back to qb_px_14, black and regular weight.
                    binding.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_17));
                    binding.subtitle.setTextColor(getResources().getColor(R.color.theme_red));
                    binding.subtitle.getPaint().setFakeBoldText(true);

                    ((TextView) binding.extra).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_14));
                    ((TextView) binding.extra).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) binding.extra).getPaint().setFakeBoldText(false);

                    currentTab=1;
                    // Resetting the page before loadTests(false) makes the new set start from its
                    // first page and replace the previous set's rows.
                    pageNumber = 1;
                    loadTests(false);

                }
                break;
            case R.id.tv_test_task://加载测试任务
                if (currentTab==1){
                    ((TextView) binding.extra).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_17));
                    ((TextView) binding.extra).setTextColor(getResources().getColor(R.color.theme_red));
                    ((TextView) binding.extra).getPaint().setFakeBoldText(true);

                    binding.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.qb_px_14));
                    binding.subtitle.setTextColor(getResources().getColor(R.color.black));
                    binding.subtitle.getPaint().setFakeBoldText(false);

                    currentTab=0;
                    pageNumber = 1;
                    // Same reset as the record case, with currentTab now 0 for the task set.
                    loadTests(false);

                }
                break;
            default:
                break;
        }
    }
}
