/*
 * Keeps the page's views in final fields that one constructor fills and never changes; with no
 * getRoot, callers read root directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitra.ttcloudapp.widght.MoneyTextView;
import me.jingbin.library.ByRecyclerView;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Views of a course's purchase page.
 */
public final class DealPictureBinding {
    public final LinearLayout root;
    public final ImageView imgBack;
    public final ImageView coverImage;
    public final ByRecyclerView teacherRecyclerView;
    /**
     * An HtmlTextView from the htmltextview library, so the detail text can be set from HTML
     * markup rather than as plain text.
     */
    public final HtmlTextView detailView;
    public final TextView tvDescriptionTitle;
    public final TextView tvNotice;
    /**
     * priceView and originalPriceView are both MoneyTextView and come next to each other in the
     * constructor; swapping them compiles and shows each price in the other's place.
     */
    public final MoneyTextView priceView;
    public final MoneyTextView originalPriceView;
    public final TextView titleView;
    public final TextView tvToCourse;

    /**
     * Eleven positional arguments, assigned in the same order as the fields are declared.
     */
    public DealPictureBinding(LinearLayout root, ImageView imgBack, ImageView coverImage,
            ByRecyclerView teacherRecyclerView, HtmlTextView detailView, TextView tvDescriptionTitle,
            TextView tvNotice, MoneyTextView priceView, MoneyTextView originalPriceView, TextView titleView,
            TextView tvToCourse) {
        this.root = root;
        this.imgBack = imgBack;
        this.coverImage = coverImage;
        this.teacherRecyclerView = teacherRecyclerView;
        this.detailView = detailView;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvNotice = tvNotice;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.titleView = titleView;
        this.tvToCourse = tvToCourse;
    }
}
