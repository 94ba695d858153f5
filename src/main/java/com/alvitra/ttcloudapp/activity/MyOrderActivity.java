/*
 * Shows the user's orders in a paged ByRecyclerView under two tabs and handles payment,
 * cancellation, removal and refund requests. onCreate resolves eight required views into an
 * EditFormBinding, builds the tabs and the adapter, registers the listeners and calls
 * loadOrders(false) for the first page. loadOrders reads the shared pageNo and orderStatus fields
 * and either replaces the adapter's items or appends to them, depending on isRelease. After a
 * successful cancel, remove or refund, handleOrderAction reloads from page 1. payOrder first
 * checks that the lesson is still listed, then fetches the order detail for PayCheckObserver. The
 * binding and adapter must exist before any load, because every callback uses both.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyOrderResponse;
import com.alvitra.ttcloudapp.bean.ResponseBean;

import app.adapter.MyOrderAdapter;
import app.databinding.EditFormBinding;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.ui.listener.MyOrderItemListener;
import app.ui.listener.OrderTabListener;
import app.ui.listener.PayCheckObserver;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;
import app.prefs.SpUtils;
import app.statusbar.StatusBarUtils;
import androidx.viewbinding.ViewBindings;
import app.util.ToastUtil;

import java.util.HashMap;

import me.jingbin.library.ByRecyclerView;

/**
 * Used as the click listener for binding.image and binding.panel; onClick tells the two apart by
 * view id.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    public EditFormBinding binding;
    public MyOrderAdapter adapter;
    //标题列表
    public final String[] tabTitles = {"全部订单", "待付款"};
    /**
     * Sent as the "current" page to the server. handleOrderAction resets it to 1 before the reload
     * that follows an action.
     */
    public int pageNo = 1;
    /**
     * Sent unchanged as the "orderStatus" filter. The empty default is what the first load uses.
     */
    public String orderStatus = "";

    public static final int
            initialStatus = 0;

    /**
     * All four listener fields are instances of MyOrderItemListener holding this activity and a
     * distinct mode, 0 to 3. They are registered in onCreate as the item click, child click,
     * refresh and load-more listeners. Field initializers run before onCreate, so they exist by
     * the time they are registered.
     */
    public ByRecyclerView.OnItemClickListener
            itemClickListener = new MyOrderItemListener(this, 0);

    public ByRecyclerView.OnItemChildClickListener
            itemChildClickListener = new MyOrderItemListener(this, 1);

    public ByRecyclerView.OnRefreshListener
            refreshListener = new MyOrderItemListener(this, 2);

    public ByRecyclerView.OnLoadMoreListener
            loadMoreListener = new MyOrderItemListener(this, 3);

    /**
     * isRelease false is a fresh load: it shows the loading dialog and replaces the list. true
     * appends a page and reports the outcome to the recycler's load-more footer through
     * finishLoading.
     */
    public final void loadOrders(final boolean isRelease) {
        if (!isRelease) {
            showLoading("加载中...");
        }
        // Each request asks for one page of 10 records for the userId stored in preferences, or ""
        // if none is stored. timeQuantum is always 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderStatus", orderStatus);
        map.put("timeQuantum", 1);
        map.put("current", pageNo);
        map.put("userId",
                SpUtils.getInstance().preferences.getString("userId", ""));
        map.put("size", 10);
        ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);
        apiService.getMyOrders(map)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        MyOrderResponse myOrderResponse = (MyOrderResponse) o;
                        // Only code 200 counts as success. Any other code shows the empty layout,
                        // toasts the server message and, on load-more, marks the load as failed.
                        if (200 == myOrderResponse.getCode()) {
                            if (myOrderResponse.getData() != null && myOrderResponse.getData().getRecords() != null && myOrderResponse.getData().getRecords().size() > 0) {
                                // A fresh load clears the items first, so the incoming page
                                // replaces the list. Load-more skips the clear and appends.
                                if (!isRelease) {
                                    adapter.items.clear();
                                }
                                adapter.addData(myOrderResponse.getData().getRecords());
                                ((RelativeLayout) binding.inputTwo).setVisibility(View.GONE);
                            } else {
                                // An empty page during load-more leaves the current list and the
                                // empty layout untouched; only the footer is marked complete
                                // below.
                                if (!isRelease) {
                                    adapter.items.clear();
                                    // The items were cleared directly and no addData follows, so
                                    // the adapter must be told explicitly before the empty layout
                                    // is shown.
                                    adapter.notifyDataSetChanged();
                                    ((RelativeLayout) binding.inputTwo).setVisibility(View.VISIBLE);
                                }
                            }
                            // Passing 0 marks load-more complete. finishLoading does nothing when
                            // isRelease is false.
                            MyOrderActivity.finishLoading(MyOrderActivity.this, isRelease, 0);
                        } else {
                            ((RelativeLayout) binding.inputTwo).setVisibility(View.VISIBLE);
                            ToastUtil.showMessage(myOrderResponse.getMsg());
                            MyOrderActivity.finishLoading(MyOrderActivity.this, isRelease, 1);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog is dismissed once the response stream completes.
                        hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }

    /**
     * 先检查课程是否仍在上架，上架时再查询订单继续支付
     * @param lessonId 课程
     * @param orderNumber 订单编号
     */
    public final void payOrder(final String lessonId, final String orderNumber) {
        // Works in two steps: it asks whether the lesson is still listed, and only if it is does
        // it request the order detail for payment.
        ApiService apiService = CacheRetrofitClient.getInstance(this).create(ApiService.class);

        apiService.getLessonPutWay(lessonId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.showError("网络错误，请重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        if (responseBean.isSuccess()) {
                            // On success, getData is expected to hold a Boolean. The cast and
                            // unboxing fail if it holds anything else or null.
                            boolean isPut = (boolean) responseBean.getData();
                            if (isPut) {
                                // The second request starts inside the first one's onNext, so it
                                // never runs unless the listing check returned true.
                                CacheRetrofitClient.getInstance(MyOrderActivity.this).create(ApiService.class)
                                        .getOrderDetail(orderNumber)
                                        .subscribeOn(RxSchedulers.io)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new PayCheckObserver(MyOrderActivity.this, orderNumber));
                            } else {
                                ToastUtil.showMessage("所选课程已下架，无法完成支付！");
                            }

                        } else {
                            ToastUtil.showMessage(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }

    /**
     * Same contract as the notice list: no effect unless isRelease is true; 0 calls loadMoreComplete(), 1 calls
     * loadMoreFail(), and other values are ignored.
     */
    public static void finishLoading(MyOrderActivity activity, boolean isRelease, int isSuccess) {
        // Example: loadOrders(true) getting code 200 passes 0, so loadMoreComplete runs. A non-200
        // code passes 1, so loadMoreFail runs. Any call with isRelease false changes nothing.
        if (isRelease) {
            switch (isSuccess) {
                case 0:
                    ((ByRecyclerView) activity.binding.fontSizeView).loadMoreComplete();
                    break;
                case 1:
                    ((ByRecyclerView) activity.binding.fontSizeView).loadMoreFail();
                    break;
            }
        }
    }

    //处理订单动作
    public final void handleOrderAction(int pos, String orderNumber) {
        // pos selects the action: 0 cancels, 1 removes, 2 applies for a refund. Any other value
        // only resets pageNo. The reset comes first, so the loadOrders(false) issued after a
        // successful action fetches page 1.
        pageNo = 1;
        switch (pos) {
            case 0:
                CacheRetrofitClient.getInstance(this).create(ApiService.class)
                        .cancelOrder(orderNumber)
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onComplete() {
                                hideLoading();

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtil.showError("网络错误，请重试");

                            }

                            @Override
                            public void onNext(Object o) {
                                ResponseBean responseBean = (ResponseBean) o;
                                if (responseBean.getCode()==200) {
                                    ToastUtil.showMessage("取消成功");
                                    showLoading("刷新列表中...");
                                    // loadOrders(false) clears the adapter and reloads, so the
                                    // cancelled order's new state is shown from the first page.
                                    loadOrders(false);
                                } else {
                                    ToastUtil.showMessage(responseBean.getMsg());
                                }

                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
                break;
            case 1:
                CacheRetrofitClient.getInstance(this).create(ApiService.class)
                        .removeOrder(orderNumber)
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onComplete() {
                                hideLoading();

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtil.showError("网络错误，请重试");

                            }

                            @Override
                            public void onNext(Object o) {
                                ResponseBean responseBean = (ResponseBean) o;
                                if (responseBean.getCode()==200) {
                                    ToastUtil.showMessage("删除成功");
                                    showLoading("刷新列表中...");
                                    // The removed order disappears when the first page is fetched
                                    // again.
                                    loadOrders(false);
                                } else {
                                    ToastUtil.showMessage(responseBean.getMsg());
                                }

                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
                break;
            case 2:
                CacheRetrofitClient.getInstance(this).create(ApiService.class)
                        .applyRefund(orderNumber)
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                            @Override
                            public void onComplete() {
                                hideLoading();

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtil.showError("申请失败，请重试");

                            }

                            @Override
                            public void onNext(Object o) {
                                ResponseBean responseBean = (ResponseBean) o;
                                if (responseBean.getCode()==200) {
                                    ToastUtil.showMessage("已申请");
                                    showLoading("刷新列表中...");
                                    // The refund application's new state appears after the fresh
                                    // first-page reload.
                                    loadOrders(false);

                                } else {
                                    ToastUtil.showMessage(responseBean.getMsg());
                                }
                                hideLoading();

                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
                break;
        }
    }

    public final void updateTabStyle(TabLayout.Tab tab, boolean isChecked) {
        // The custom view is the root inflated from tab_text_layout2. It is styled only if that
        // root is itself a TextView. A tab with no custom view returns null and is skipped.
        View view = tab.getCustomView();
        if (view instanceof TextView) {
            if (isChecked) {
                ((TextView) view).setTextAppearance(this, R.style.TabLayoutBigTextSize2);
            } else {
                ((TextView) view).setTextAppearance(this, R.style.TabLayoutNormalTextSize2);

            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Back closes the screen, and layout_screen opens EvaluateActivity.
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.layout_screen) {
            //评分
            startActivity(new Intent(this, EvaluateActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_myorder_layout, null, false);
        //记录当前查找的控件id，缺失时用于报错
        int missingId = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.iv_no_contant;
            ImageView noContentIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_no_contant);
            if (noContentIcon != null) {
                missingId = R.id.layout_screen;
                LinearLayout screenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_screen);
                if (screenLayout != null) {
                    missingId = R.id.recyclerView;
                    ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.rl_no_content;
                        RelativeLayout noContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_no_content);
                        if (noContentLayout != null) {
                            missingId = R.id.tab_order;
                            TabLayout orderTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_order);
                            if (orderTabLayout != null) {
                                missingId = R.id.tv_no_test;
                                TextView noTestText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_no_test);
                                if (noTestText != null) {
                                    missingId = R.id.tv_title;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                    if (titleText != null) {
                                        // This line is reached only when all eight lookups
                                        // succeeded.
                                        binding = new EditFormBinding((LinearLayout) rootView, imgBack, noContentIcon,
                                                screenLayout, recyclerView, noContentLayout, orderTabLayout, noTestText,
                                                titleText);
                                        setContentView(binding.getRootLayout());

                                        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));

                                        //添加tab
                                        for (String tabTitle : tabTitles) {
                                            // The tabs are added before the selection listener is
                                            // registered. The first tab is selected as it is
                                            // added, so no listener callback fires for that
                                            // initial selection.
                                            TabLayout tabLayout = (TabLayout) binding.inputThree;
                                            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
                                        }

                                        ((TabLayout) binding.inputThree).addOnTabSelectedListener(new OrderTabListener(this));

                                        //给标题设置样式
                                        for (int i = 0; i < ((TabLayout) binding.inputThree).getTabCount(); i++) {
                                            TabLayout.Tab tab = ((TabLayout) binding.inputThree).getTabAt(i);
                                            if (tab != null) {
                                                View view = LayoutInflater.from(this).inflate(R.layout.tab_text_layout2, null);
                                                TextView textView = view.findViewById(R.id.tv_tab);
                                                textView.setText(tabTitles[i]);
                                                tab.setCustomView(view);
                                            }

                                        }
                                        // Tab 0 is already selected without a listener callback,
                                        // so its checked style is applied by hand here.
                                        updateTabStyle(((TabLayout) binding.inputThree).getTabAt(0), true);

                                        binding.image.setOnClickListener(this);
                                        ((LinearLayout) binding.panel).setOnClickListener(this);

                                        //初始化详情recyclerView
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                        //设置布局管理器
                                        ((ByRecyclerView) binding.fontSizeView).setLayoutManager(layoutManager);
                                        // The adapter must be created and attached before
                                        // loadOrders(false) below, because the response handler
                                        // reads adapter.items.
                                        adapter = new MyOrderAdapter(this);
                                        //设置适配器
                                        ((ByRecyclerView) binding.fontSizeView).setAdapter(adapter);
                                        ((ByRecyclerView) binding.fontSizeView).setOnItemClickListener(itemClickListener);
                                        ((ByRecyclerView) binding.fontSizeView).setOnItemChildClickListener(itemChildClickListener);
                                        ((ByRecyclerView) binding.fontSizeView).setOnRefreshListener(refreshListener);
                                        ((ByRecyclerView) binding.fontSizeView).setOnLoadMoreListener(loadMoreListener);
                                        // The first load uses pageNo 1 and the empty orderStatus,
                                        // and shows the loading dialog.
                                        loadOrders(false);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName gives the full resource name of the
        // missing view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
