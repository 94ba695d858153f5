/*
 * Stores in final fields the views of whichever layout the chosen constructor describes. Only root
 * and recyclerView are set by both constructors, and every other field belongs to one of them and
 * is null after the other, so the caller must know which constructor built the instance before
 * reading a field. root is typed View because one constructor takes a LinearLayout and the other a
 * DrawerLayout. There is no getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alvitra.ttcloudapp.widght.MoneyTextView;
import com.google.android.material.tabs.TabLayout;

import me.jingbin.library.ByRecyclerView;

/**
 * One binding class serves two layouts: an order's details and the course tab. Each constructor
 * sets the views of its layout; the others stay null. recyclerView is the list of both.
 */
public final class FragmentCourseBinding {
    /**
     * Holds a LinearLayout after the order-details constructor and a DrawerLayout after the
     * course-tab one; code that needs the specific type has to cast.
     */
    public final View root;
    /**
     * Set by both constructors, but it is a different list in each layout, so code sharing this
     * field must not assume which list it is.
     */
    public final ByRecyclerView recyclerView;
    // order details
    public final ImageView imgBack;
    public final LinearLayout rlPicture;
    public final TextView tvCancel;
    public final TextView tvCreateTime;
    public final TextView tvDelete;
    public final TextView tvJyNumber;
    public final TextView tvJyTitle;
    public final TextView tvOrderNumber;
    public final TextView tvOrderTitle;
    public final TextView tvPay;
    public final TextView tvPayTime;
    /**
     * tvPrice1 and tvPrice2 are both MoneyTextView and come one after the other in the
     * constructor, so their argument order alone decides which amount goes where.
     */
    public final MoneyTextView tvPrice1;
    public final MoneyTextView tvPrice2;
    public final TextView tvRefund;
    /**
     * Only the first price title is kept; tvTitlePrice2 is accepted by the constructor but not
     * stored.
     */
    public final TextView tvTitlePrice1;
    // course tab
    public final Button btnReset;
    public final Button btnSure;
    /**
     * Passed separately from root even though both are DrawerLayout; this class does not check
     * whether they are the same view.
     */
    public final DrawerLayout drawerLayout;
    public final ImageView imgMenuAll;
    public final ImageView imgNotice;
    public final LinearLayout layoutScreen;
    public final RelativeLayout layoutSearch;
    public final LinearLayout layoutSpinner;
    public final ByRecyclerView screenRecyclerView;
    public final RelativeLayout rlNoContent;
    public final Spinner spGender;
    public final TabLayout topTabLayout;
    public final TextView tvBadgeNum;
    public final TextView tvFree;
    public final TextView tvPaid;

    /** An order's details (MyOrderDetailActivity); the static titles are not kept. */
    public FragmentCourseBinding(LinearLayout root, ImageView imgBack, ByRecyclerView recyclerView,
            LinearLayout rlPicture, TextView tvCancel, TextView tvCreateTime, TextView tvCreateTimeTitle,
            TextView tvDelete, TextView tvJyNumber, TextView tvJyTitle, TextView tvOrderNumber,
            TextView tvOrderTitle, TextView tvPay, TextView tvPayTime, TextView tvPayTimeTitle,
            MoneyTextView tvPrice1, MoneyTextView tvPrice2, TextView tvRefund, TextView tvTitle,
            TextView tvTitlePrice1, TextView tvTitlePrice2) {
        // Takes twenty-one arguments and keeps seventeen of them: tvCreateTimeTitle,
        // tvPayTimeTitle, tvTitle and tvTitlePrice2 are not stored.
        this.root = root;
        this.recyclerView = recyclerView;
        this.imgBack = imgBack;
        this.rlPicture = rlPicture;
        this.tvCancel = tvCancel;
        this.tvCreateTime = tvCreateTime;
        this.tvDelete = tvDelete;
        this.tvJyNumber = tvJyNumber;
        this.tvJyTitle = tvJyTitle;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderTitle = tvOrderTitle;
        this.tvPay = tvPay;
        this.tvPayTime = tvPayTime;
        this.tvPrice1 = tvPrice1;
        this.tvPrice2 = tvPrice2;
        this.tvRefund = tvRefund;
        this.tvTitlePrice1 = tvTitlePrice1;
        // Final fields must each be assigned once on every path, so the course-tab fields are set
        // to null explicitly. After this constructor, reading any of them gives null, not a view.
        this.btnReset = null;
        this.btnSure = null;
        this.drawerLayout = null;
        this.imgMenuAll = null;
        this.imgNotice = null;
        this.layoutScreen = null;
        this.layoutSearch = null;
        this.layoutSpinner = null;
        this.screenRecyclerView = null;
        this.rlNoContent = null;
        this.spGender = null;
        this.topTabLayout = null;
        this.tvBadgeNum = null;
        this.tvFree = null;
        this.tvPaid = null;
    }

    /**
     * The course tab (CourseFragment): root is its drawer, screenRecyclerView the label list in the
     * filter drawer.
     */
    public FragmentCourseBinding(DrawerLayout root, Button btnReset, Button btnSure, DrawerLayout drawerLayout,
            ImageView imgMenuAll, ImageView imgNotice, ImageView imgSearch, ImageView ivNoContant,
            LinearLayout layoutScreen, RelativeLayout layoutSearch, LinearLayout layoutSpinner,
            ByRecyclerView recyclerView, ByRecyclerView screenRecyclerView, RelativeLayout rlNoContent,
            Spinner spGender, TabLayout topTabLayout, TextView tvBadgeNum, TextView tvFree, TextView tvNoCourse,
            TextView tvPaid, TextView tvType1) {
        // Also takes twenty-one arguments and keeps seventeen; imgSearch, ivNoContant, tvNoCourse
        // and tvType1 are not stored. Below, the order-detail fields are set to null in the same
        // way the other constructor nulls the course-tab fields.
        this.root = root;
        this.recyclerView = recyclerView;
        this.imgBack = null;
        this.rlPicture = null;
        this.tvCancel = null;
        this.tvCreateTime = null;
        this.tvDelete = null;
        this.tvJyNumber = null;
        this.tvJyTitle = null;
        this.tvOrderNumber = null;
        this.tvOrderTitle = null;
        this.tvPay = null;
        this.tvPayTime = null;
        this.tvPrice1 = null;
        this.tvPrice2 = null;
        this.tvRefund = null;
        this.tvTitlePrice1 = null;
        this.btnReset = btnReset;
        this.btnSure = btnSure;
        this.drawerLayout = drawerLayout;
        this.imgMenuAll = imgMenuAll;
        this.imgNotice = imgNotice;
        this.layoutScreen = layoutScreen;
        this.layoutSearch = layoutSearch;
        this.layoutSpinner = layoutSpinner;
        this.screenRecyclerView = screenRecyclerView;
        this.rlNoContent = rlNoContent;
        // spGender is the only Spinner in either layout, so it cannot be confused with another
        // argument.
        this.spGender = spGender;
        this.topTabLayout = topTabLayout;
        this.tvBadgeNum = tvBadgeNum;
        this.tvFree = tvFree;
        this.tvPaid = tvPaid;
    }
}
