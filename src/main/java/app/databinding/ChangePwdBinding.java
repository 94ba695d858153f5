package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.widght.PasswdEditText;

/**
 * One binding class serves two layouts: the change-password form and the offline task's details.
 * Each constructor sets the views of its layout; the others stay null.
 */
public final class ChangePwdBinding {
    public final View root;
    // change password
    public final Button submitButton;
    public final PasswdEditText newPwdInput;
    public final PasswdEditText newPwd2Input;
    public final PasswdEditText oldPwdInput;
    public final ImageView backImage;
    public final LinearLayout hintLayout;
    public final TextView tvD;
    public final TextView tvH;
    public final TextView tvM;
    // offline task
    public final ImageView imgBack;
    public final ImageView imgContent;
    public final TextView tvAddress;
    public final TextView tvRequired;
    public final TextView tvTeacher;
    public final TextView tvDuration;
    public final TextView tvEndTime;
    public final TextView tvStartTime;
    public final TextView tvTitle;

    /**
     * The change-password form (ChangePwdActivity); the three input rows, the title bar and the
     * dividers are not kept.
     */
    public ChangePwdBinding(ConstraintLayout root, Button submitButton, PasswdEditText newPwdInput,
            PasswdEditText newPwd2Input, PasswdEditText oldPwdInput, ImageView backImage, LinearLayout hintLayout,
            LinearLayout newPwdLayout, LinearLayout newPwd2Layout, LinearLayout oldPwdLayout,
            RelativeLayout titleLayout, TextView tvD, TextView tvH, TextView tvM, TextView titleText,
            View divider3, View divider4, View divider5) {
        this.root = root;
        this.submitButton = submitButton;
        this.newPwdInput = newPwdInput;
        this.newPwd2Input = newPwd2Input;
        this.oldPwdInput = oldPwdInput;
        this.backImage = backImage;
        this.hintLayout = hintLayout;
        this.tvD = tvD;
        this.tvH = tvH;
        this.tvM = tvM;
        this.imgBack = null;
        this.imgContent = null;
        this.tvAddress = null;
        this.tvRequired = null;
        this.tvTeacher = null;
        this.tvDuration = null;
        this.tvEndTime = null;
        this.tvStartTime = null;
        this.tvTitle = null;
    }

    /**
     * The offline task's details (CourseTaskOfflineActivity): tvRequired is the "required" value
     * (tv_bx), tvDuration, tvStartTime and tvEndTime the time values; the labels are not kept.
     */
    public ChangePwdBinding(LinearLayout root, ImageView imgBack, ImageView imgContent, TextView tvAddress,
            TextView tvAddressTitle, TextView tvRequired, TextView tvBxTitle, TextView tvName, TextView tvNameTitle,
            TextView tvTeacher, TextView tvTeacherTitle, TextView tvDuration, TextView tvEndTime,
            TextView tvTimeEndTitle, TextView tvStartTime, TextView tvTimeStartTile, TextView tvTimeTitle,
            TextView tvTitle) {
        this.root = root;
        this.submitButton = null;
        this.newPwdInput = null;
        this.newPwd2Input = null;
        this.oldPwdInput = null;
        this.backImage = null;
        this.hintLayout = null;
        this.tvD = null;
        this.tvH = null;
        this.tvM = null;
        this.imgBack = imgBack;
        this.imgContent = imgContent;
        this.tvAddress = tvAddress;
        this.tvRequired = tvRequired;
        this.tvTeacher = tvTeacher;
        this.tvDuration = tvDuration;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
    }
}
