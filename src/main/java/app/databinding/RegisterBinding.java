/*
 * Holds the form's views in final fields that are set once by a single constructor, with no logic
 * and no getRoot. The password fields and the three strength bars are stored exactly as passed, so
 * any strength calculation and bar colouring happens in the code that uses this binding.
 */
package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.alvitra.ttcloudapp.widght.ClearEditText;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

/**
 * Views of the registration form; tvLevelLow, tvLevelMiddle and tvLevelHigh are the three bars of the password strength meter.
 */
public final class RegisterBinding {
    public final ConstraintLayout root;
    public final Button btnRegister;
    public final CheckBox cbAgreement;
    /**
     * editPassword and editPasswordConfirm are both PasswdEditText and adjacent, while editUser is
     * a ClearEditText, so only the two password inputs can be swapped without a type error.
     */
    public final PasswdEditText editPassword;
    public final PasswdEditText editPasswordConfirm;
    public final ClearEditText editUser;
    public final ImageView imgBack;
    public final LinearLayout layoutHint;
    public final TextView textView;
    public final TextView textView3;
    public final TextView tvUserAgreement;
    /**
     * The bars arrive as adjacent TextView arguments in the order low, middle, high; a swap
     * compiles and stores each bar in the wrong field.
     */
    public final TextView tvLevelLow;
    public final TextView tvLevelMiddle;
    public final TextView tvLevelHigh;
    /**
     * tvNotice, tvNoticePwd, tvNoticePwd2 and tvNoticeUser are taken in this exact order, one
     * after another.
     */
    public final TextView tvNotice;
    public final TextView tvNoticePwd;
    public final TextView tvNoticePwd2;
    public final TextView tvNoticeUser;
    public final TextView tvPrivacy;
    public final TextView tvTitle;

    /**
     * Twenty positional arguments. The last twelve, from textView to tvTitle, are all TextView in
     * an unbroken run, so the position of each argument alone decides its field.
     */
    public RegisterBinding(ConstraintLayout root, Button btnRegister, CheckBox cbAgreement,
            PasswdEditText editPassword, PasswdEditText editPasswordConfirm, ClearEditText editUser,
            ImageView imgBack, LinearLayout layoutHint, TextView textView, TextView textView3,
            TextView tvUserAgreement, TextView tvLevelLow, TextView tvLevelMiddle, TextView tvLevelHigh,
            TextView tvNotice, TextView tvNoticePwd, TextView tvNoticePwd2, TextView tvNoticeUser,
            TextView tvPrivacy, TextView tvTitle) {
        this.root = root;
        this.btnRegister = btnRegister;
        this.cbAgreement = cbAgreement;
        this.editPassword = editPassword;
        this.editPasswordConfirm = editPasswordConfirm;
        this.editUser = editUser;
        this.imgBack = imgBack;
        this.layoutHint = layoutHint;
        this.textView = textView;
        this.textView3 = textView3;
        this.tvUserAgreement = tvUserAgreement;
        this.tvLevelLow = tvLevelLow;
        this.tvLevelMiddle = tvLevelMiddle;
        this.tvLevelHigh = tvLevelHigh;
        this.tvNotice = tvNotice;
        this.tvNoticePwd = tvNoticePwd;
        this.tvNoticePwd2 = tvNoticePwd2;
        this.tvNoticeUser = tvNoticeUser;
        this.tvPrivacy = tvPrivacy;
        this.tvTitle = tvTitle;
    }
}
