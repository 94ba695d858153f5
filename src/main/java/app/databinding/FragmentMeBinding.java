/*
 * Keeps the tab's views in final fields, all set once by a single constructor, and getRoot hands
 * back the ScrollView that holds them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Views of fragment_me: the user header and one row per screen the Me tab opens.
 */
public final class FragmentMeBinding {

    /**
     * Unlike the LinearLayout roots of some other bindings, this root is a ScrollView, and getRoot
     * returns that type.
     */
    public final ScrollView root;
    public final LinearLayout layoutUser;
    public final ImageView imgHead;
    public final TextView tvName;
    public final TextView tvPhone;
    /**
     * Each field from tvMyCourse to tvSetting is one row, and the constructor takes them in the
     * same order as they are declared. Adding a row means adding a field, a parameter and an
     * assignment, each in the matching place.
     */
    public final TextView tvMyCourse;
    public final TextView tvEnterpriseCourse;
    public final TextView tvSubCourse;
    public final TextView tvMyTest;
    public final TextView tvMyOrder;
    public final TextView tvMyNotice;
    public final TextView tvMyTask;
    public final TextView tvMyCoupons;
    public final TextView tvNews;
    public final TextView tvContact;
    public final TextView tvMessageBoard;
    public final TextView tvAbout;
    public final TextView tvSetting;

    /**
     * Eighteen positional arguments, fifteen of them TextView in an unbroken run from tvName to
     * tvSetting, so a swap inside that run compiles and wires a row to the wrong view.
     */
    public FragmentMeBinding(ScrollView root, LinearLayout layoutUser, ImageView imgHead, TextView tvName, TextView tvPhone,
                             TextView tvMyCourse, TextView tvEnterpriseCourse, TextView tvSubCourse, TextView tvMyTest,
                             TextView tvMyOrder, TextView tvMyNotice, TextView tvMyTask, TextView tvMyCoupons,
                             TextView tvNews, TextView tvContact, TextView tvMessageBoard, TextView tvAbout,
                             TextView tvSetting) {
        this.root = root;
        this.layoutUser = layoutUser;
        this.imgHead = imgHead;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvMyCourse = tvMyCourse;
        this.tvEnterpriseCourse = tvEnterpriseCourse;
        this.tvSubCourse = tvSubCourse;
        this.tvMyTest = tvMyTest;
        this.tvMyOrder = tvMyOrder;
        this.tvMyNotice = tvMyNotice;
        this.tvMyTask = tvMyTask;
        this.tvMyCoupons = tvMyCoupons;
        this.tvNews = tvNews;
        this.tvContact = tvContact;
        this.tvMessageBoard = tvMessageBoard;
        this.tvAbout = tvAbout;
        this.tvSetting = tvSetting;
    }

    /**
     * Returns the stored root unchanged, with no null check.
     */
    public ScrollView getRoot() {
        return root;
    }
}
