/*
 * Lists the students of one task in a refreshable recycler under two tabs; the task comes from the
 * "taskId" intent extra. onCreate resolves the required views and builds the binding. It adds the
 * tab titles in array order with a StudentTabListener and wires the adapter plus item-click and
 * refresh listeners. It then shows a loading indicator, reads taskId and calls loadUsers.
 * loadUsers fetches learning progress for that id off the main thread and, back on it, replaces
 * the adapter items with the returned users. The indicator is hidden on both error and completion.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.roompaas.classroom.lib.delegate.rtc.CallbackDispatcher;
import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.google.android.material.tabs.TabLayout;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.MyTaskStudentResponse;

import app.adapter.MyTaskStudentAdapter;
import app.databinding.AllMenuBinding;
import app.ui.listener.DialogActionHandler;
import app.ui.listener.StudentTabListener;
import app.network.ApiService;
import app.network.CacheRetrofitClient;

import java.util.List;

import me.jingbin.library.ByRecyclerView;

public class MyTaskStudentActivity extends BaseActivity {

  public static final int DEFAULT_CODE = 0;

  public AllMenuBinding binding;

  /**
   * Tabs are added in this order, so index 0 is the first title.
   */
  public final String[] tabTitles = {"已报名", "已学习"};

  public MyTaskStudentAdapter adapter;

  /**
   * Item clicks go to a shared static handler rather than to a per-activity instance. Refresh goes
   * to a CallbackDispatcher bound to this activity, and no load-more listener is set.
   */
  public ByRecyclerView.OnItemClickListener itemClickListener = DialogActionHandler.ATTR_HANDLER;
  public ByRecyclerView.OnRefreshListener refreshListener = new CallbackDispatcher(this);

  /**
   * Set from the intent in onCreate just before loadUsers; it is -1 when the extra is absent.
   */
  public int taskId;

  /**
   * Holds the last non-empty user list received; a reply without users leaves it as it was.
   */
  public List<MyTaskStudentResponse.DataBean.UsersBean> users;

  /**
   * The id is sent as a decimal string built by concatenation. For example, taskId 42 becomes "42"
   * and a missing extra becomes "-1".
   */
  public final void loadUsers() {
    CacheRetrofitClient.getInstance(MyTaskStudentActivity.this).create(ApiService.class)
        .getLearningProcess("" + taskId)
        .subscribeOn(RxSchedulers.io)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(Object o) {
            MyTaskStudentResponse myTaskStudentResponse = (MyTaskStudentResponse) o;
            if (myTaskStudentResponse.getCode() == 200) {
              // Only a non-empty user list changes the adapter. A 200 reply with no data or no
              // users leaves the rows already shown, so an earlier list stays visible.
              if (myTaskStudentResponse.getData() != null &&
                  myTaskStudentResponse.getData().getUsers() != null &&
                  myTaskStudentResponse.getData().getUsers().size() > 0) {
                users = myTaskStudentResponse.getData().getUsers();
                // Clear then add, so each successful reply replaces the list instead of extending
                // it.
                adapter.items.clear();
                adapter.addData(users);
              }
            } else {
              // A non-200 code only shows the server message; the list and users stay unchanged.
              app.util.ToastUtil.showMessage(myTaskStudentResponse.getMsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            // In RxJava an error ends the stream without onComplete, so the indicator has to be
            // hidden here as well.
            hideLoading();
            app.util.ToastUtil.showError("网络错误，请重试");
          }

          @Override
          public void onComplete() {
            hideLoading();
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(this).inflate(R.layout.activity_mytask_student, null, false);
    // id of the view currently looked up, reported if it is missing
    int missingId = R.id.img_back;
    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
    if (imgBack != null) {
      missingId = R.id.recyclerView;
      ByRecyclerView recyclerView = (ByRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
      if (recyclerView != null) {
        missingId = R.id.tab_order;
        TabLayout tabOrder = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_order);
        if (tabOrder != null) {
          missingId = R.id.tv_notice;
          TextView tvNotice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_notice);
          if (tvNotice != null) {
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle != null) {
              // Built only when all five views are found. Otherwise the throw below reports the
              // first missing one through missingId.
              binding = new AllMenuBinding((LinearLayout) view, imgBack, recyclerView, tabOrder,
                  tvNotice, tvTitle);
              setContentView(binding.getRoot());
              app.statusbar.StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
              showLoading("加载中...");
              for (String tabtitle : tabTitles) {
                ((TabLayout) binding.tabOrder)
                    .addTab(((TabLayout) binding.tabOrder).newTab().setText(tabtitle));
              }
              ((TabLayout) binding.tabOrder).addOnTabSelectedListener(new StudentTabListener(this));
              binding.imgBack.setOnClickListener(new ViewClickDispatcher(this));
              LinearLayoutManager manager = new LinearLayoutManager(this);
              ((ByRecyclerView) binding.recyclerView).setLayoutManager(manager);
              adapter = new MyTaskStudentAdapter(this);
              ((ByRecyclerView) binding.recyclerView).setAdapter(adapter);
              ((ByRecyclerView) binding.recyclerView).setOnItemClickListener(itemClickListener);
              ((ByRecyclerView) binding.recyclerView).setOnRefreshListener(refreshListener);
              // Must run before loadUsers, which reads taskId when it builds the request.
              taskId = getIntent().getIntExtra("taskId", -1);
              loadUsers();
              return;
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
}
