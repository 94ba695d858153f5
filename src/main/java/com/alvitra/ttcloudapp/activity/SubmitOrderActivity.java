/*
 * Order-submission screen: `launch` starts it with a type and a data string, and `onCreate` checks
 * the layout, builds the binding, creates an empty `order` and, when a local user exists, requests
 * the course list for `data` on an IO thread. The result of that request goes to
 * `CourseOrderObserver` on the main thread, along with the activity, the type and the user.
 * Tapping submit copies the remark into `order`, packs its fields into a map and posts it to
 * `takeOrder`, and `OrderPayObserver` handles the reply. `order` is the state shared across these
 * steps. The submit handler reads whatever values `order` holds at the moment of the tap.
 */
package com.alvitra.ttcloudapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.entity.UserEntity;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.OrderRequestBean;
import com.alvitra.ttcloudapp.widght.MoneyTextView;

import app.util.ToastUtil;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.ui.listener.CourseOrderObserver;
import app.ui.listener.OrderPayObserver;

import app.databinding.ActivitySubmitOrderBinding;

import java.util.HashMap;

import me.jingbin.library.ByRecyclerView;

/**
 * 订单页面
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned once in `onCreate` after every required view has been found, so click handlers can
     * use its fields without null checks.
     */
    public ActivitySubmitOrderBinding binding;
    /**
     * Created empty in `onCreate` before the course request is sent. Submit reads its price, sku,
     * user and take-way fields at tap time, so they must be filled before the user taps.
     */
    public OrderRequestBean order;

    /**
     * Both extras are read back in `onCreate`. `data` is passed unchanged to `getOrderCourseList`,
     * and `type` is only forwarded to `CourseOrderObserver`.
     */
    public static void launch(Context context, String type, String data){
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.btn_submit) {
            // The loading indicator is shown before the request is built. This class never hides
            // it.
            showLoading("加载中...");
            // The remark is copied at tap time, so the text sent is whatever is in the edit box
            // right now and not a value saved earlier.
            order.setRemark(binding.editRemark.getText().toString());
            // The map keys are the field names of the request body. `skuList` takes the list from
            // `order.getData()`, and every other key mirrors the getter of the same name.
            HashMap<String, Object> map = new HashMap<>();
            map.put("totalOriginalPrice", order.getTotalOriginalPrice());
            map.put("totalPrice", order.getTotalPrice());
            map.put("skuList", order.getData());
            map.put("remark", order.getRemark());
            map.put("userId", order.getUserId());
            map.put("exceptPrice", order.getExceptPrice());
            map.put("takeWay", order.getTakeWay());
            // Work is subscribed on the IO scheduler and observed on the main thread, so
            // `OrderPayObserver` can update views directly.
            CacheRetrofitClient.getInstance(this).create(ApiService.class)
                    .takeOrder(map)
                    .subscribeOn(RxSchedulers.io)//请求网络 放到子线程
                    .observeOn(AndroidSchedulers.mainThread())//回调主线程
                    .subscribe(new OrderPayObserver(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_submit_order, null, false);
        // 绑定布局中的控件，缺少任一控件时抛出异常
        Button btnSubmit = (Button) ViewBindings.findChildViewById(root, R.id.btn_submit);
        EditText editRemark = (EditText) ViewBindings.findChildViewById(root, R.id.edit_remark);
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
        View lineTop = ViewBindings.findChildViewById(root, R.id.line_top);
        ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_top);
        TextView tvPayTitle1 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pay_title_1);
        TextView tvPayTitle3 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_pay_title_3);
        MoneyTextView tvPayValue1 = (MoneyTextView) ViewBindings.findChildViewById(root, R.id.tv_pay_value_1);
        MoneyTextView tvPayValue3 = (MoneyTextView) ViewBindings.findChildViewById(root, R.id.tv_pay_value_3);
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
        // Android resource ids are never 0, so 0 means no view is missing. The else-if chain
        // records only the first missing view, in the order the views were looked up.
        int missingId = 0;
        if (btnSubmit == null) {
            missingId = R.id.btn_submit;
        } else if (editRemark == null) {
            missingId = R.id.edit_remark;
        } else if (imgBack == null) {
            missingId = R.id.img_back;
        } else if (lineTop == null) {
            missingId = R.id.line_top;
        } else if (recyclerView == null) {
            missingId = R.id.recyclerView;
        } else if (rlTop == null) {
            missingId = R.id.rl_top;
        } else if (tvPayTitle1 == null) {
            missingId = R.id.tv_pay_title_1;
        } else if (tvPayTitle3 == null) {
            missingId = R.id.tv_pay_title_3;
        } else if (tvPayValue1 == null) {
            missingId = R.id.tv_pay_value_1;
        } else if (tvPayValue3 == null) {
            missingId = R.id.tv_pay_value_3;
        } else if (tvTitle == null) {
            missingId = R.id.tv_title;
        }
        if (missingId != 0) {
            // `getResourceName` turns the numeric id into its `package:id/name` form, which makes
            // the exception message readable.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // This cast requires the root of `activity_submit_order` to be a RelativeLayout. Any other
        // root type throws ClassCastException here.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new ActivitySubmitOrderBinding(rootLayout, btnSubmit, editRemark, imgBack, lineTop, recyclerView,
                rlTop, tvPayTitle1, tvPayTitle3, tvPayValue1, tvPayValue3, tvTitle);
        setContentView(rootLayout);
        app.statusbar.StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.theme_red));//设置TitleBar颜色
        // Listeners are registered only after `binding` exists. `onClick` matches on view id, so
        // both views share this one handler.
        binding.imgBack.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        // A fresh order is created each time the activity is created, so nothing carries over from
        // an earlier screen.
        order = new OrderRequestBean();
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String data = intent.getStringExtra("data");
        // greenDAO's `unique()` returns the single stored user, or null when none exists, and
        // throws if more than one row is present.
        UserEntity user = TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
        if (user != null) {
            showLoading("加载中...");
            CacheRetrofitClient.getInstance(this).create(ApiService.class)
                    .getOrderCourseList(data)
                    .subscribeOn(RxSchedulers.io)//请求网络 放到子线程
                    .observeOn(AndroidSchedulers.mainThread())//回调主线程
                    .subscribe(new CourseOrderObserver(this, type, user));
        } else {
            // With no user, no request is sent and no loading indicator is shown. The screen stays
            // empty apart from the toast asking the user to log in.
            ToastUtil.show("请先登录");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
