/*
 * Gathers the form's views into final fields that one constructor sets and never changes. There is
 * no getRoot, so callers use root directly.
 */
package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.alvitra.ttcloudapp.widght.ClearEditText;

/**
 * Views of the phone and SMS code form.
 */
public final class MessageCodeBinding {
    public final ConstraintLayout root;
    public final Button loginButton;
    public final CheckBox agreementCheckBox;
    /**
     * codeEditText and phoneEditText are both ClearEditText and come next to each other in the
     * constructor, code first and phone second; swapping them compiles but mixes up the two
     * inputs.
     */
    public final ClearEditText codeEditText;
    public final ClearEditText phoneEditText;
    public final ImageView backImage;
    public final LinearLayout agreementLayout;
    /**
     * agreementLayout, messageLayout and phoneLayout are three LinearLayouts passed in a row, so
     * their order must match the fields.
     */
    public final LinearLayout messageLayout;
    public final LinearLayout phoneLayout;
    public final TextView textView;
    public final TextView textView3;
    public final TextView agreementView;
    public final TextView privacyView;
    public final TextView hintView;
    public final TextView titleView;

    /**
     * Fifteen positional arguments. The six TextViews, from textView to titleView, form an
     * unbroken run, so their order is the only thing that decides which text lands in which field.
     */
    public MessageCodeBinding(ConstraintLayout root, Button loginButton, CheckBox agreementCheckBox,
            ClearEditText codeEditText, ClearEditText phoneEditText, ImageView backImage,
            LinearLayout agreementLayout, LinearLayout messageLayout, LinearLayout phoneLayout,
            TextView textView, TextView textView3, TextView agreementView, TextView privacyView,
            TextView hintView, TextView titleView) {
        this.root = root;
        this.loginButton = loginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.codeEditText = codeEditText;
        this.phoneEditText = phoneEditText;
        this.backImage = backImage;
        this.agreementLayout = agreementLayout;
        this.messageLayout = messageLayout;
        this.phoneLayout = phoneLayout;
        this.textView = textView;
        this.textView3 = textView3;
        this.agreementView = agreementView;
        this.privacyView = privacyView;
        this.hintView = hintView;
        this.titleView = titleView;
    }
}
