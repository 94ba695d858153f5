/*
 * Bundles the form's views into final fields that are set once by the constructor; there is no
 * logic and no getRoot.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Views of the course review form.
 */
public final class EvaluateBinding {
    public final LinearLayout root;
    public final Button btnSubmit;
    public final EditText edit;
    public final ImageView imgBack;
    /**
     * The three rating bars differ only by their number, and the constructor takes them in a row,
     * so the order of arguments 1, 2, 3 decides which bar ends up in which field.
     */
    public final AppCompatRatingBar ratingBar1;
    public final AppCompatRatingBar ratingBar2;
    public final AppCompatRatingBar ratingBar3;
    public final TextView tvTitle;

    /**
     * Eight positional arguments; the two TextView-like inputs, edit and tvTitle, have different
     * types, so only the rating bars can be silently swapped.
     */
    public EvaluateBinding(LinearLayout root, Button btnSubmit, EditText edit, ImageView imgBack,
            AppCompatRatingBar ratingBar1, AppCompatRatingBar ratingBar2, AppCompatRatingBar ratingBar3,
            TextView tvTitle) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.edit = edit;
        this.imgBack = imgBack;
        this.ratingBar1 = ratingBar1;
        this.ratingBar2 = ratingBar2;
        this.ratingBar3 = ratingBar3;
        this.tvTitle = tvTitle;
    }
}
