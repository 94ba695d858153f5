/*
 * Holds every view of the screen in final fields, set once by a single thirty-one-argument
 * constructor, and getRoot returns the ConstraintLayout root. The fields are grouped by view type
 * rather than by row, so the image, layout and text of one row sit far apart, for example
 * imgChangePwd, layoutChangePwd and tvPwd. There is no logic here; all click handling and state
 * live in whatever uses the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the settings screen; divider is the line above the sign-out rows.
 */
public final class SettingBinding {
    public final ConstraintLayout root;
    public final Button btnOut;
    public final ImageView imgBack;
    /**
     * Each image field shares its stem with one layout field (ChangePwd, Phone, SettingUser,
     * TextSize), apart from imgDay, whose layout is layoutDayModel.
     */
    public final ImageView imgChangePwd;
    public final ImageView imgDay;
    public final ImageView imgPhone;
    public final ImageView imgSettingUser;
    public final ImageView imgTextSize;
    public final RelativeLayout layoutChangePwd;
    public final RelativeLayout layoutDayModel;
    public final RelativeLayout layoutLogout;
    public final RelativeLayout layoutPhone;
    public final RelativeLayout layoutPrivacy;
    public final RelativeLayout layoutSettingUser;
    public final RelativeLayout layoutTextSize;
    public final RelativeLayout layoutUserAgreement;
    /**
     * A ninth RelativeLayout whose generic name does not tie it to any row, unlike the eight
     * layoutX fields before it.
     */
    public final RelativeLayout relativeLayout;
    public final TextView tvDayModel;
    public final TextView tvPhone;
    public final TextView tvPwd;
    public final TextView tvTextSize;
    public final TextView tvTitle;
    public final TextView tvUserStatus;
    /**
     * view through view6 and divider are eight plain View fields whose names carry no meaning of
     * their own, so which line each one is depends only on the argument passed for it.
     */
    public final View view;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View divider;

    /**
     * Thirty-one positional arguments, grouped as root, btnOut, six ImageViews, nine
     * RelativeLayouts, six TextViews and eight Views. Inside each group the types match, so a swap
     * compiles; arguments must follow the field order exactly.
     */
    public SettingBinding(ConstraintLayout root, Button btnOut, ImageView imgBack, ImageView imgChangePwd,
            ImageView imgDay, ImageView imgPhone, ImageView imgSettingUser, ImageView imgTextSize,
            RelativeLayout layoutChangePwd, RelativeLayout layoutDayModel, RelativeLayout layoutLogout,
            RelativeLayout layoutPhone, RelativeLayout layoutPrivacy, RelativeLayout layoutSettingUser,
            RelativeLayout layoutTextSize, RelativeLayout layoutUserAgreement, RelativeLayout relativeLayout,
            TextView tvDayModel, TextView tvPhone, TextView tvPwd, TextView tvTextSize, TextView tvTitle,
            TextView tvUserStatus, View view, View view1, View view2, View view3, View view4, View view5,
            View view6, View divider) {
        this.root = root;
        this.btnOut = btnOut;
        this.imgBack = imgBack;
        this.imgChangePwd = imgChangePwd;
        this.imgDay = imgDay;
        this.imgPhone = imgPhone;
        this.imgSettingUser = imgSettingUser;
        this.imgTextSize = imgTextSize;
        this.layoutChangePwd = layoutChangePwd;
        this.layoutDayModel = layoutDayModel;
        this.layoutLogout = layoutLogout;
        this.layoutPhone = layoutPhone;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutSettingUser = layoutSettingUser;
        this.layoutTextSize = layoutTextSize;
        this.layoutUserAgreement = layoutUserAgreement;
        this.relativeLayout = relativeLayout;
        this.tvDayModel = tvDayModel;
        this.tvPhone = tvPhone;
        this.tvPwd = tvPwd;
        this.tvTextSize = tvTextSize;
        this.tvTitle = tvTitle;
        this.tvUserStatus = tvUserStatus;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.divider = divider;
    }

    /**
     * Returns the stored root unchanged, with no null check.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
