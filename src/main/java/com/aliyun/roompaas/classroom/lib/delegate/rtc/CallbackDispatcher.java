package com.aliyun.roompaas.classroom.lib.delegate.rtc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alvitra.ttcloudapp.activity.AnswerCardActivity;
import com.alvitra.ttcloudapp.activity.AnswerPaperActivity;
import com.alvitra.ttcloudapp.activity.ChangeFontSizeActivity;
import com.alvitra.ttcloudapp.activity.MyTaskStudentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;
import com.alvitra.ttcloudapp.bean.CourseScreenResponse;
import com.alvitra.ttcloudapp.fragment.HomeFragment;
import com.alvitra.ttcloudapp.fragment.StudyFragment;
import com.alvitra.ttcloudapp.widght.FontSizeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseBindingAdapter;
import app.course.callback.CourseTaskInfoObserver;
import app.dialog.DialogClickListener;
import app.study.CourseScreenObserver;
import me.jingbin.library.ByRecyclerView;

/**
 * One callback type for several screens. Each constructor fixes an action code, and the callback
 * casts target back to the type that code implies: 0 tab titles from a list, 1 study tabs,
 * 2 task message confirm, 3 course-page label click, 4 answer-card click, 5 course-list label
 * click, 6 student list refresh, 7 font size change, 8 home refresh.
 */
public final class CallbackDispatcher implements TabLayoutMediator.TabConfigurationStrategy,
        DialogClickListener, ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener,
        FontSizeView.OnChangeCallbackListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    public final int action;
    public final Object target;

    public CallbackDispatcher(ArrayList<String> tabTitles) {
        action = 0;// tab title
        this.target = tabTitles;
    }

    public CallbackDispatcher(StudyFragment target) {
        action = 1;// tab title
        this.target = target;
    }

    public CallbackDispatcher(CourseTaskInfoObserver target) {
        action = 2;// close the task
        this.target = target;
    }

    public CallbackDispatcher(CourseScreenObserver target) {
        action = 3;// check a label
        this.target = target;
    }

    public CallbackDispatcher(AnswerCardActivity target) {
        action = 4;// open the question
        this.target = target;
    }

    public CallbackDispatcher(CourseListActivity target) {
        action = 5;// check a label
        this.target = target;
    }

    public CallbackDispatcher(MyTaskStudentActivity target) {
        action = 6;// reload
        this.target = target;
    }

    public CallbackDispatcher(ChangeFontSizeActivity target) {
        action = 7;// font size
        this.target = target;
    }

    public CallbackDispatcher(HomeFragment target) {
        action = 8;// reload
        this.target = target;
    }

    // TabConfigurationStrategy: the tab at position gets the title at the same index
    @Override
    @SuppressWarnings("unchecked")
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (action == 0) {
            tab.setText(((List<String>) target).get(position));
        } else {
            tab.setText(((StudyFragment) target).tabTitles[position]);
        }
    }

    // DialogClickListener: the task cannot be shown, so its screen is closed with the dialog
    @Override
    public void onClick(String text, Dialog dialog) {
        dialog.dismiss();
        ((CourseTaskInfoObserver) target).activity.finish();
    }

    // ByRecyclerView.OnItemClickListener
    @Override
    public void onClick(View v, int position) {
        switch (action) {
            case 3: {
                // A label is checked or unchecked; the filter applies when the drawer is confirmed.
                CourseScreenObserver observer = (CourseScreenObserver) target;
                toggle(observer.fragment.screenItems, observer.fragment.screenAdapter, position);
                break;
            }
            case 5: {
                CourseListActivity activity = (CourseListActivity) target;
                toggle(activity.screenData, activity.screenAdapter, position);
                break;
            }
            default: {
                // The paper opens at the tapped question.
                AnswerCardActivity activity = (AnswerCardActivity) target;
                Intent intent = new Intent(activity, AnswerPaperActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("data", activity.question);
                intent.putExtra("isViewAnswer", activity.isViewAnswer);
                intent.putExtra("pagerName", activity.pagerName);
                intent.putExtra("isViewGrade", activity.isViewGrade);
                activity.startActivity(intent);
                break;
            }
        }
    }

    private static void toggle(List<CourseScreenResponse.DataBean> labels, BaseBindingAdapter adapter, int position) {
        CourseScreenResponse.DataBean label = labels.get(position);
        label.setIfChecked(!label.isIfChecked());
        adapter.notifyItemChanged(position);
    }

    // ByRecyclerView.OnRefreshListener
    @Override
    public void onRefresh() {
        ((MyTaskStudentActivity) target).loadUsers();
    }

    // FontSizeView.OnChangeCallbackListener: the chosen step becomes the pending scale and label,
    // saved when the screen is left; moving back to the stored step counts as no change.
    @Override
    public void onChangeListener(int position) {
        ChangeFontSizeActivity activity = (ChangeFontSizeActivity) target;
        activity.fontScale2 = 0.75f + 0.125f * position;
        activity.currentLabel = activity.fontSizeLabels[position];
        activity.isChanged = position != activity.selectedPosition;
    }

    // SmartRefreshLayout OnRefreshListener
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((HomeFragment) target).loadHomeData();
    }
}
