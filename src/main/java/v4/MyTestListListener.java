/*
 * Drives the test list on MyTestActivity: paging, pull-to-refresh and the buttons on each row.
 * Load more increments page and calls loadTests(true). Refresh resets page to 1 and calls
 * loadTests(false). The answer button opens AnswerCardActivity for the tapped row. Start and reset
 * both show a warning dialog about leaving the exam, and its confirm action is a kind-0
 * DialogConfirmAction for the same index.
 */
package v4;

import android.content.Intent;
import android.view.View;

import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.ui.listener.ActivityDialogHandler;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.AnswerCardActivity;
import com.alvitra.ttcloudapp.activity.MyTestActivity;

import java.util.Objects;

import me.jingbin.library.ByRecyclerView;

public final class MyTestListListener implements ByRecyclerView.OnLoadMoreListener, ByRecyclerView.OnItemChildClickListener, ByRecyclerView.OnRefreshListener {
    public final MyTestActivity activity;

    @Override
    public void onLoadMore() {
        MyTestActivity myTestActivity = this.activity;
        // page is incremented before the load, so loadTests reads the next page number from the
        // activity.
        myTestActivity.page++;
        myTestActivity.loadTests(true);
    }

    @Override
    public void onItemChildClick(View view, int i) {
        MyTestActivity myTestActivity = this.activity;
        int defaultCode = MyTestActivity.DEFAULT_CODE;
        Objects.requireNonNull(myTestActivity);
        switch (view.getId()){
            case R.id.tv_answer:
                Intent intent = new Intent(myTestActivity, AnswerCardActivity.class);
                // i indexes adapter.items directly and must match the row that was tapped.
                intent.putExtra("testRecordId", myTestActivity.adapter.items.get(i).getTestRecordId());
                intent.putExtra("isViewAnswer", myTestActivity.adapter.items.get(i).getIsViewAnswer());
                intent.putExtra("isViewGrade", myTestActivity.adapter.items.get(i).getIsViewGrades());
                myTestActivity.startActivity(intent);
                break;
            case R.id.tv_start:
            // Start and reset share this path, and both confirm into the same StartTestActivity
            // launch.
            case R.id.tv_reset:
                ConfirmDialog confirmDialog = DialogFactory.create(myTestActivity, "注意：考试中途不得退出考试页面，一旦退出视为放弃本次考试，作缺考处理，请谨慎操作！");
                confirmDialog.confirmColor = "#EA551A";
                confirmDialog.confirmText = "确定";
                confirmDialog.cancelText = "取消";
                confirmDialog.confirmListener = new DialogConfirmAction(myTestActivity, i);
                // Cancel uses the shared TEST_HANDLER instead of an action built for this row.
                confirmDialog.cancelListener = ActivityDialogHandler.TEST_HANDLER;
                confirmDialog.show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        MyTestActivity myTestActivity = this.activity;
        myTestActivity.page = 1;
        myTestActivity.loadTests(false);
        // The refresh indicator is cleared right after loadTests(false) is called.
        myTestActivity.binding.recyclerView.setRefreshing(false);
    }

    /**
     * The int argument is not stored.
     */
    public MyTestListListener(MyTestActivity myTestActivity, int i) {
        activity = myTestActivity;
    }
}
