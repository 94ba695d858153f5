/*
 * Shows a teacher's task list in a recycler that supports pull-to-refresh and load-more, and fills
 * it from the network. onCreate looks up every required view, builds the binding, and wires the
 * adapter and three MyTaskListener instances. It then shows a loading indicator and calls
 * loadTasks(false) for the first page. loadTasks fetches `page` off the main thread and handles
 * the reply on it. A refresh replaces the adapter items and a load-more appends to them.
 * finishRefreshOrLoad then closes a pending load-more, and the indicator is hidden when the
 * request completes.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyTaskResponse;

import app.adapter.MyTaskAdapter;
import app.databinding.FragmentCourseInfoBinding;
import app.ui.listener.MyTaskListener;
import app.network.ApiService;
import app.network.BaseObserver;
import app.network.CacheRetrofitClient;

import java.util.Objects;

import me.jingbin.library.ByRecyclerView;

public class MyTaskActivity extends BaseActivity {

  public static final int DEFAULT_CODE = 0;

  public FragmentCourseInfoBinding binding;

  /**
   * Page number passed to getTeacherTasks; it starts at 1, the first page.
   */
  public int page = 1;

  public MyTaskAdapter adapter;

  /**
   * Field initializers run before onCreate, so the listeners already exist when the recycler is
   * wired. The code 0, 1 or 2 is the only thing that differs between the three MyTaskListener
   * instances.
   */
  public ByRecyclerView.OnItemClickListener itemClickListener = new MyTaskListener(this, DEFAULT_CODE);
  public ByRecyclerView.OnRefreshListener refreshListener = new MyTaskListener(this, DEFAULT_CODE + 1);

  /**
   * Requests up to 10 tasks for the current page. isLoadMore decides whether the results replace
   * or extend the list, and whether a load-more state gets finished.
   */
  public final void loadTasks(final boolean isLoadMore) {
    CacheRetrofitClient.getInstance(MyTaskActivity.this).create(ApiService.class)
        .getTeacherTasks("", 10, page)
        .subscribeOn(RxSchedulers.io)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver() {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onSuccess(Object o) {
            MyTaskResponse response = (MyTaskResponse) o;
            if (response.getCode() == 200) {
              // A 200 reply with no or empty data empties and redraws the list on a refresh. A
              // load-more leaves the existing rows alone, so asking past the last page keeps what
              // is shown.
              if (response.getData() == null || response.getData() == null ||
                  response.getData().size() <= 0) {
                if (!isLoadMore) {
                  adapter.items.clear();
                  adapter.notifyDataSetChanged();
                }
              } else {
                // With data, a refresh clears first so the page replaces the old rows. A load-more
                // skips the clear, so for example 10 shown rows plus 10 received give 20.
                if (!isLoadMore) {
                  adapter.items.clear();
                }
                adapter.addData(response.getData());
              }
              // Reached for every 200 reply, empty or not, so a load-more is marked complete even
              // when it returned nothing.
              finishRefreshOrLoad(MyTaskActivity.this, isLoadMore, DEFAULT_CODE);
            } else {
              // Any other code shows the server message and marks a pending load-more as failed;
              // the list is left as it was.
              app.util.ToastUtil.showMessage(response.getMsg());
              finishRefreshOrLoad(MyTaskActivity.this, isLoadMore, DEFAULT_CODE + 1);
            }
          }

          @Override
          public void onComplete() {
            // Hides the indicator shown in onCreate.
            hideLoading();
          }
        });
  }

  public ByRecyclerView.OnLoadMoreListener loadMoreListener = new MyTaskListener(this,
      DEFAULT_CODE + 2);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(this).inflate(R.layout.activity_mytask_layout, null, false);
    // id of the view currently looked up, reported if it is missing
    int missingId = R.id.img_back;
    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
    if (imgBack != null) {
      missingId = R.id.recyclerView;
      ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
      if (recyclerView != null) {
        missingId = R.id.tv_notice;
        TextView tvNotice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice);
        if (tvNotice != null) {
          missingId = R.id.tv_title;
          TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
          if (tvTitle != null) {
            // Reached only when all four views exist. If any lookup returns null, the nesting
            // falls through to the throw below with missingId naming that view; for example, a
            // missing tv_notice reports that id's resource name.
            binding = new FragmentCourseInfoBinding((LinearLayout) view, imgBack, recyclerView,
                tvNotice, tvTitle);
            setContentView(binding.getRoot());
            app.statusbar.StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
            showLoading("加载中...");
            ((ImageView) binding.imgBack).setOnClickListener(new ViewClickDispatcher(this));
            LinearLayoutManager manager = new LinearLayoutManager(this);
            ((ByRecyclerView) binding.recyclerView).setLayoutManager(manager);
            adapter = new MyTaskAdapter(this);
            ((ByRecyclerView) binding.recyclerView).setAdapter(adapter);
            ((ByRecyclerView) binding.recyclerView).setOnItemClickListener(itemClickListener);
            ((ByRecyclerView) binding.recyclerView).setOnRefreshListener(refreshListener);
            ((ByRecyclerView) binding.recyclerView).setOnLoadMoreListener(loadMoreListener);
            // The first load runs as a refresh, so the adapter starts from a cleared list and no
            // load-more state is touched.
            loadTasks(false);
            return;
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

  // Only for load-more: 0 marks the load as complete, 1 as failed
  public static void finishRefreshOrLoad(MyTaskActivity activity, boolean isLoadMore, int defaultCode) {
    // Throws NullPointerException on a null activity before the binding is read.
    Objects.requireNonNull(activity);
    // Nothing happens when isLoadMore is false. For example, loadTasks(true) receiving code 500
    // passes 1 and calls loadMoreFail, while loadTasks(false) with the same code does nothing
    // here.
    if (isLoadMore) {
      switch (defaultCode) {
        case DEFAULT_CODE:
          ((ByRecyclerView) activity.binding.recyclerView).loadMoreComplete();
          break;
        case DEFAULT_CODE + 1:
          ((ByRecyclerView) activity.binding.recyclerView).loadMoreFail();
          break;
        default:
          break;
      }
    }
  }
}
