/*
 * Changes the account password. onCreate looks up seventeen views into a ChangePwdBinding, makes
 * the activity the click listener for the back image and submit button, and attaches
 * passwordWatcher to the first new-password field. On submit, onClick checks the old and new
 * passwords in a fixed order and stops at the first failure with a toast. It then encrypts all
 * three fields with PasswordUtils and posts them as a form body through ApiService.updatePassword,
 * with ChangePwdObserver receiving the result on the main thread. While the user types, the
 * watcher colours three strength bars and shows or hides the hint layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.PasswdEditText;

import app.util.PasswordUtils;

import app.util.ToastUtil;

import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.prefs.StringUtils;

import app.ui.listener.ChangePwdColorHelper;
import app.ui.listener.ChangePwdObserver;

import app.databinding.ChangePwdBinding;

import androidx.viewbinding.ViewBindings;

import app.entity.UserEntity;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import okhttp3.FormBody;
import app.statusbar.StatusBarUtils;

/**
 * 用户密码修改Activity
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    public ChangePwdBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_change_pwd, null, false);
        //逐个查找布局中的控件，缺失时记录其id
        int missingId = R.id.btn_submit;
        // missingId always holds the id of the lookup in progress, so a null result unwinds the
        // nesting to the throw at the end with that view's id.
        Button submitButton = (Button) ViewBindings.findChildViewById(root, R.id.btn_submit);
        if(submitButton != null){
            missingId = R.id.edit_pwd_new;
            PasswdEditText newPwdInput = (PasswdEditText) ViewBindings.findChildViewById(root, R.id.edit_pwd_new);
            if(newPwdInput != null){
                missingId = R.id.edit_pwd_new2;
                PasswdEditText newPwd2Input = (PasswdEditText) ViewBindings.findChildViewById(root, R.id.edit_pwd_new2);
                if(newPwd2Input != null){
                    missingId = R.id.edit_pwd_old;
                    PasswdEditText oldPwdInput = (PasswdEditText) ViewBindings.findChildViewById(root, R.id.edit_pwd_old);
                    if(oldPwdInput != null){
                        missingId = R.id.img_back;
                        ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
                        if(backImage != null){
                            missingId = R.id.layout_hint;
                            LinearLayout hintLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_hint);
                            if(hintLayout != null){
                                missingId = R.id.layout_new_pwd;
                                LinearLayout newPwdLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_new_pwd);
                                if(newPwdLayout != null){
                                    missingId = R.id.layout_new_pwd2;
                                    LinearLayout newPwd2Layout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_new_pwd2);
                                    if(newPwd2Layout != null){
                                        missingId = R.id.layout_old_pwd;
                                        LinearLayout oldPwdLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_old_pwd);
                                        if(oldPwdLayout != null){
                                            missingId = R.id.relativeLayout;
                                            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.relativeLayout);
                                            if(titleLayout != null){
                                                missingId = R.id.tv_d;
                                                TextView tvD = (TextView) ViewBindings.findChildViewById(root, R.id.tv_d);
                                                if(tvD != null){
                                                    missingId = R.id.tv_h;
                                                    TextView tvH = (TextView) ViewBindings.findChildViewById(root, R.id.tv_h);
                                                    if(tvH != null){
                                                        missingId = R.id.tv_m;
                                                        TextView tvM = (TextView) ViewBindings.findChildViewById(root, R.id.tv_m);
                                                        if(tvM != null){
                                                            missingId = R.id.tv_title;
                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                                            if(titleText != null){
                                                                missingId = R.id.view3;
                                                                View divider3 = ViewBindings.findChildViewById(root, R.id.view3);
                                                                if(divider3 != null){
                                                                    missingId = R.id.view4;
                                                                    View divider4 = ViewBindings.findChildViewById(root, R.id.view4);
                                                                    if(divider4 != null){
                                                                        missingId = R.id.view5;
                                                                        View divider5 = ViewBindings.findChildViewById(root, R.id.view5);
                                                                        if(divider5 != null){
                                                                            // All seventeen lookups succeeded; the root must be
                                                                            // a ConstraintLayout for this cast.
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                            binding = new ChangePwdBinding(rootLayout, submitButton,
                                                                                    newPwdInput, newPwd2Input, oldPwdInput,
                                                                                    backImage, hintLayout, newPwdLayout,
                                                                                    newPwd2Layout, oldPwdLayout, titleLayout,
                                                                                    tvD, tvH, tvM, titleText, divider3,
                                                                                    divider4, divider5);
                                                                            setContentView(rootLayout);
                                                                            StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.theme_red));

                                                                            // Only these two views get the activity as click
                                                                            // listener, matching the two branches in onClick.
                                                                            binding.backImage.setOnClickListener(this);
                                                                            ((Button) binding.submitButton).setOnClickListener(this);

                                                                            UserEntity user = TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
                                                                            ((PasswdEditText) binding.newPwdInput).addTextChangedListener(passwordWatcher);
                                                                            return;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the exception message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(View view) {
        // Branches compare against the ids of the bound views rather than R.id constants. A click
        // from any other view matches neither branch and does nothing.
        if(view.getId() == binding.backImage.getId()){
            finish();
        }else if(view.getId() == ((Button) binding.submitButton).getId()){
            //提交修改密码内容
            //1判断输入框的长度，大于8b小于16b      结尾
            String oldPwd = ((PasswdEditText) binding.oldPwdInput).getText().toString();
            // Checks run in order: old password present, both new fields present, both pass
            // isValidPassword, then both equal. Each failure shows one toast and returns, so only
            // the first problem is reported. For example, an empty old password combined with
            // mismatched new ones yields only "请输入原密码".
            if(StringUtils.isEmpty(oldPwd)){
                ToastUtil.show("请输入原密码");
                return;
            }
            String newPwd1 = ((PasswdEditText) binding.newPwdInput).getText().toString();
            String newPwd2 = ((PasswdEditText) binding.newPwd2Input).getText().toString();
            if(StringUtils.isEmpty(newPwd1) || StringUtils.isEmpty(newPwd2)){
                ToastUtil.show("请输入新密码");
                return;
            }else if(StringUtils.isValidPassword(newPwd1) && StringUtils.isValidPassword(newPwd2)){
                //符合要求
            }else {
                ToastUtil.show("请输入密码（8-16位数字、字母或符号的任意组合）");
                return;
            }
            //2判断两次输入新密码输入是否一致       结尾
            String newPwdStr1 = ((PasswdEditText) binding.newPwdInput).getText().toString();
            String newPwdStr2 = ((PasswdEditText) binding.newPwd2Input).getText().toString();
            // The comparison is an exact String match on untrimmed text, so a trailing space in
            // one field counts as a mismatch.
            if(!newPwdStr1.equals(newPwdStr2)){
                ToastUtil.show("两次输入密码不一致");
                return;
            }
            //3如果符合条件，加密后提交
            showLoading("提交修改中...");
            //接口调用
            FormBody.Builder builder = new FormBody.Builder();
            // Each field's current text is encrypted separately before being added. The form
            // carries three keys in this order: newPassword, newPassword1 (the confirmation) and
            // oldPassword.
            builder.add("newPassword", PasswordUtils.encrypt(((PasswdEditText) binding.newPwdInput).getText().toString()));
            builder.add("newPassword1", PasswordUtils.encrypt(((PasswdEditText) binding.newPwd2Input).getText().toString()));
            builder.add("oldPassword", PasswordUtils.encrypt(((PasswdEditText) binding.oldPwdInput).getText().toString()));
            FormBody body = builder.build();
            // showLoading has already been called above. The request runs on the io scheduler, and
            // ChangePwdObserver, which is given this activity, receives the outcome on the main
            // thread.
            CacheRetrofitClient.getInstance(this).create(ApiService.class)
                    .updatePassword(body)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChangePwdObserver(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length is the char count of the whole field, accepted from 8 to 16 inclusive.
            // For example, 7 characters hides the hint, 8 shows it and 17 hides it again.
            if(s.toString().length()>=8 && s.toString().length()<=16){
                // The strength score sets how many of the three bars are lit. A score of 1 lights
                // tvD red, 2 adds tvH yellow, and 3 adds tvM green; unlit bars get white_little2.
                // Any other score leaves the bar colours as they were.
                int score = StringUtils.getPasswordStrength(s.toString());
                switch (score){
                    case 1 :
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.hot_red,binding.tvD);
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.white_little2,binding.tvH);
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.white_little2,binding.tvM);
                        break;
                    case 2 :
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.hot_red,binding.tvD);
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.hot_yellow,binding.tvH);
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.white_little2,binding.tvM);
                        break;
                    case 3 :
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.hot_red,binding.tvD);
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.hot_yellow,binding.tvH);
                        ChangePwdColorHelper.applyBackgroundColor(ChangePwdActivity.this,R.color.green,binding.tvM);
                        break;
                }
                // Visibility is changed only when it differs from the wanted state. Dropping out
                // of the 8–16 range hides the hint but leaves the last bar colours in place.
                if(binding.hintLayout.getVisibility() == View.GONE){
                    binding.hintLayout.setVisibility(View.VISIBLE);
                }
            }else {
                if(binding.hintLayout.getVisibility() == View.VISIBLE){
                    binding.hintLayout.setVisibility(View.GONE);
                }
            }
        }
    };
}
