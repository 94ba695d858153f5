/*
 * Holds ready references to the views of one test question's layout, rooted at a NestedScrollView.
 * Code that fills in a question can then reach the title, image, answer list, text input, result
 * and score views without looking each one up. Nothing here inflates or fills a view.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of one question of a test.
 */
public final class StartTestFragmentBinding {
    public final NestedScrollView root;
    public final EditText edit;
    public final ImageView imgContent;
    public final ImageView imgStatus;
    public final LinearLayout answerLayout;
    public final LinearLayout layoutEdit;
    public final ByRecyclerView recyclerView;
    public final TextView tvAnswer;
    public final TextView tvAnswer2;
    public final TextView tvResult;
    public final TextView tvScore;
    public final TextView tvTitle;

    /**
     * Each argument is assigned unchanged to the final field of the same name, with no null check,
     * so the caller decides which views exist; the fields cannot be repointed afterwards.
     */
    public StartTestFragmentBinding(NestedScrollView root, EditText edit, ImageView imgContent,
            ImageView imgStatus, LinearLayout answerLayout, LinearLayout layoutEdit,
            ByRecyclerView recyclerView, TextView tvAnswer, TextView tvAnswer2, TextView tvResult,
            TextView tvScore, TextView tvTitle) {
        this.root = root;
        this.edit = edit;
        this.imgContent = imgContent;
        this.imgStatus = imgStatus;
        this.answerLayout = answerLayout;
        this.layoutEdit = layoutEdit;
        this.recyclerView = recyclerView;
        this.tvAnswer = tvAnswer;
        this.tvAnswer2 = tvAnswer2;
        this.tvResult = tvResult;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
    }
}
