/*
 * Handles taps on child views of test list rows, plus pull-to-refresh and load-more, with paging
 * state held in the fragment's pageNumber and read by loadTests. An answer tap opens the answer
 * card for that row. A start or reset tap first shows a confirmation dialog whose confirm action
 * receives the fragment and row position. Refresh sets page 1 and loads with false; load-more
 * increments the page and loads with true.
 */
package app.study;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.AnswerCardActivity;
import com.alvitra.ttcloudapp.fragment.StudyTestFragment;

import app.ui.listener.ActivityDialogHandler;
import v4.DialogConfirmAction;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import me.jingbin.library.ByRecyclerView;

public final class StudyTestListener implements ByRecyclerView.OnItemChildClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {

    public final StudyTestFragment testFragment;

    public StudyTestListener(StudyTestFragment fragment, int i) {
        this.testFragment = fragment;
    }

    // Loads the next page
    @Override
    public void onLoadMore() {
        // pageNumber is raised before the call so that loadTests fetches the following page;
        // unlike the course list's load-more, there is no empty-list check here.
        testFragment.pageNumber++;
        testFragment.loadTests(true);
    }

    // Opens the answer card, or asks for confirmation before starting or restarting a test
    @Override
    public void onItemChildClick(View view, int position) {
        int id = view.getId();
        // Any id other than answer, reset or start falls through both branches and does nothing.
        if (id != R.id.tv_answer) {
            if (id == R.id.tv_reset || id == R.id.tv_start) {
                ConfirmDialog dialog = DialogFactory.create(testFragment.getActivity(),
                        "\u6ce8\u610f\uff1a\u8003\u8bd5\u4e2d\u9014\u4e0d\u5f97\u9000\u51fa\u8003\u8bd5\u9875\u9762\uff0c\u4e00\u65e6\u9000\u51fa\u89c6\u4e3a\u653e\u5f03\u672c\u6b21\u8003\u8bd5\uff0c\u4f5c\u7f3a\u8003\u5904\u7406\uff0c\u8bf7\u8c28\u614e\u64cd\u4f5c\uff01");
                dialog.confirmColor = "#EA551A";
                dialog.confirmText = "\u786e\u5b9a";
                dialog.cancelText = "\u53d6\u6d88";
                // The tapped position goes to the confirm action so it can act on that row once
                // the user confirms; cancel uses a shared handler instead.
                dialog.confirmListener = new DialogConfirmAction(testFragment, position);
                dialog.cancelListener = ActivityDialogHandler.STUDY_TEST_FRAGMENT_HANDLER;
                dialog.show();
            }
        } else {
            Intent intent = new Intent(testFragment.getActivity(), AnswerCardActivity.class);
            // Every extra re-reads the row by position, so position must still be a valid index
            // into adapter.items when the tap arrives.
            intent.putExtra("testRecordId", testFragment.adapter.items.get(position).getTestRecordId());
            intent.putExtra("isViewAnswer", testFragment.adapter.items.get(position).getIsViewAnswer());
            intent.putExtra("isViewGrade", testFragment.adapter.items.get(position).getIsViewGrades());
            intent.putExtra("paperId", testFragment.adapter.items.get(position).getPaperId());
            testFragment.startActivity(intent);
        }
    }

    // Reloads from the first page
    @Override
    public void onRefresh() {
        // Resetting to page 1 before loading with false restarts paging from the top instead of
        // appending.
        testFragment.pageNumber = 1;
        testFragment.loadTests(false);
        ((ByRecyclerView) testFragment.binding.list).setRefreshing(false);
    }
}
