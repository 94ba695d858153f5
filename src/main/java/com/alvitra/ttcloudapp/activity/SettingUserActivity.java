/*
 * Lets the user choose an account name and a password typed twice, then asks the server whether
 * the account is taken before binding. onCreate looks up each view with requireView, builds a
 * LoginFormBinding from them, routes clicks on the back icon, the bind button and binding.text5 to
 * onClick, and attaches one InputWatcher to each input field. Each watcher keeps the bind button
 * enabled only while all three fields hold text and clears stale hints. The first-password watcher
 * also drives a strength indicator. onClick either checks the fields in order and starts the
 * duplicate-account request, or posts the intent's OauthToken on the "login_band" bus and closes.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.bean.OauthToken;
import com.alvitra.ttcloudapp.widght.ClearEditText;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.prefs.StringUtils;

import v4.AccountCheckObserver;
import v4.ActivityViewUtils;

import app.databinding.LoginFormBinding;

import androidx.viewbinding.ViewBindings;
import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.statusbar.StatusBarUtils;

public class SettingUserActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Every handler reads views through this binding. onCreate attaches listeners only after
     * assigning it, so no callback can see it unset.
     */
    public LoginFormBinding binding;
    public final static int DEFAULT_VALUE = 0;
    /**
     * Taken from the "data" intent extra. It is null when the intent has no such extra, and it is
     * posted unchanged when binding.text5 is clicked.
     */
    public OauthToken oauthToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached, so setContentView below supplies the window.
        // The layout's root must be a ConstraintLayout, or the cast further down throws
        // ClassCastException.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_setting_user, null, false);
        Button button = (Button) requireView(root, R.id.btn_band);
        PasswdEditText passwordOne = (PasswdEditText) requireView(root, R.id.edit_password);
        PasswdEditText passwordTwo = (PasswdEditText) requireView(root, R.id.edit_password2);
        ClearEditText input = (ClearEditText) requireView(root, R.id.edit_user);
        ImageView icon = (ImageView) requireView(root, R.id.img_back);
        LinearLayout header = (LinearLayout) requireView(root, R.id.layout_hint);
        TextView tvD = (TextView) requireView(root, R.id.tv_d);
        TextView tvH = (TextView) requireView(root, R.id.tv_h);
        TextView tvM = (TextView) requireView(root, R.id.tv_m);
        TextView tvNotice = (TextView) requireView(root, R.id.tv_notice);
        TextView tvNoticePwd = (TextView) requireView(root, R.id.tv_notice_pwd);
        TextView tvNoticePwd2 = (TextView) requireView(root, R.id.tv_notice_pwd2);
        TextView tvNoticeUser = (TextView) requireView(root, R.id.tv_notice_user);
        TextView tvSkip = (TextView) requireView(root, R.id.tv_skip);
        TextView tvTitle = (TextView) requireView(root, R.id.tv_title);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // The argument order must follow the LoginFormBinding constructor. Every name used later
        // (text1 to text5, label, extra, header) comes from that class, so swapping two views here
        // moves hints and strength colors onto the wrong widget without any error.
        binding = new LoginFormBinding(rootLayout, button, passwordOne, passwordTwo, input, icon, header,
                tvD, tvH, tvM, tvNotice, tvNoticePwd, tvNoticePwd2, tvNoticeUser, tvSkip, tvTitle);
        setContentView(rootLayout);

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarHeight(this, -1);

        binding.icon.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        ((TextView) binding.text5).setOnClickListener(this);

        ((ClearEditText) binding.input).addTextChangedListener(new InputWatcher((ClearEditText) binding.input));
        ((PasswdEditText) binding.passwordOne).addTextChangedListener(new InputWatcher((PasswdEditText) binding.passwordOne));
        ((PasswdEditText) binding.passwordTwo).addTextChangedListener(new InputWatcher((PasswdEditText) binding.passwordTwo));

        // Read last, but nothing reads it until a click, so the order is harmless.
        oauthToken = (OauthToken) getIntent().getSerializableExtra("data");
    }

    // Looks up a child view of the inflated layout and fails when the layout lacks it
    private static View requireView(View root, int id) {
        // The lookup searches the inflated root's children by resource ID.
        View found = ViewBindings.findChildViewById(root, id);
        // A missing ID becomes a NullPointerException naming the resource. A layout and ID
        // mismatch therefore fails when the screen opens rather than on first use.
        if (found == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        return found;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by ID. The back icon only closes the screen and posts nothing.
        if (v.getId() == binding.icon.getId()) {
            finish();
        } else if (v.getId() == ((TextView) binding.text5).getId()) {
            // Posts the token, which may be null, before finishing, so whoever observes
            // "login_band" gets it while this screen is closing.
            LiveEventBus.get("login_band").post(oauthToken);
            finish();
        } else if (v.getId() == binding.button.getId()) {
            // Checks run in a fixed order: account, then first password, then confirmation. The
            // first failure writes its hint and returns, so one click adds at most one new hint,
            // and each step that passes clears its own hint.
            String account = ((ClearEditText) binding.input).getText().toString();
            if (!StringUtils.isValidUsername(account)) {
                ((TextView) binding.text4).setText("账号格式：4-20位字符");
                return;
            }
            ((TextView) binding.text4).setText("");

            String passwordOne = ((PasswdEditText) binding.passwordOne).getText().toString();
            if (!StringUtils.isValidPassword(passwordOne)) {
                ((TextView) binding.label).setText("密码格式：8-16位数字、字母或符号的任意组合");
                return;
            }
            ((TextView) binding.label).setText("");

            String passwordTwo = ((PasswdEditText) binding.passwordTwo).getText().toString();
            // Only exact equality is required. The confirmation is not run through isValidPassword
            // itself, since matching the already accepted first password is enough.
            if (!passwordOne.equals(passwordTwo)) {
                ((TextView) binding.extra).setText("您输入的密码与第一次不相符");
                return;
            }
            ((TextView) binding.extra).setText("");

            // The loading indicator appears before the request. This class never hides it, and
            // AccountCheckObserver receives this activity as its only argument.
            showLoading("绑定中...");

            // The duplicate check subscribes on RxSchedulers.io and delivers on the Android main
            // thread, so the observer's callbacks run where views may be touched. The second
            // argument is always an empty string.
            CacheRetrofitClient.getInstance(this).create(ApiService.class)
                    .checkDuplicate(account,"")
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AccountCheckObserver(this));
        }
    }

    /**
     * One instance per input field, so a single class can serve all three fields by switching on
     * the watched view's ID. It is an inner class because it reads binding and passes the activity
     * as a context for colors.
     */
    public class InputWatcher implements TextWatcher {

        /**
         * The watched field. afterTextChanged branches on its ID, so attaching a watcher to a view
         * with any other ID has no effect.
         */
        public final View view;

        public InputWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // content is the changed field's new text. The other two fields are read live from the
            // binding, so the enable rule sees all three current values.
            String content = s.toString();
            int viewId = view.getId();

            switch (viewId) {
                case R.id.edit_user:
                    // The button is enabled only when all three fields are non-empty. For example,
                    // typing "a" into the account field while both password fields hold text
                    // enables it, and clearing any one field disables it. The isEnabled checks
                    // swap the background only on an actual change.
                    if (!StringUtils.isEmpty(content)) {
                        if (!StringUtils.isEmpty(((PasswdEditText) binding.passwordOne).getText().toString()) && !StringUtils.isEmpty(((PasswdEditText) binding.passwordTwo).getText().toString())) {
                            if (!binding.button.isEnabled()) {
                                binding.button.setEnabled(true);
                                binding.button.setBackgroundResource(R.drawable.bg_login_button);
                            }
                        } else {
                            if (binding.button.isEnabled()) {
                                binding.button.setEnabled(false);
                                binding.button.setBackgroundResource(R.drawable.bg_login_button_35);
                            }
                        }
                    } else {
                        if (binding.button.isEnabled()) {
                            binding.button.setEnabled(false);
                            binding.button.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    // This clears the account hint once the text passes isValidUsername but never
                    // sets it. Invalid input gets its hint only from onClick.
                    if (StringUtils.isValidUsername(((ClearEditText) binding.input).getText().toString())) {
                        ((TextView) binding.text4).setText("");
                    }
                    break;
                case R.id.edit_password:
                    if (!StringUtils.isEmpty(content)) {
                        if (!StringUtils.isEmpty(((ClearEditText) binding.input).getText().toString()) && !StringUtils.isEmpty(((PasswdEditText) binding.passwordTwo).getText().toString())) {
                            if (!binding.button.isEnabled()) {
                                binding.button.setEnabled(true);
                                binding.button.setBackgroundResource(R.drawable.bg_login_button);
                            }
                        } else {
                            if (binding.button.isEnabled()) {
                                binding.button.setEnabled(false);
                                binding.button.setBackgroundResource(R.drawable.bg_login_button_35);
                            }
                        }
                    } else {
                        if (binding.button.isEnabled()) {
                            binding.button.setEnabled(false);
                            binding.button.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }

                    //密码强度检测
                    if (StringUtils.isValidPassword(s.toString())) {
                        // The strength is computed only for a password that already passes
                        // isValidPassword, so invalid input never colors the bars.
                        int passwordStrength = StringUtils.getPasswordStrength(s.toString());
                        // Levels light bars cumulatively. Level 1 makes text1 hot_red and the
                        // other two white_little2, level 2 adds hot_yellow on text3, and level 3
                        // adds green on text2. Any other value leaves the previous colors in
                        // place.
                        switch (passwordStrength) {
                            case 3:
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.hot_red, binding.text1);
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.hot_yellow, binding.text3);
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.green, binding.text2);
                                break;
                            case 2:
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.hot_red, binding.text1);
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.hot_yellow, binding.text3);
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.white_little2, binding.text2);
                                break;
                            case 1:
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.hot_red, binding.text1);
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.white_little2, binding.text3);
                                ActivityViewUtils.setViewBackgroundColor(SettingUserActivity.this, R.color.white_little2, binding.text2);
                                break;
                        }
                        // The strength row is shown only while the password is valid. The password
                        // hint is cleared at the same time, so a fixed password removes the
                        // message set by onClick.
                        if (binding.header.getVisibility() == View.GONE) {
                            binding.header.setVisibility(View.VISIBLE);
                        }
                        ((TextView) binding.label).setText("");
                    } else {
                        // When the password becomes invalid again the row is hidden, but the bar
                        // colors are kept until the next valid input.
                        if (binding.header.getVisibility() == View.VISIBLE) {
                            binding.header.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.edit_password2:
                    if (!StringUtils.isEmpty(content)) {
                        if (!StringUtils.isEmpty(((PasswdEditText) binding.passwordOne).getText().toString()) && !StringUtils.isEmpty(((ClearEditText) binding.input).getText().toString())) {
                            if (!binding.button.isEnabled()) {
                                binding.button.setEnabled(true);
                                binding.button.setBackgroundResource(R.drawable.bg_login_button);
                            }
                            String passwordOne = ((PasswdEditText) binding.passwordOne).getText().toString();
                            String passwordTwo = ((PasswdEditText) binding.passwordTwo).getText().toString();
                            // Here the mismatch hint is only cleared, once the two passwords
                            // agree. It is set only by onClick, and this runs only while all three
                            // fields are non-empty.
                            if (passwordOne.equals(passwordTwo)) {
                                ((TextView) binding.extra).setText("");
                            }
                        } else {
                            if (binding.button.isEnabled()) {
                                binding.button.setEnabled(false);
                                binding.button.setBackgroundResource(R.drawable.bg_login_button_35);
                            }
                        }
                    } else {
                        if (binding.button.isEnabled()) {
                            binding.button.setEnabled(false);
                            binding.button.setBackgroundResource(R.drawable.bg_login_button_35);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
