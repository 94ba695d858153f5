/*
 * Shows the user's tests in two lists chosen by two text tabs, with pull-to-refresh, load-more and
 * an empty-state panel. onCreate resolves every required view and builds the binding. It makes
 * this activity the click handler for back and both tabs, and wires the adapter and three
 * MyTestListListener instances. It then simulates a tap on the test-task tab to load the first
 * list and subscribes to the "refresh_test_list" event. onClick swaps the tab styling, flips
 * tabIndex between 0 and 1, resets page to 1 and calls loadTests(false). loadTests fetches 10
 * records and replaces or appends adapter items. It then finishes any load-more and, on
 * completion, toggles the empty panel.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyTestResponse;

import app.adapter.MyTestAdapter;
import app.databinding.ActivityMytestLayoutBinding;
import app.ui.listener.EventObserver;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import v4.MyTestListListener;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;

import java.util.Objects;

import me.jingbin.library.ByRecyclerView;

public class MyTestActivity extends BaseActivity implements View.OnClickListener {

  public static final int DEFAULT_CODE = 0;

  public ActivityMytestLayoutBinding binding;

  /**
   * Tab selector sent to getMyTests and copied to adapter.lockMode. It is 0 after the test-task
   * tab is chosen and 1 after the record tab. It starts at 1 so that the performClick in onCreate
   * passes onClick's guard and triggers the first load.
   */
  public int tabIndex = 1;

  /**
   * Reset to 1 whenever a tab is chosen, so the new list starts from its first page.
   */
  public int page = 1;

  public MyTestAdapter adapter;

  /**
   * Only a refresh shows the loading indicator; a load-more shows none, and onComplete mirrors
   * this.
   */
  public final void loadTests(final boolean isLoadMore) {
    if (!isLoadMore) {
      showLoading("加载中...");
    }
    // The arguments are the tab, the page, then a page size of 10.
    CacheRetrofitClient.getInstance(this).create(ApiService.class).getMyTests(tabIndex, page, 10)
        .subscribeOn(RxSchedulers.io)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver() {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onSuccess(Object o) {
            MyTestResponse response = (MyTestResponse) o;
            if (response.getCode() == 200) {
              // Set on every 200 reply, even an empty one, so lockMode matches the tab of the last
              // successful request.
              adapter.lockMode = tabIndex;
              // On an empty reply a refresh clears and redraws the list, while a load-more keeps
              // the rows already shown.
              if (response.getData() == null || response.getData().getRecords() == null ||
                  response.getData().getRecords().size() <= 0) {
                if (!isLoadMore) {
                  adapter.items.clear();
                  adapter.notifyDataSetChanged();
                }
              } else {
                // A refresh replaces the rows and a load-more appends to them; for example, 10
                // shown plus 7 received give 17.
                if (!isLoadMore) {
                  adapter.items.clear();
                }
                adapter.addData(response.getData().getRecords());
              }
              // Code 0 completes a pending load-more and code 1 marks it failed; with isLoadMore
              // false neither call does anything.
              finishRefreshOrLoad(MyTestActivity.this, isLoadMore, DEFAULT_CODE);
            } else {
              app.util.ToastUtil.showMessage(response.getMsg());
              finishRefreshOrLoad(MyTestActivity.this, isLoadMore, DEFAULT_CODE + 1);
            }
          }

          @Override
          public void onComplete() {
            if (!isLoadMore) {
              hideLoading();
            }
            // The empty panel is visible exactly when the adapter holds no rows after the request.
            // For example, switching to a tab whose first page is empty clears the list and shows
            // the panel.
            if (adapter.items.size() > 0) {
              binding.rlNoContent.setVisibility(View.GONE);
            } else {
              binding.rlNoContent.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  public ByRecyclerView.OnItemChildClickListener itemChildClickListener = new MyTestListListener(this,
      DEFAULT_CODE);
  public ByRecyclerView.OnRefreshListener refreshListener = new MyTestListListener(this, DEFAULT_CODE + 1);
  public ByRecyclerView.OnLoadMoreListener loadMoreListener = new MyTestListListener(this,
      DEFAULT_CODE + 2);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(this).inflate(R.layout.activity_mytest_layout, null, false);
    // id of the view currently looked up, reported if it is missing
    int missingId = R.id.img_back;
    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
    if (imgBack != null) {
      missingId = R.id.iv_no_contant;
      ImageView ivNoContant = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_no_contant);
      if (ivNoContant != null) {
        missingId = R.id.recyclerView;
        ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
          missingId = R.id.rl_no_content;
          RelativeLayout rlNoContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_no_content);
          if (rlNoContent != null) {
            missingId = R.id.tv_no_test;
            TextView tvNoTest = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_test);
            if (tvNoTest != null) {
              missingId = R.id.tv_test_record;
              TextView tvTestRecord = (TextView) ViewBindings.findChildViewById(view, R.id.tv_test_record);
              if (tvTestRecord != null) {
                missingId = R.id.tv_test_task;
                TextView tvTestTask = (TextView) ViewBindings.findChildViewById(view, R.id.tv_test_task);
                if (tvTestTask != null) {
                  // Built only when all seven views are found; otherwise the throw below reports
                  // the first missing one. The last argument, 1, becomes binding.variant.
                  binding = new ActivityMytestLayoutBinding((LinearLayout) view, imgBack,
                      ivNoContant, recyclerView, rlNoContent, tvNoTest, tvTestRecord, tvTestTask, 1);
                  LinearLayout root;
                  // Both branches pick rootView, so the content is the inflated root whichever
                  // variant is stored.
                  switch (binding.variant) {
                    case 0:
                      root = binding.rootView;
                      break;
                    default:
                      root = binding.rootView;
                      break;
                  }
                  setContentView(root);
                  app.statusbar.StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                  binding.imgBack.setOnClickListener(this);
                  binding.tvTestTask.setOnClickListener(this);
                  binding.tvTestRecord.setOnClickListener(this);
                  LinearLayoutManager manager = new LinearLayoutManager(this);
                  binding.recyclerView.setLayoutManager(manager);
                  adapter = new MyTestAdapter(this);
                  binding.recyclerView.setAdapter(adapter);
                  binding.recyclerView.setOnItemChildClickListener(itemChildClickListener);
                  binding.recyclerView.setOnRefreshListener(refreshListener);
                  binding.recyclerView.setOnLoadMoreListener(loadMoreListener);
                  // performClick runs onClick at once. Since tabIndex is 1, the task tab is
                  // highlighted, tabIndex becomes 0, page becomes 1, and loadTests(false) makes
                  // the first request.
                  binding.tvTestTask.performClick();
                  // The subscription is tied to this activity's lifecycle, so EventObserver
                  // receives events under this key only for as long as the activity's lifecycle
                  // allows.
                  LiveEventBus.get("refresh_test_list", String.class).observe(this, new EventObserver(this));
                  return;
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
    // Each tab case acts only when the other tab is current, so tapping the already selected tab
    // sends no request.
    switch (v.getId()) {
      case R.id.tv_test_task:
        if (tabIndex == 1) {
          // The selected tab gets the qb_px_17 size, theme red and fake bold. The other tab
          // reverts to qb_px_14, black and normal weight.
          binding.tvTestTask.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              getResources().getDimension(R.dimen.qb_px_17));
          binding.tvTestTask.setTextColor(getResources().getColor(R.color.theme_red));
          binding.tvTestTask.getPaint().setFakeBoldText(true);
          binding.tvTestRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              getResources().getDimension(R.dimen.qb_px_14));
          binding.tvTestRecord.setTextColor(getResources().getColor(R.color.black));
          binding.tvTestRecord.getPaint().setFakeBoldText(false);
          // The test-task tab maps to index 0 in the request.
          tabIndex = 0;
          page = 1;
          loadTests(false);
        }
        break;
      case R.id.tv_test_record:
        if (tabIndex == 0) {
          binding.tvTestRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              getResources().getDimension(R.dimen.qb_px_17));
          binding.tvTestRecord.setTextColor(getResources().getColor(R.color.theme_red));
          binding.tvTestRecord.getPaint().setFakeBoldText(true);
          binding.tvTestTask.setTextSize(TypedValue.COMPLEX_UNIT_PX,
              getResources().getDimension(R.dimen.qb_px_14));
          binding.tvTestTask.setTextColor(getResources().getColor(R.color.black));
          binding.tvTestTask.getPaint().setFakeBoldText(false);
          // The record tab maps to index 1 in the request.
          tabIndex = 1;
          page = 1;
          loadTests(false);
        }
        break;
      case R.id.img_back:
        finish();
        break;
      default:
        break;
    }
  }

  // Only for load-more: 0 marks the load as complete, 1 as failed
  public static void finishRefreshOrLoad(MyTestActivity activity, boolean isLoadMore, int defaultCode) {
    // Throws NullPointerException on a null activity before the binding is read.
    Objects.requireNonNull(activity);
    if (isLoadMore) {
      switch (defaultCode) {
        case DEFAULT_CODE:
          activity.binding.recyclerView.loadMoreComplete();
          break;
        case DEFAULT_CODE + 1:
          activity.binding.recyclerView.loadMoreFail();
          break;
        default:
          break;
      }
    }
  }
}
