/*
 * Handles the order list: pull-to-refresh, paging, opening order details, and the cancel, delete,
 * refund and pay buttons on each item. Paging state lives in activity.pageNo, and loading goes
 * through activity.loadOrders. Cancel, delete and refund ask for confirmation first and hand the
 * confirmed action to an OrderActionListener that carries the item position and an action code.
 * Pay goes straight to activity.payOrder, except for status 4, where the order detail is fetched
 * again first through OrderDetailObserver.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.MyOrderActivity;
import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import me.jingbin.library.ByRecyclerView;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
/**
 * 订单列表事件监听封装
 */
public final class MyOrderItemListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnItemChildClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {
    /**
     * Owner of the list adapter, the paging fields and the binding.
     */
    public final MyOrderActivity activity;

    // 下拉刷新
    @Override
    public void onRefresh() {
        // The page resets to 1 before reloading. False is passed here, while onLoadMore passes
        // true.
        activity.pageNo = 1;
        activity.loadOrders(false);
        ((ByRecyclerView) activity.binding.fontSizeView).setRefreshing(false);
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Incremented before loading, so the request asks for the next page; e.g. after pages 1
        // and 2 are shown, this loads page 3.
        activity.pageNo++;
        activity.loadOrders(true);
    }

    // 点击, 订单详情
    @Override
    public void onClick(View view, int position) {
        // Passes the order number and current status to the detail screen.
        Intent intent = new Intent(activity, MyOrderDetailActivity.class);
        intent.putExtra("orderNumber", activity.adapter.items.get(position).getOrderNumber());
        intent.putExtra("state", activity.adapter.items.get(position).getOrderStatus());
        activity.startActivity(intent);
    }

    // 列表中的各种子View点击, 按钮事件
    @Override
    public void onItemChildClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_cancel:  // 取消订单
                // Action codes follow the button: 0 cancel, 1 delete, 2 refund.
                OrderActionListener cancelListener = new OrderActionListener(activity, position, 0);
                ConfirmDialog cancelDialog = DialogFactory.create(activity, "您确定要取消订单？");
                cancelDialog.confirmText = "确定";
                cancelDialog.cancelText = "取消";
                cancelDialog.confirmListener = cancelListener;
                // Each dialog gets a different shared static object as its cancel handler.
                cancelDialog.cancelListener = DialogActionCallback.MY_ORDER;
                cancelDialog.show();
                break;

            case R.id.tv_delete:  // 删除订单
                OrderActionListener deleteListener = new OrderActionListener(activity, position, 1);
                ConfirmDialog deleteDialog = DialogFactory.create(activity, "您确定要删除订单？");
                deleteDialog.confirmText = "确定";
                deleteDialog.cancelText = "取消";
                deleteDialog.confirmListener = deleteListener;
                deleteDialog.cancelListener = DialogActionHandler.ORDER_HANDLER;
                deleteDialog.show();
                break;

            case R.id.tv_refund:  // 申请退单
                OrderActionListener refundListener = new OrderActionListener(activity, position, 2);
                ConfirmDialog refundDialog = DialogFactory.create(activity, "您确定要申请退单？");
                refundDialog.confirmText = "确定";
                refundDialog.cancelText = "取消";
                refundDialog.confirmListener = refundListener;
                refundDialog.cancelListener = ActivityDialogHandler.ORDER_HANDLER;
                refundDialog.show();
                break;

            case R.id.tv_pay: // 立即支付
                // OrderDetailObserver marks this row closed if the server now reports status 8;
                // otherwise it calls payOrder with the same arguments as the else branch.
                if (activity.adapter.items.get(position).getOrderStatus() == 4) {
                    // 先拉取订单详情校验状态，再决定是否支付
                    CacheRetrofitClient.getInstance(activity)
                            .create(ApiService.class)
                            .getOrderDetail(activity.adapter.items.get(position).getOrderNumber())
                            .subscribeOn(RxSchedulers.io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OrderDetailObserver(activity, position));
                } else {
                    // The numeric order id becomes a string through the + "" concatenation.
                    activity.payOrder(activity.adapter.items.get(position).getOrderId() + "",
                            activity.adapter.items.get(position).getOrderNumber());
                }
                break;
        }
    }

    public MyOrderItemListener(MyOrderActivity activity, int type) {
        this.activity = activity;
    }

}
