/*
 * Holds the order confirmation views: the course list, the remark input, the price texts and the
 * submit button, all given already found. The root is a RelativeLayout, unlike the LinearLayout
 * roots of most other bindings here, so getRoot returns that type.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvitra.ttcloudapp.widght.MoneyTextView;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of the order confirmation screen.
 */
public final class ActivitySubmitOrderBinding {
    public final RelativeLayout root;
    public final Button btnSubmit;
    public final EditText editRemark;
    public final ImageView imgBack;
    public final View lineTop;
    /**
     * The ByRecyclerView for the ordered courses needs its own adapter set by the screen code.
     */
    public final ByRecyclerView rvCourse;
    public final RelativeLayout rlTop;
    public final TextView tvPayTitle1;
    public final TextView tvPayTitle3;
    /**
     * Both prices use the project's MoneyTextView rather than a plain TextView.
     */
    public final MoneyTextView tvOriginalPrice;
    public final MoneyTextView tvTotalPrice;
    public final TextView tvTitle;

    /**
     * Each argument is stored in the field of the same name; the several TextView and
     * MoneyTextView parameters must not be swapped, since a swap still compiles.
     */
    public ActivitySubmitOrderBinding(RelativeLayout root, Button btnSubmit, EditText editRemark,
            ImageView imgBack, View lineTop, ByRecyclerView rvCourse, RelativeLayout rlTop,
            TextView tvPayTitle1, TextView tvPayTitle3, MoneyTextView tvOriginalPrice,
            MoneyTextView tvTotalPrice, TextView tvTitle) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.editRemark = editRemark;
        this.imgBack = imgBack;
        this.lineTop = lineTop;
        this.rvCourse = rvCourse;
        this.rlTop = rlTop;
        this.tvPayTitle1 = tvPayTitle1;
        this.tvPayTitle3 = tvPayTitle3;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
