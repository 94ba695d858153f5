/*
 * Holds the tab's views in final fields set once by the constructor, and getRoot returns the
 * RelativeLayout root; there is no other behaviour.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvitra.ttcloudapp.widght.MoneyTextView;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of the cart tab.
 */
public final class FragmentShopBinding {
    public final RelativeLayout root;
    public final Button btnDelete;
    public final Button btnOrder;
    public final ImageView ivNoContant;
    public final ImageView ivSelectAll;
    public final LinearLayout llSelectAll;
    public final ByRecyclerView recyclerView;
    public final RelativeLayout rl;
    public final RelativeLayout rlNoContant;
    public final RelativeLayout rlTotalPrice;
    public final TextView tvEdit;
    /**
     * Only the total amount is a MoneyTextView; its caption tvTotalTitle is a plain TextView.
     */
    public final MoneyTextView tvTotalPrice;
    public final TextView tvTotalTitle;

    /**
     * Thirteen positional arguments. rl, rlNoContant and rlTotalPrice are three RelativeLayouts
     * that sit side by side, so their order must match the fields, since swapping them still
     * compiles.
     */
    public FragmentShopBinding(RelativeLayout root, Button btnDelete, Button btnOrder, ImageView ivNoContant,
            ImageView ivSelectAll, LinearLayout llSelectAll, ByRecyclerView recyclerView, RelativeLayout rl,
            RelativeLayout rlNoContant, RelativeLayout rlTotalPrice, TextView tvEdit,
            MoneyTextView tvTotalPrice, TextView tvTotalTitle) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnOrder = btnOrder;
        this.ivNoContant = ivNoContant;
        this.ivSelectAll = ivSelectAll;
        this.llSelectAll = llSelectAll;
        this.recyclerView = recyclerView;
        this.rl = rl;
        this.rlNoContant = rlNoContant;
        this.rlTotalPrice = rlTotalPrice;
        this.tvEdit = tvEdit;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalTitle = tvTotalTitle;
    }

    /**
     * Returns the stored RelativeLayout root as is.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
