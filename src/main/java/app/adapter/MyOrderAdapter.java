/*
 * Fills one row of an order list from an order record. The row shows the order number, a status
 * label, an amount caption and value, and a nested list of the order's lessons. The status code
 * picks the label, the amount caption and which of the four action views (delete, cancel, pay,
 * refund) are visible. Lesson rows are drawn by MyOrderCourseAdapter. Taps on a lesson go to an
 * ItemClickDispatcher built from this adapter and the current record.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;

import app.course.callback.ItemClickDispatcher;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyOrderResponse;

import me.jingbin.library.ByRecyclerView;

public class MyOrderAdapter extends BaseBindingAdapter<MyOrderResponse.DataBean.RecordsBean, BaseViewHolder<MyOrderResponse.DataBean.RecordsBean>> {
    /**
     * Kept for the nested lesson adapter and its layout manager, which are both created again
     * during each bind.
     */
    public Context context;

    public MyOrderAdapter(Context context) {
        super(R.layout.item_myorder_layout);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // The item must be an order record; any other type throws ClassCastException here.
        MyOrderResponse.DataBean.RecordsBean mData = (MyOrderResponse.DataBean.RecordsBean) item;

        // 订单编号
        holder.setText(R.id.tv_order, "订单号：" + mData.getOrderNumber());

        // 订单状态
        switch (mData.getOrderStatus()) {
            // Every branch sets all four action views and the amount caption because rows are
            // recycled: a view left out would keep the state of whatever order the holder showed
            // before.
            case 0:// 已退单
                holder.setText(R.id.tv_status, "已退单");
                holder.setVisible(R.id.tv_delete, true);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "实付金额");
                break;
            case 1:// 已完成
                holder.setText(R.id.tv_status, "已完成");
                holder.setVisible(R.id.tv_delete, true);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "实付金额");
                break;
            // Code 2 is the one listed status that hides all four actions, delete included.
            case 2:// 申请退单
                holder.setText(R.id.tv_status, "申请退单");
                holder.setVisible(R.id.tv_delete, false);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "实付金额");
                break;
            case 3:// 待评价
                holder.setText(R.id.tv_status, "待评价");
                holder.setVisible(R.id.tv_delete, true);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "实付金额");
                break;
            // Code 4 is the only case that shows cancel and pay. The caption is 应付金额 for codes 4,
            // 5, 8 and unknown codes, and 实付金额 for codes 0, 1, 2, 3 and 6.
            case 4:// 待付款
                holder.setText(R.id.tv_status, "待付款");
                holder.setVisible(R.id.tv_delete, false);
                holder.setVisible(R.id.tv_cancel, true);
                holder.setVisible(R.id.tv_pay, true);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "应付金额");
                break;
            case 5:// 已取消
                holder.setText(R.id.tv_status, "已取消");
                holder.setVisible(R.id.tv_delete, true);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "应付金额");
                break;
            case 6:// 退单驳回
                holder.setText(R.id.tv_status, "退单驳回");
                holder.setVisible(R.id.tv_delete, true);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "实付金额");
                break;
            case 8:// 已关闭
                holder.setText(R.id.tv_status, "已关闭");
                holder.setVisible(R.id.tv_delete, true);
                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "应付金额");
                break;
            // Codes not listed, such as 7, clear the label to an empty string so no stale status
            // text remains, and still show delete.
            default:
                holder.setText(R.id.tv_status, "");
                holder.setVisible(R.id.tv_delete, true);

                holder.setVisible(R.id.tv_cancel, false);
                holder.setVisible(R.id.tv_pay, false);
                holder.setVisible(R.id.tv_refund, false);
                holder.setText(R.id.tv_money_title, "应付金额");
                break;
        }

        // 课程列表
        ByRecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
        // A fresh lesson adapter and layout manager are built on every bind, so the nested list
        // never shares an adapter with another order's row.
        BaseBindingAdapter<MyOrderResponse.DataBean.RecordsBean.OrderLessonBean, BaseViewHolder<MyOrderResponse.DataBean.RecordsBean.OrderLessonBean>> courseAdapter = new MyOrderCourseAdapter(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(courseAdapter);

        // With a null or empty lesson list, both setData and the item click listener are skipped.
        // The null test must come first so size() is never called on null.
        if (mData.getOrderLesson() != null && mData.getOrderLesson().size() > 0) {
            courseAdapter.setData(mData.getOrderLesson());
            // The dispatcher is handed this adapter and the record, so a lesson tap can be tied
            // back to its order.
            recyclerView.setOnItemClickListener(new ItemClickDispatcher(this, mData));
        }


        // 订单金额
        holder.setText(R.id.tv_money, "￥" + mData.getOrderAmount());

        // 设置点击事件
        holder.addOnClickListener(R.id.tv_cancel);
        holder.addOnClickListener(R.id.tv_delete);
        holder.addOnClickListener(R.id.tv_pay);
        holder.addOnClickListener(R.id.tv_refund);
    }

}
