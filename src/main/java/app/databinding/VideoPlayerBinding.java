/*
 * Holds references to the views of five layouts, built either directly through a constructor or
 * through bind, which finds a video player's children under a FrameLayout root. Each constructor
 * stores its arguments and sets variant to a fixed tag from 0 to 4. Most fields are typed Object
 * because each layout puts a different widget class in them. bind always goes through the
 * variant-4 constructor, and fields are filled by argument position, so the call in bind, not a
 * field's name, tells which view that field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView;

import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding {

    /**
     * 0 to 4, fixed per constructor; instances from bind always carry 4.
     */
    public final int variant;

    public final Object overlay;

    public final LinearLayout controls;

    public final Object subtitle;

    public final ImageView icon;

    public final Object renderView;

    public final Object progressBar;

    public final Object loading;

    public final Object seekBar;

    public final Object bottomLayout;

    public final TextView title;

    public final TextView timeStart;

    public final Object timeEnd;

    public final Object topLayout;

    /**
     * Variant 1: controls and bottomLayout are LinearLayouts, icon an ImageView, renderView a
     * ViewPager, and the other nine fields hold TextViews.
     */
    public VideoPlayerBinding(final LinearLayout controls, final LinearLayout bottomLayout, final ImageView icon, final TextView title, final TextView timeStart, final TextView timeEnd, final TextView progressBar, final TextView loading, final TextView seekBar, final TextView topLayout, final TextView overlay, final TextView subtitle, final ViewPager renderView) {
        this.variant = 1;
        this.controls = controls;
        this.bottomLayout = bottomLayout;
        this.icon = icon;
        this.title = title;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.progressBar = progressBar;
        this.loading = loading;
        this.seekBar = seekBar;
        this.topLayout = topLayout;
        this.overlay = overlay;
        this.subtitle = subtitle;
        this.renderView = renderView;
    }

    /**
     * Binds the video player layout; throws if a required child view is missing.
     */
    public static VideoPlayerBinding bind(final View root) {
        // id tracks the ID currently being looked up, so when a lookup fails it already names the
        // missing view for the message built after the nested checks.
        int id = R.id.bottom_layout;
        // Each lookup searches the views under root; a null result skips every remaining check and
        // falls through to the throw.
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.bottom_layout);
        if (bottomLayout != null) {
            // The root itself must be a FrameLayout, or this cast throws ClassCastException
            // instead of the missing-view error; it is later passed as both overlay and subtitle.
            FrameLayout rootLayout = (FrameLayout) root;
            id = R.id.icon_full;
            ImageView iconFull = (ImageView) ViewBindings.findChildViewById(root, R.id.icon_full);
            if (iconFull != null) {
                id = R.id.icon_play;
                ImageView iconPlay = (ImageView) ViewBindings.findChildViewById(root, R.id.icon_play);
                if (iconPlay != null) {
                    id = R.id.img_back;
                    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
                    if (imgBack != null) {
                        // This ID comes from the picture library's R class, not the app's, so the
                        // layout must use that library's loading ID for this lookup to succeed.
                        id = com.luck.picture.lib.R.id.loading;
                        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(root, com.luck.picture.lib.R.id.loading);
                        if (loading != null) {
                            id = R.id.seekBar;
                            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(root, R.id.seekBar);
                            if (seekBar != null) {
                                id = R.id.top_layout;
                                ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.top_layout);
                                if (topLayout != null) {
                                    id = R.id.tv_time_end;
                                    TextView timeEnd = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_end);
                                    if (timeEnd != null) {
                                        id = R.id.tv_time_start;
                                        TextView timeStart = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_start);
                                        if (timeStart != null) {
                                            id = R.id.tv_title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                            if (title != null) {
                                                id = R.id.video;
                                                AliyunRenderView video = (AliyunRenderView) ViewBindings.findChildViewById(root, R.id.video);
                                                if (video != null) {
                                                    // Arguments bind by position: overlay and subtitle
                                                    // get the root, controls bottom_layout, icon
                                                    // icon_full, renderView icon_play, progressBar
                                                    // img_back, bottomLayout top_layout, title
                                                    // tv_time_end, timeEnd tv_title and topLayout the
                                                    // AliyunRenderView. loading, seekBar and timeStart
                                                    // match their IDs.
                                                    return new VideoPlayerBinding(rootLayout, bottomLayout, rootLayout, iconFull, iconPlay, imgBack, loading,
                                                            seekBar, topLayout, timeEnd, timeStart, title, video);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the first ID not found; a
        // missing video view, for example, makes the message end in :id/video.
        String missing = root.getResources().getResourceName(id);
        // Reached only when some lookup returned null, so bind either returns a fully populated
        // binding or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Variant 0: bottomLayout holds a ConstraintLayout, overlay a Button, subtitle and renderView
     * PasswdEditText views, controls a LinearLayout, icon an ImageView and the seven remaining
     * fields TextViews.
     */
    public VideoPlayerBinding(final ConstraintLayout bottomLayout, final android.widget.Button overlay, final com.alvitra.ttcloudapp.widght.PasswdEditText subtitle, final com.alvitra.ttcloudapp.widght.PasswdEditText renderView, final android.widget.ImageView icon, final android.widget.LinearLayout controls, final android.widget.TextView title, final android.widget.TextView timeStart, final android.widget.TextView timeEnd, final android.widget.TextView progressBar, final android.widget.TextView loading, final android.widget.TextView seekBar, final android.widget.TextView topLayout) {
        this.variant = 0;
        this.bottomLayout = bottomLayout;
        this.overlay = overlay;
        this.subtitle = subtitle;
        this.renderView = renderView;
        this.icon = icon;
        this.controls = controls;
        this.title = title;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.progressBar = progressBar;
        this.loading = loading;
        this.seekBar = seekBar;
        this.topLayout = topLayout;
    }

    /**
     * Variant 4, the only one bind builds: overlay and subtitle are FrameLayouts, loading a
     * ProgressBar, seekBar an AppCompatSeekBar, bottomLayout a ConstraintLayout and topLayout an
     * AliyunRenderView.
     */
    public VideoPlayerBinding(final android.widget.FrameLayout overlay, final android.widget.LinearLayout controls, final android.widget.FrameLayout subtitle, final android.widget.ImageView icon, final android.widget.ImageView renderView, final android.widget.ImageView progressBar, final android.widget.ProgressBar loading, final AppCompatSeekBar seekBar, final ConstraintLayout bottomLayout, final android.widget.TextView title, final android.widget.TextView timeStart, final android.widget.TextView timeEnd, final com.alvitra.ttcloudapp.widght.aliplayer.AliyunRenderView topLayout) {
        this.variant = 4;
        this.overlay = overlay;
        this.controls = controls;
        this.subtitle = subtitle;
        this.icon = icon;
        this.renderView = renderView;
        this.progressBar = progressBar;
        this.loading = loading;
        this.seekBar = seekBar;
        this.bottomLayout = bottomLayout;
        this.title = title;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.topLayout = topLayout;
    }

    /**
     * Variant 2: loading holds a ByRecyclerView, seekBar a RelativeLayout, topLayout an
     * ExpandableTextView and renderView a LinearLayout, so casts written for variant 4 throw
     * ClassCastException on these fields.
     */
    public VideoPlayerBinding(final android.widget.LinearLayout controls, final android.widget.ImageView icon, final android.widget.ImageView overlay, final android.widget.ImageView subtitle, final android.widget.LinearLayout renderView, final me.jingbin.library.ByRecyclerView loading, final android.widget.RelativeLayout seekBar, final ConstraintLayout bottomLayout, final android.widget.TextView title, final cn.carbs.android.expandabletextview.library.ExpandableTextView topLayout, final android.widget.TextView timeStart, final android.widget.TextView timeEnd, final android.widget.TextView progressBar) {
        this.variant = 2;
        this.controls = controls;
        this.icon = icon;
        this.overlay = overlay;
        this.subtitle = subtitle;
        this.renderView = renderView;
        this.loading = loading;
        this.seekBar = seekBar;
        this.bottomLayout = bottomLayout;
        this.title = title;
        this.topLayout = topLayout;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.progressBar = progressBar;
    }

    /**
     * Variant 3: timeEnd holds a ByRecyclerView, topLayout a MoneyTextView, progressBar, loading
     * and seekBar RelativeLayouts, and overlay and subtitle Buttons.
     */
    public VideoPlayerBinding(final android.widget.RelativeLayout bottomLayout, final android.widget.Button overlay, final android.widget.Button subtitle, final android.widget.ImageView icon, final android.widget.ImageView renderView, final android.widget.LinearLayout controls, final me.jingbin.library.ByRecyclerView timeEnd, final android.widget.RelativeLayout progressBar, final android.widget.RelativeLayout loading, final android.widget.RelativeLayout seekBar, final android.widget.TextView title, final com.alvitra.ttcloudapp.widght.MoneyTextView topLayout, final android.widget.TextView timeStart) {
        this.variant = 3;
        this.bottomLayout = bottomLayout;
        this.overlay = overlay;
        this.subtitle = subtitle;
        this.icon = icon;
        this.renderView = renderView;
        this.controls = controls;
        this.timeEnd = timeEnd;
        this.progressBar = progressBar;
        this.loading = loading;
        this.seekBar = seekBar;
        this.title = title;
        this.topLayout = topLayout;
        this.timeStart = timeStart;
    }
}
