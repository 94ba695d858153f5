/*
 * Handles the search screen's clear-history dialog and its two lists. Confirming the dialog closes
 * it, deletes every stored search history row, empties and redraws the history adapter and hides
 * the subheading. A list tap with kind 1 only toasts the tapped category; every other kind opens
 * the course list with the tapped history entry's text.
 */
package app.ui.listener;

import me.jingbin.library.ByRecyclerView;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;
import com.alvitra.ttcloudapp.application.TTApplication;

import app.dialog.DialogClickListener;
import app.util.ToastUtil;

/**
 * Callbacks of SearchActivity; {@code kind} selects the list click behaviour.
 */
public final class SearchActionHandler implements DialogClickListener,
        ByRecyclerView.OnItemClickListener {

    public final int kind;
    public final SearchActivity activity;

    public SearchActionHandler(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // DialogClickListener: clear history and dismiss
    @Override
    public void onClick(String res, Dialog dialog) {
        SearchActivity activity = this.activity;
        int defaultValue = SearchActivity.DEFAULT_VALUE;
        dialog.dismiss();
        TTApplication.daoSession.searchHistoryDao.deleteAll();
        activity.historyAdapter.items.clear();
        activity.historyAdapter.notifyDataSetChanged();
        activity.binding.subheading.setVisibility(View.GONE);
    }

    // ByRecyclerView.OnItemClickListener
    @Override
    public void onClick(View view, int pos) {
        switch (kind) {
            default: {
                SearchActivity activity = this.activity;
                int defaultValue = SearchActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, CourseListActivity.class);
                // NEW_TASK is added to the launch flags, and the text extra carries the history
                // entry's content as the search term.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // pos must be a valid index into historyList, or get throws.
                intent.putExtra("text", activity.historyList.get(pos).content);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                SearchActivity activity = this.activity;
                // pos must be a valid index into categories.
                ToastUtil.showInfo(activity.categories.get(pos));
                break;
            }
        }
    }
}
