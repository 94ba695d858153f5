/*
 * Lists the lessons of one order. onCreate checks that three required views exist, builds the
 * binding and fills a vertical list using the order passed as the "data" serializable extra. Taps
 * on an item and taps on a child view inside an item go to two DealPictureListListener instances,
 * each created with this activity and a second argument of 0 or 1.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OrderLessonAdapter;
import app.databinding.RecyclerImageBinding;
import app.ui.listener.DealPictureListListener;
import androidx.viewbinding.ViewBindings;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;

import me.jingbin.library.ByRecyclerView;

import app.statusbar.StatusBarUtils;

public class DealPictureListActivity extends BaseActivity {
    public RecyclerImageBinding binding;
    public OrderLessonAdapter orderLessonAdapter;
    public MyOrderDetailResponse.DataBean order;

    /**
     * Both listeners are created when the activity object is constructed, before onCreate runs.
     * They are attached to the list only after the adapter is set.
     */
    public ByRecyclerView.OnItemClickListener itemClickListener = new DealPictureListListener(this, 0);

    public ByRecyclerView.OnItemChildClickListener itemChildClickListener = new DealPictureListListener(this, 1);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_deal_picture_list, null, false);
        // This is the same missing-view chain as the other screens: missingId names the view whose
        // lookup is about to run, so a null result is reported by its resource name.
        int missingId = R.id.img_back;
        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.recyclerView;
            ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    binding = new RecyclerImageBinding((LinearLayout) view, imgBack, recyclerView, tvTitle, 0);
                    setContentView(binding.root);
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                    // binding.icon gets a ViewClickDispatcher built from this activity, since this
                    // class has no onClick of its own.
                    binding.icon.setOnClickListener(new ViewClickDispatcher(this));

                    // The order must arrive as a MyOrderDetailResponse.DataBean under the "data"
                    // key. Its getOrderLesson list is what seeds the adapter below.
                    this.order = (MyOrderDetailResponse.DataBean) getIntent().getSerializableExtra("data");

                    // A default LinearLayoutManager stacks the rows vertically, one lesson per
                    // row.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    binding.list.setLayoutManager(linearLayoutManager);
                    orderLessonAdapter = new OrderLessonAdapter(this, order.getOrderLesson());
                    binding.list.setAdapter(orderLessonAdapter);
                    // Whole-row clicks and clicks on child views inside a row use separate
                    // listeners.
                    binding.list.setOnItemClickListener(itemClickListener);
                    binding.list.setOnItemChildClickListener(itemChildClickListener);
                    return;
                }
            }
        }
        //缺少控件时抛出异常
        String resourceName = view.getResources().getResourceName(missingId);
        // The error names the first view in the chain that was not found, for example recyclerView
        // when img_back exists but the list does not.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
