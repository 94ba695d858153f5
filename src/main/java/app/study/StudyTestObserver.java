/*
 * Observer whose behavior is fixed by kind at construction: kind 0 resets the fragment to page 1
 * and reloads tests, and any other kind empties the fragment's test list.
 */
package app.study;

import androidx.lifecycle.Observer;

import com.alvitra.ttcloudapp.fragment.StudyTestFragment;

import app.base.BaseBindingAdapter;
public final class StudyTestObserver implements Observer {

    public final int kind;
    public final StudyTestFragment testFragment;

    public StudyTestObserver(StudyTestFragment fragment, int kind) {
        this.kind = kind;
        this.testFragment = fragment;
    }

    // kind 0 reloads from the first page; any other kind clears the list
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                testFragment.pageNumber = 1;
                testFragment.loadTests(false);
                break;
            default:
                BaseBindingAdapter adapter = testFragment.adapter;
                // A null adapter or an empty list skips the clear, so no needless
                // notifyDataSetChanged is sent.
                if (adapter != null && adapter.items.size() > 0) {
                    testFragment.adapter.items.clear();
                    testFragment.adapter.notifyDataSetChanged();
                }
        }
    }
}
