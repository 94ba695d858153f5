/*
 * Holds direct references to the views of one of three layouts, so callers can reach them without
 * looking them up. Each constructor stores the views it is given and sets variant to 0, 1 or 2 to
 * record which layout built the instance. Fields whose view class differs between layouts are
 * typed Object, so a caller must cast them to the class the matching constructor received.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import me.jingbin.library.ByRecyclerView;

public final class BannerPanelBinding {

    /**
     * Set to 0, 1 or 2 by the constructor used; it is the only record of which widget classes sit
     * in the Object fields.
     */
    public final int variant;

    public final LinearLayout root;

    public final Object sidePanel;

    public final ImageView image;

    public final TextView heading;

    public final TextView subheading;

    public final Object banner;

    public final Object header;

    public final Object listView;

    public final Object refreshLayout;

    public final Object switcher;

    /**
     * Variant 0: title and subtitle go into heading and subheading. banner, header, listView and
     * refreshLayout each hold a TextView, sidePanel holds a LinearLayout and switcher holds a
     * ViewPager.
     */
    public BannerPanelBinding(final LinearLayout root, final android.widget.LinearLayout sidePanel, final android.widget.ImageView image, final android.widget.TextView title, final android.widget.TextView subtitle, final android.widget.TextView banner, final android.widget.TextView header, final android.widget.TextView listView, final android.widget.TextView refreshLayout, final ViewPager switcher) {
        this.variant = 0;
        this.root = root;
        this.sidePanel = sidePanel;
        this.image = image;
        this.heading = title;
        this.subheading = subtitle;
        this.banner = banner;
        this.header = header;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.switcher = switcher;
    }

    /**
     * Returns the root view of this binding.
     */
    public LinearLayout getRootLayout() {
        // Every branch returns the same field, so the result never depends on variant.
        switch (variant) {
            case 1:
                return root;
            case 2:
                return root;
            default:
                return root;
        }
    }

    /**
     * Variant 1: listView holds a ClearEditText, and refreshLayout and switcher both hold a
     * ByRecyclerView.
     */
    public BannerPanelBinding(final LinearLayout root, final com.alvitra.ttcloudapp.widght.ClearEditText listView, final android.widget.ImageView image, final android.widget.LinearLayout sidePanel, final me.jingbin.library.ByRecyclerView refreshLayout, final me.jingbin.library.ByRecyclerView switcher, final android.widget.TextView heading, final android.widget.TextView subheading, final android.widget.TextView banner, final android.widget.TextView header) {
        this.variant = 1;
        this.root = root;
        this.listView = listView;
        this.image = image;
        this.sidePanel = sidePanel;
        this.refreshLayout = refreshLayout;
        this.switcher = switcher;
        this.heading = heading;
        this.subheading = subheading;
        this.banner = banner;
        this.header = header;
    }

    /**
     * Variant 2: sidePanel and banner both hold a Banner, header a RelativeLayout, listView a
     * ByRecyclerView, refreshLayout a SmartRefreshLayout and switcher a TextSwitcher.
     */
    public BannerPanelBinding(final LinearLayout root, final Banner sidePanel, final Banner banner, final ImageView image, final RelativeLayout header, final ByRecyclerView listView, final SmartRefreshLayout refreshLayout, final TextSwitcher switcher, final TextView heading, final TextView subheading) {
        this.variant = 2;
        this.root = root;
        this.sidePanel = sidePanel;
        this.banner = banner;
        this.image = image;
        this.header = header;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.switcher = switcher;
        this.heading = heading;
        this.subheading = subheading;
    }
}
