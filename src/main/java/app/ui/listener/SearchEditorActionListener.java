/*
 * Starts a course search from the keyboard's search key: when the action is search and the trimmed
 * input is not empty, it opens the course list with the input text as the search term. It always
 * returns false, so the event is never reported as consumed.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;
import com.alvitra.ttcloudapp.widght.ClearEditText;

import app.prefs.StringUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SearchActivity activity = this.activity;
        int defaultValue = SearchActivity.DEFAULT_VALUE;
        if (actionId == EditorInfo.IME_ACTION_SEARCH &&
                !StringUtils.isEmpty(((ClearEditText) activity.binding.listView).getText().toString().trim())) {
            Intent intent = new Intent(activity, CourseListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The untrimmed text is sent, so "  java " passes the check and is searched with its
            // spaces.
            intent.putExtra("text", ((ClearEditText) activity.binding.listView).getText().toString());
            activity.startActivity(intent);
        }
        return false;
    }
}
