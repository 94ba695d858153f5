/*
 * Holds the login screen's views, passed in already found, so the screen code can reach them as
 * fields. The two login modes each sit in their own container, layoutPassword and layoutCode, so
 * showing one container and hiding the other switches the form as a whole.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitra.ttcloudapp.widght.ClearEditText;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

/**
 * Views of activity_login: the password form (account, password), the SMS-code form (phone,
 * code, get-code button), the login button, the one-click and WeChat entries and the links.
 */
public final class ActivityLoginBinding {

    /**
     * The root is the view handed out by getRoot.
     */
    public final LinearLayout root;
    public final ImageView imgBack;
    public final TextView tvPasswordLogin;
    public final TextView tvCodeLogin;
    public final LinearLayout layoutPassword;
    /**
     * The account, the phone and the code inputs are ClearEditText, while only the password uses
     * PasswdEditText.
     */
    public final ClearEditText etAccount;
    public final PasswdEditText etPassword;
    public final LinearLayout layoutCode;
    public final ClearEditText etPhone;
    public final ClearEditText etCode;
    public final TextView tvGetCode;
    /**
     * One login button serves both forms, so its handler has to check which container is showing
     * to know which inputs to read.
     */
    public final Button btnLogin;
    public final TextView tvOneClick;
    public final TextView tvWechat;
    public final TextView tvRegister;
    public final TextView tvForgetPwd;
    public final TextView tvAgreement;
    public final TextView tvPrivacy;

    /**
     * Most parameters are TextView, so swapped arguments compile silently; the order must match
     * the parameter list, and each value is stored as given.
     */
    public ActivityLoginBinding(LinearLayout root, ImageView imgBack, TextView tvPasswordLogin, TextView tvCodeLogin,
                                LinearLayout layoutPassword, ClearEditText etAccount, PasswdEditText etPassword,
                                LinearLayout layoutCode, ClearEditText etPhone, ClearEditText etCode, TextView tvGetCode,
                                Button btnLogin, TextView tvOneClick, TextView tvWechat, TextView tvRegister,
                                TextView tvForgetPwd, TextView tvAgreement, TextView tvPrivacy) {
        this.root = root;
        this.imgBack = imgBack;
        this.tvPasswordLogin = tvPasswordLogin;
        this.tvCodeLogin = tvCodeLogin;
        this.layoutPassword = layoutPassword;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.layoutCode = layoutCode;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvGetCode = tvGetCode;
        this.btnLogin = btnLogin;
        this.tvOneClick = tvOneClick;
        this.tvWechat = tvWechat;
        this.tvRegister = tvRegister;
        this.tvForgetPwd = tvForgetPwd;
        this.tvAgreement = tvAgreement;
        this.tvPrivacy = tvPrivacy;
    }

    /**
     * Returns the same LinearLayout that was passed as root.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
