/*
 * Holds the profile screen's views as pairs of a title text and a value text for age, department,
 * post, unit, name, phone and sex. It adds an image view beside age, name, phone and sex, and a
 * ShapeableImageView head. The binding only stores references and sets no values.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the profile screen; tvDept, tvUnit and tvPost are the department (tv_bm), unit (tv_hy) and post (tv_education) of an organisation's user.
 */
public final class ActivityUserInfoBinding {
    public final LinearLayout root;
    public final ImageView imgAge;
    public final ImageView imgBack;
    /**
     * The head is a ShapeableImageView, a material component, while the other images are plain
     * ImageViews.
     */
    public final ShapeableImageView imgHead;
    public final ImageView imgName;
    public final ImageView imgPhone;
    public final ImageView imgSex;
    public final TextView tvAge;
    public final TextView tvAgeTitle;
    /**
     * tvBmTitle, tvEducationTitle and tvHyTitle keep their layout-based names, while the value
     * fields they sit beside are named tvDept, tvPost and tvUnit.
     */
    public final TextView tvDept;
    public final TextView tvBmTitle;
    public final TextView tvPost;
    public final TextView tvEducationTitle;
    public final TextView tvUnit;
    public final TextView tvHyTitle;
    public final TextView tvName;
    public final TextView tvNameTitle;
    public final TextView tvPhone;
    public final TextView tvPhoneTitle;
    public final TextView tvSex;
    public final TextView tvSexTitle;
    public final TextView tvTitle;

    /**
     * Twenty-two arguments, fifteen of them TextView, are stored in order into the same-named
     * fields; a swapped pair compiles and puts a title where a value belongs.
     */
    public ActivityUserInfoBinding(LinearLayout root, ImageView imgAge, ImageView imgBack,
            ShapeableImageView imgHead, ImageView imgName, ImageView imgPhone, ImageView imgSex,
            TextView tvAge, TextView tvAgeTitle, TextView tvDept, TextView tvBmTitle, TextView tvPost,
            TextView tvEducationTitle, TextView tvUnit, TextView tvHyTitle, TextView tvName,
            TextView tvNameTitle, TextView tvPhone, TextView tvPhoneTitle, TextView tvSex,
            TextView tvSexTitle, TextView tvTitle) {
        this.root = root;
        this.imgAge = imgAge;
        this.imgBack = imgBack;
        this.imgHead = imgHead;
        this.imgName = imgName;
        this.imgPhone = imgPhone;
        this.imgSex = imgSex;
        this.tvAge = tvAge;
        this.tvAgeTitle = tvAgeTitle;
        this.tvDept = tvDept;
        this.tvBmTitle = tvBmTitle;
        this.tvPost = tvPost;
        this.tvEducationTitle = tvEducationTitle;
        this.tvUnit = tvUnit;
        this.tvHyTitle = tvHyTitle;
        this.tvName = tvName;
        this.tvNameTitle = tvNameTitle;
        this.tvPhone = tvPhone;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvSex = tvSex;
        this.tvSexTitle = tvSexTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same LinearLayout that was passed as root.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
