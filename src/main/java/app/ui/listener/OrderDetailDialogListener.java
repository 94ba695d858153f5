/*
 * Serves two roles on the order detail screen. Item clicks on the lesson list open course content
 * with the lesson's order id and lesson id. Confirm clicks in a dialog run an order action on the
 * displayed order, and the type fixed at construction picks which action code goes to
 * activity.handleOrderAction.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import java.util.Objects;

import app.dialog.DialogClickListener;
import me.jingbin.library.ByRecyclerView;

// 订单详情中的对话框确认与课程列表点击
public final class OrderDetailDialogListener implements DialogClickListener, ByRecyclerView.OnItemClickListener {
    /**
     * Dialog kind chosen by the caller; the confirm handler maps it to an action code.
     */
    public final int type;
    public final MyOrderDetailActivity activity;

    // 点击课程，进入课程内容
    @Override
    public void onClick(View view, int position) {

        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, CourseContentActivity.class);
        intent.putExtra("orderId", activity.lessonAdapter.items.get(position).getOrderId());
        intent.putExtra("lessonId", activity.lessonAdapter.items.get(position).getLessonId());
        activity.startActivity(intent);
    }

    @Override
    public void onClick(String edInput, Dialog dialog) {
        // Type 0 sends code 1, type 1 sends code 0, and any other type sends code 2, e.g. type 5
        // runs action 2. The dialog is dismissed before the action starts, and the typed input is
        // ignored.
        switch (type) {
            case 0:
                Objects.requireNonNull(activity);
                dialog.dismiss();
                activity.handleOrderAction(1,
                        String.valueOf(activity.orderData.getOrderId()));
                break;
            case 1:
                Objects.requireNonNull(activity);
                dialog.dismiss();
                activity.handleOrderAction(0,
                        String.valueOf(activity.orderData.getOrderId()));
                break;
            default:
                Objects.requireNonNull(activity);
                dialog.dismiss();
                activity.handleOrderAction(2,
                        String.valueOf(activity.orderData.getOrderId()));
                break;
        }
    }

    public OrderDetailDialogListener(MyOrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
