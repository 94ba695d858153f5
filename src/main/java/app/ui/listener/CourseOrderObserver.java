/*
 * Builds the order for SubmitOrderActivity from the course-list reply. For each course it creates
 * an order line with prices converted from decimal strings to integer cents, and it sums the
 * original and payable totals. It stores those totals on activity.order, fills the course
 * RecyclerView and shows both totals to two decimals. A reply is used only when its code is 200
 * and its data list is non-empty; any other reply toasts its message and leaves the order
 * untouched.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvitra.ttcloudapp.activity.SubmitOrderActivity;
import com.alvitra.ttcloudapp.bean.OrderCourseListRes;
import com.alvitra.ttcloudapp.bean.OrderRequestBean;
import com.alvitra.ttcloudapp.widght.MoneyTextView;
import app.entity.UserEntity;
import app.network.BaseObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.ToastUtil;
import app.adapter.OrderCourseListAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CourseOrderObserver extends BaseObserver {
    public final SubmitOrderActivity activity;
    /**
     * Delivery method, copied onto the order as given.
     */
    public final String takeWay;
    public final UserEntity user;

    public CourseOrderObserver(SubmitOrderActivity activity, String takeWay, UserEntity user) {
        this.activity = activity;
        this.takeWay = takeWay;
        this.user = user;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onResponse(Object obj) {
        OrderCourseListRes response = (OrderCourseListRes) obj;
        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
            activity.order.setTakeWay(takeWay);
            activity.order.setUserId(user.user_id);
            ArrayList<OrderRequestBean.DataBean> orderList = new ArrayList<>();
            OrderRequestBean.DataBean bean;
            // BigDecimal keeps the sums exact; conversion to cents happens only when values are
            // stored.
            BigDecimal totalOriginalPrice = new BigDecimal("0");
            BigDecimal totalPrice = new BigDecimal("0");
            for (OrderCourseListRes.DataBean dataBean : response.getData()) {
                bean = new OrderRequestBean.DataBean();
                bean.setLessonId(String.valueOf(dataBean.getLessonId()));
                // Multiplying by 100 and calling intValue() keeps whole cents, e.g. "19.90"
                // becomes 1990; a lesson price of "-1" is stored as -100.
                bean.setVipPrice(new BigDecimal(dataBean.getLessonPrice()).multiply(new BigDecimal(100)).intValue());
                bean.setPrice(new BigDecimal(dataBean.getLessonOriginPrice()).multiply(new BigDecimal(100)).intValue());
                orderList.add(bean);
                totalOriginalPrice = totalOriginalPrice.add(new BigDecimal(dataBean.getLessonOriginPrice()));
                // For a lesson price of "-1" the original price is added instead, e.g. courses
                // ("-1", 30) and ("15", 20) give totalPrice 45 and totalOriginalPrice 50.
                if ("-1".equals(dataBean.getLessonPrice())) {
                    totalPrice = totalPrice.add(new BigDecimal(dataBean.getLessonOriginPrice()));
                } else {
                    totalPrice = totalPrice.add(new BigDecimal(dataBean.getLessonPrice()));
                }
            }
            activity.order.setTotalOriginalPrice(totalOriginalPrice.multiply(new BigDecimal(100)).intValue());
            activity.order.setTotalPrice(totalPrice.multiply(new BigDecimal(100)).intValue());
            // exceptPrice starts equal to totalPrice, both in cents.
            activity.order.setExceptPrice(totalPrice.multiply(new BigDecimal(100)).intValue());
            activity.order.setData(orderList);
            // The adapter receives the raw reply list, not the order lines built above.
            OrderCourseListAdapter adapter = new OrderCourseListAdapter(activity, response.getData());
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            activity.binding.rvCourse.setLayoutManager(manager);
            activity.binding.rvCourse.setAdapter(adapter);
            ((MoneyTextView) activity.binding.tvOriginalPrice).setText("¥" + new DecimalFormat("0.00").format(totalOriginalPrice.doubleValue()));
            ((MoneyTextView) activity.binding.tvTotalPrice).setText("¥" + new DecimalFormat("0.00").format(totalPrice.doubleValue()));
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onComplete() {
        // Hides the loading indicator once the request stream completes.
        activity.hideLoading();
    }

}
