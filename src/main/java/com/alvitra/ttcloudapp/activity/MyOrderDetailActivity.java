/*
 * Shows one order's details, fetched by the order number passed in the launching Intent, and lets
 * the user pay, cancel, delete, refund or open the trade snapshot. onCreate binds the layout's
 * views by id, records the order number, may launch PayActivity first, and then calls
 * loadOrderDetail. loadOrderDetail fills in the prices, payment info and status-dependent buttons,
 * and only then registers the click listeners. onClick turns those taps into confirmation dialogs
 * or further requests, and handleOrderAction sends the cancel, delete or refund request and closes
 * the screen on success. Each request built here runs on RxSchedulers.io and delivers its results
 * on the Android main thread.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;
import com.alvitra.ttcloudapp.bean.ResponseBean;
import com.alvitra.ttcloudapp.widght.MoneyTextView;

import app.adapter.OrderDetailCourseAdapter;

import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.databinding.FragmentCourseBinding;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;

import app.ui.listener.ActivityDialogHandler;
import app.ui.listener.DialogActionCallback;
import app.ui.listener.DialogActionHandler;
import app.ui.listener.OrderDetailCallback;
import app.ui.listener.OrderDetailDialogListener;
import app.ui.listener.OrderPayCallback;
import app.ui.listener.ViewHideRunnable;

import me.jingbin.library.ByRecyclerView;

import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.statusbar.StatusBarUtils;

import app.prefs.StringUtils;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created only when a loaded order has at least one lesson, so it stays null for orders
     * without lessons.
     */
    public OrderDetailCourseAdapter lessonAdapter;
    /**
     * Set from the "orderNumber" Intent extra in onCreate and used as the key for every detail
     * request and for the PayActivity launch.
     */
    public String orderNumber;
    /**
     * Created during field initialization, so it posts to the looper of the thread that constructs
     * the activity, which is the main thread. onActivityResult uses it for its delayed runnable.
     */
    public Handler handler = new Handler();
    
    /**
     * Assigned in onCreate only after every required view has been found.
     */
    public FragmentCourseBinding binding;
    /**
     * Built with this activity and code 3, and attached to the lesson list each time a load
     * succeeds.
     */
    public ByRecyclerView.OnItemClickListener itemClickListener = new OrderDetailDialogListener(this, 3);
    /**
     * Null until the first successful detail response. The onClick branches that read it are
     * reachable only through listeners registered after it is set; img_back is the exception and
     * does not read it.
     */
    public MyOrderDetailResponse.DataBean orderData;

    public static final int DEFAULT_CODE = 0;

    /**
     * When showDialog is true, a non-cancelable payment-result dialog is shown after the fields
     * are filled. onCreate passes false.
     */
    public final void loadOrderDetail(final boolean showDialog) {
        CacheRetrofitClient.getInstance(this).create(ApiService.class).getOrderDetail(orderNumber)
                .subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator that onCreate shows before the first load.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtil.showError("网络错误，请重试");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        // The raw Observer delivers an Object, so the response is cast to the
                        // detail type the service returns.
                        MyOrderDetailResponse orderDetailResponse = (MyOrderDetailResponse) response;
                        if (orderDetailResponse.getSuccess()) {
                            orderData = orderDetailResponse.getData();
                            // The list is bound only for a non-empty lesson list, so an order with
                            // no lessons leaves the RecyclerView without an adapter.
                            if (orderData.getOrderLesson() != null && orderData.getOrderLesson().size() > 0) {
                                lessonAdapter = new OrderDetailCourseAdapter(MyOrderDetailActivity.this, orderData.getOrderLesson());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(MyOrderDetailActivity.this);
                                binding.recyclerView.setLayoutManager(layoutManager);
                                binding.recyclerView.setAdapter(lessonAdapter);
                                binding.recyclerView.setOnItemClickListener(itemClickListener);
                            }
                            binding.tvPrice1.setText("¥" + orderData.getOriginalAmount());
                            // A payStatus of 1 labels the first price as the amount actually paid.
                            // Any other value labels it as the amount due.
                            binding.tvTitlePrice1.setText(orderData.getPayStatus() == 1 ? "实付金额" : "应付金额");
                            binding.tvPrice2.setText("¥" + orderData.getOrderAmount());
                            binding.tvOrderNumber.setText(orderData.getOrderNumber());
                            if (showDialog) {
                                // A payStatus of 1 picks the success title and any other value
                                // picks the failure title. The dialog has a single confirm button
                                // and cannot be dismissed by cancelling.
                                ConfirmDialog dialog = DialogFactory.create(MyOrderDetailActivity.this, orderData.getPayStatus() == 1 ? "支付成功" : "支付失败");
                                dialog.cancelable = false;
                                dialog.confirmText = "好的";
                                dialog.confirmListener = DialogActionCallback.ORDER_DETAIL_DISMISS;
                                dialog.show();
                            }
                            // The codes "WX" and "ALI" get fixed WeChat and Alipay labels, and any
                            // other code is prefixed verbatim: "CARD" becomes "CARD交易号". An empty
                            // code hides both the label and the number.
                            if(!StringUtils.isEmpty(orderData.getPayMent())) {
                                if(orderData.getPayMent().equals("WX")) {
                                    binding.tvJyTitle.setText("微信交易号");
                                } else if(orderData.getPayMent().equals("ALI")) {
                                    binding.tvJyTitle.setText("支付宝交易号");
                                } else {
                                    binding.tvJyTitle.setText(orderData.getPayMent() + "交易号");
                                }
                                // The transaction id is written only when it is non-empty;
                                // otherwise the view keeps its layout text.
                                if(!StringUtils.isEmpty(orderData.getPayId())) {
                                    binding.tvJyNumber.setText(orderData.getPayId());
                                }
                            } else {
                                binding.tvJyTitle.setVisibility(View.GONE);
                                binding.tvJyNumber.setVisibility(View.GONE);
                            }
                            binding.tvCreateTime.setText(orderData.getCreateTime());
                            // The pay time is written only when present, so an unpaid order keeps
                            // the layout's default text.
                            if (!StringUtils.isEmpty(orderData.getPayTime()))
                                binding.tvPayTime.setText(orderData.getPayTime());
                            // Each listed status code sets the title and turns buttons on. Only
                            // case 3 hides any buttons, so a status not listed, such as 7, leaves
                            // the title and buttons as the layout defines them.
                            switch (orderData.getOrderStatus()) {
                                case 6://退单驳回
                                    binding.tvOrderTitle.setText("退单驳回");
                                    binding.tvDelete.setVisibility(View.VISIBLE);
                                    break;
                                case 5://已取消
                                    binding.tvOrderTitle.setText("已取消");
                                    binding.tvDelete.setVisibility(View.VISIBLE);
                                    break;
                                case 3://待评价
                                    binding.tvOrderTitle.setText("待评价");
                                    binding.tvDelete.setVisibility(View.VISIBLE);
                                    binding.tvCancel.setVisibility(View.GONE);
                                    binding.tvPay.setVisibility(View.GONE);
                                    break;
                                // For a refund request only the title changes, and the buttons
                                // keep their layout visibility.
                                case 2://申请退单
                                    binding.tvOrderTitle.setText("申请退单");
                                    break;
                                case 1://已完成
                                    binding.tvOrderTitle.setText("已完成");
                                    binding.tvDelete.setVisibility(View.VISIBLE);
                                    break;
                                case 0://已退单
                                    binding.tvOrderTitle.setText("已退单");
                                    binding.tvDelete.setVisibility(View.VISIBLE);
                                    break;
                                case 8://已关闭
                                    binding.tvOrderTitle.setText("已关闭");
                                    binding.tvDelete.setVisibility(View.VISIBLE);
                                    break;
                                case 4://待付款
                                    binding.tvOrderTitle.setText("待付款");
                                    binding.tvCancel.setVisibility(View.VISIBLE);
                                    binding.tvPay.setVisibility(View.VISIBLE);
                                    break;
                            }
                            // The listeners are registered only here, after orderData is set. Taps
                            // on these views do nothing before the first successful load.
                            binding.rlPicture.setOnClickListener(MyOrderDetailActivity.this);
                            binding.tvCancel.setOnClickListener(MyOrderDetailActivity.this);
                            binding.tvDelete.setOnClickListener(MyOrderDetailActivity.this);
                            binding.tvRefund.setOnClickListener(MyOrderDetailActivity.this);
                            binding.tvPay.setOnClickListener(MyOrderDetailActivity.this);
                        } else {
                            // On an unsuccessful response the server's message is shown, and no
                            // click listeners are registered.
                            ToastUtil.showToast(orderDetailResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server whether the order's lessons can still be bought before paying. onClick calls
     * it when the order status is not 4.
     */
    public final void payOrder() {
        // The numeric order id is turned into a string by concatenation: 1024 becomes "1024".
        CacheRetrofitClient.getInstance(this).create(ApiService.class).getLessonPutWay(orderData.getOrderId() + "")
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
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object response) {
                        ResponseBean responseBean = (ResponseBean) response;
                        if (responseBean.isSuccess()) {
                            // A true result means the lessons are still available, so the detail
                            // is fetched again and handed to OrderPayCallback. False shows a
                            // message that the course has been taken down.
                            boolean data = (Boolean) responseBean.getData();
                            if (data) {
                                CacheRetrofitClient.getInstance(MyOrderDetailActivity.this).create(ApiService.class).getOrderDetail(orderNumber)
                                        .subscribeOn(RxSchedulers.io)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new OrderPayCallback(MyOrderDetailActivity.this));
                            } else {
                                ToastUtil.showToast("所选课程已下架，无法完成支付！");
                            }
                        } else {
                            ToastUtil.showToast(responseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * pos selects the request: 0 cancels, 1 removes and 2 applies for a refund. The orderNumber
     * parameter shadows the field. The loading indicator is shown before the branch and hidden
     * again in the callbacks.
     */
    public final void handleOrderAction(final int pos, String orderNumber) {
        showLoading("提交数据中...");
        if (pos == 0) {
            CacheRetrofitClient.getInstance(this).create(ApiService.class).cancelOrder(orderNumber)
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
                            ToastUtil.showToast("取消失败：" + e.getMessage());
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object response) {
                            ResponseBean bean = (ResponseBean) response;
                            // Success is judged by code 200 here, not by the success flag that
                            // loadOrderDetail checks.
                            if (bean.getCode() == 200) {
                                ToastUtil.showToast("取消成功");
                                // A successful cancel closes this screen instead of reloading it.
                                finish();
                            } else {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    });
        }
        if (pos == 1) {
            CacheRetrofitClient.getInstance(this).create(ApiService.class).removeOrder(orderNumber)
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
                            ToastUtil.showError("删除失败，请重试");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object response) {
                            ResponseBean bean = (ResponseBean) response;
                            // Removal is judged the same way, by code 200, and a successful
                            // removal closes the screen.
                            if (bean.getCode() == 200) {
                                ToastUtil.showToast("删除成功");
                                finish();
                            } else {
                                ToastUtil.showToast(bean.getMsg());
                            }
                            hideLoading();
                        }
                    });
        }
        if (pos == 2) {
            CacheRetrofitClient.getInstance(this).create(ApiService.class).applyRefund(orderNumber)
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
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object response) {
                            ResponseBean bean = (ResponseBean) response;
                            // A successful refund request also closes the screen, so its new
                            // status is not shown here.
                            if (bean.getCode() == 200) {
                                ToastUtil.showToast("已申请退单");
                                finish();
                            } else {
                                ToastUtil.showToast(bean.getMsg());
                            }
                            hideLoading();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the PayActivity launch in onCreate, and only a RESULT_OK return
        // is handled.
        if(requestCode == 0  && resultCode == RESULT_OK) {
            showLoading("查询支付结果");
            // After a 3000 ms delay, a ViewHideRunnable built with this activity runs on the
            // main-thread handler.
            handler.postDelayed(new ViewHideRunnable(this), 3000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay://付款
                // Status 4 (awaiting payment) fetches the detail again and passes it to
                // OrderDetailCallback. Every other status goes through payOrder's availability
                // check.
                if(orderData.getOrderStatus() == 4) {
                    CacheRetrofitClient.getInstance(this).create(ApiService.class).getOrderDetail(orderNumber)
                            .subscribeOn(RxSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OrderDetailCallback(this));
                } else {
                    payOrder();
                }
                break;
            case R.id.tv_cancel://取消
                ConfirmDialog dialog = DialogFactory.create(this, "您确定要取消订单？");
                dialog.confirmText = "确定";
                dialog.cancelText = "取消";
                // The confirm listener gets this activity and code 1, and the cancel button uses a
                // shared handler.
                dialog.confirmListener = new OrderDetailDialogListener(MyOrderDetailActivity.this, 1);
                dialog.cancelListener = DialogActionHandler.ORDER_DETAIL_HANDLER;
                dialog.show();
                break;
            case R.id.tv_refund://退单
                ConfirmDialog dialog2 = DialogFactory.create(MyOrderDetailActivity.this, "您确定要申请退单吗？");
                dialog2.confirmText = "确定";
                dialog2.cancelText = "取消";
                // The refund confirmation's listener gets code 2.
                dialog2.confirmListener = new OrderDetailDialogListener(MyOrderDetailActivity.this, 2);
                dialog2.cancelListener = ActivityDialogHandler.ORDER_DETAIL_HANDLER;
                dialog2.show();
                break;
            case R.id.tv_delete://删除
                ConfirmDialog dialog1 = DialogFactory.create(MyOrderDetailActivity.this, "您确定要删除订单？");
                dialog1.confirmText = "确定";
                dialog1.cancelText = "取消";
                // The delete confirmation's listener gets code 0.
                dialog1.confirmListener = new OrderDetailDialogListener(MyOrderDetailActivity.this, 0);
                dialog1.cancelListener = DialogActionCallback.MY_ORDER_DETAIL;
                dialog1.show();
                break;
            case R.id.rl_picture://交易快照
                // The snapshot list opens only when the order has lessons. The whole DataBean
                // travels as the "data" extra, so it must go through one of the Serializable or
                // Parcelable putExtra overloads.
                if (orderData.getOrderLesson() != null && orderData.getOrderLesson().size() > 0) {
                    Intent intent = new Intent(this, DealPictureListActivity.class);
                    intent.putExtra("data", orderData);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("暂无交易快照");
                }
                break;
            // This listener is set in onCreate, so back works even before the detail has loaded.
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; setContentView attaches the root later.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_myorder_detail, null, false);
        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found.
        int missingId = R.id.img_back;
        // Look up every view of the layout; the first missing one leaves the block and fails below
        bindViews:
        {
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
            if (imgBack == null) {
                break bindViews;
            }
            missingId = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) {
                break bindViews;
            }
            missingId = R.id.rl_picture;
            LinearLayout rlPicture = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_picture);
            if (rlPicture == null) {
                break bindViews;
            }
            missingId = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (tvCancel == null) {
                break bindViews;
            }
            missingId = R.id.tv_create_time;
            TextView tvCreateTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_create_time);
            if (tvCreateTime == null) {
                break bindViews;
            }
            missingId = R.id.tv_create_time_title;
            TextView tvCreateTimeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_create_time_title);
            if (tvCreateTimeTitle == null) {
                break bindViews;
            }
            missingId = R.id.tv_delete;
            TextView tvDelete = (TextView) ViewBindings.findChildViewById(view, R.id.tv_delete);
            if (tvDelete == null) {
                break bindViews;
            }
            missingId = R.id.tv_jy_number;
            TextView tvJyNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tv_jy_number);
            if (tvJyNumber == null) {
                break bindViews;
            }
            missingId = R.id.tv_jy_title;
            TextView tvJyTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_jy_title);
            if (tvJyTitle == null) {
                break bindViews;
            }
            missingId = R.id.tv_order_number;
            TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_number);
            if (tvOrderNumber == null) {
                break bindViews;
            }
            missingId = R.id.tv_order_title;
            TextView tvOrderTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_order_title);
            if (tvOrderTitle == null) {
                break bindViews;
            }
            missingId = R.id.tv_pay;
            TextView tvPay = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay);
            if (tvPay == null) {
                break bindViews;
            }
            missingId = R.id.tv_pay_time;
            TextView tvPayTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_time);
            if (tvPayTime == null) {
                break bindViews;
            }
            missingId = R.id.tv_pay_time_title;
            TextView tvPayTimeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_time_title);
            if (tvPayTimeTitle == null) {
                break bindViews;
            }
            missingId = R.id.tv_price1;
            MoneyTextView tvPrice1 = (MoneyTextView) ViewBindings.findChildViewById(view, R.id.tv_price1);
            if (tvPrice1 == null) {
                break bindViews;
            }
            missingId = R.id.tv_price2;
            MoneyTextView tvPrice2 = (MoneyTextView) ViewBindings.findChildViewById(view, R.id.tv_price2);
            if (tvPrice2 == null) {
                break bindViews;
            }
            missingId = R.id.tv_refund;
            TextView tvRefund = (TextView) ViewBindings.findChildViewById(view, R.id.tv_refund);
            if (tvRefund == null) {
                break bindViews;
            }
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle == null) {
                break bindViews;
            }
            missingId = R.id.tv_title_price1;
            TextView tvTitlePrice1 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_price1);
            if (tvTitlePrice1 == null) {
                break bindViews;
            }
            missingId = R.id.tv_title_price2;
            TextView tvTitlePrice2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_price2);
            if (tvTitlePrice2 == null) {
                break bindViews;
            }
            // The layout's top-level view is expected to be a LinearLayout.
            LinearLayout root = (LinearLayout) view;
            binding = new FragmentCourseBinding(root, imgBack, recyclerView, rlPicture, tvCancel, tvCreateTime,
                    tvCreateTimeTitle, tvDelete, tvJyNumber, tvJyTitle, tvOrderNumber, tvOrderTitle, tvPay,
                    tvPayTime, tvPayTimeTitle, tvPrice1, tvPrice2, tvRefund, tvTitle, tvTitlePrice1,
                    tvTitlePrice2);
            setContentView(root);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
            // This loading indicator is hidden by loadOrderDetail's completion or error callback.
            showLoading("加载中...");
            binding.imgBack.setOnClickListener(this);
            // getStringExtra returns null if the extra is absent.
            orderNumber = getIntent().getStringExtra("orderNumber");
            String ali = getIntent().getStringExtra("tag");
            // A non-empty "tag" extra launches PayActivity with request code 0 first. The detail
            // load below still starts right away.
            if(!StringUtils.isEmpty(ali)) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderNumber", orderNumber);
                startActivityForResult(intent, 0);
            }
            loadOrderDetail(false);
            return;
        }
        // Reached only through a break, when one of the views was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler reference is cleared after the superclass teardown.
        handler = null;
    }
}
