/*
 * Routes taps, refresh and load-more for the notice list in MyNoticeActivity. A tap opens
 * MyNoticeDetailActivity with the notice id. If the notice was not yet read, it also sets isRead
 * to 1 locally and redraws only that row. Paging uses pageNo, advanced by one for load-more and
 * reset to 1 on refresh.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.MyNoticeActivity;
import com.alvitra.ttcloudapp.activity.MyNoticeDetailActivity;
import com.alvitra.ttcloudapp.bean.MyNoticeResponse;
import app.adapter.MyNoticeAdapter;

import me.jingbin.library.ByRecyclerView;

public final class NoticeItemListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {

    public final MyNoticeActivity activity;

    public NoticeItemListener(MyNoticeActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(activity, MyNoticeDetailActivity.class);
        intent.putExtra("id", activity.adapter.items.get(position).getId());
        activity.startActivity(intent);
        MyNoticeResponse.DataBean.RecordsBean bean = activity.adapter.items.get(position);
        // Any value other than 1 counts as unread; the flag changes only in memory, and no request
        // is made here.
        if (bean.getIsRead().intValue() != 1) {
            bean.setIsRead(1);
            MyNoticeAdapter adapter = activity.adapter;
            // notifyItemChanged takes an adapter position that includes header rows, so with one
            // header, tapping item 2 redraws adapter row 3; a null view counts as zero headers.
            ByRecyclerView recyclerView = activity.binding.recyclerView;
            // shift by the header views shown above the items
            adapter.notifyItemChanged(position + (recyclerView != null ? recyclerView.getCustomTopItemViewCount() : 0));
        }
    }

    @Override
    public void onLoadMore() {
        activity.pageNo += 1;
        activity.loadNotices(true);
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadNotices(false);
        // The refresh spinner is cleared as soon as loadNotices returns.
        activity.binding.recyclerView.setRefreshing(false);
    }
}
