/*
 * Stores the page's views in final fields, each set exactly once by one constructor that has no
 * logic or checks. The player's views are not stored one by one; they are reached through the
 * nested VideoPlayerBinding held in player. There is no getRoot, so callers read root directly.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import com.alvitra.ttcloudapp.widght.MoneyTextView;
import com.alvitra.ttcloudapp.widght.StickyScrollView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of a course's page: the player (player), the cover, price and buttons, and the pager of its four pages. cartButton adds to the cart, payButton buys, buyButton joins a free course, boughtLabel shows it is owned, tipView marks a course open to its organisation only.
 */
public final class CourseContentBinding {
    public final LinearLayout root;
    /**
     * A nested binding, not a view; its own fields give the player's views, and it is stored
     * exactly as passed.
     */
    public final VideoPlayerBinding player;
    public final ImageView imgBack;
    public final ImageView imgShop;
    public final ImageView imgSub;
    public final ImageView coverImage;
    public final LinearLayout layoutShop;
    public final LinearLayout layoutSub;
    /**
     * Typed as StickyScrollView rather than a plain ScrollView, so that widget's own methods can
     * be called without a cast.
     */
    public final StickyScrollView nestedScrollView;
    public final TabLayout tabLayout;
    public final RelativeLayout toolbarLayout;
    public final TextView buyButton;
    public final TextView cartButton;
    public final TextView payButton;
    public final TextView tipView;
    public final TextView titleView;
    /**
     * priceOriginal and priceView are both MoneyTextView, so if their constructor arguments are
     * swapped the code still compiles and each amount is shown in the other's place.
     */
    public final MoneyTextView priceOriginal;
    public final TextView studyCount;
    public final MoneyTextView priceView;
    public final TextView boughtLabel;
    public final TextView stopTimeView;
    public final TextView tvTitle;
    public final ViewPager2 viewPager;

    /**
     * Twenty-three positional arguments, nine of them TextView (buyButton, cartButton, payButton,
     * tipView, titleView, studyCount, boughtLabel, stopTimeView, tvTitle). The compiler cannot
     * catch two views of the same type passed in the wrong order, so the argument order must match
     * the field each one is meant for.
     */
    public CourseContentBinding(LinearLayout root, VideoPlayerBinding player, ImageView imgBack,
            ImageView imgShop, ImageView imgSub, ImageView coverImage, LinearLayout layoutShop,
            LinearLayout layoutSub, StickyScrollView nestedScrollView, TabLayout tabLayout,
            RelativeLayout toolbarLayout, TextView buyButton, TextView cartButton, TextView payButton,
            TextView tipView, TextView titleView, MoneyTextView priceOriginal, TextView studyCount,
            MoneyTextView priceView, TextView boughtLabel, TextView stopTimeView, TextView tvTitle,
            ViewPager2 viewPager) {
        this.root = root;
        this.player = player;
        this.imgBack = imgBack;
        this.imgShop = imgShop;
        this.imgSub = imgSub;
        this.coverImage = coverImage;
        this.layoutShop = layoutShop;
        this.layoutSub = layoutSub;
        this.nestedScrollView = nestedScrollView;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.buyButton = buyButton;
        this.cartButton = cartButton;
        this.payButton = payButton;
        this.tipView = tipView;
        this.titleView = titleView;
        this.priceOriginal = priceOriginal;
        this.studyCount = studyCount;
        this.priceView = priceView;
        this.boughtLabel = boughtLabel;
        this.stopTimeView = stopTimeView;
        this.tvTitle = tvTitle;
        // viewPager is the last argument, and it is the only ViewPager2, so a mistake here shows
        // up as a type error and not as a wrong view.
        this.viewPager = viewPager;
    }
}
