/*
 * Lets the user change the phone number bound to the account. onCreate looks up thirteen views
 * into a ToolbarBinding, registers the activity as click listener on three of them and shows the
 * currently bound number, read from the local user record. onClick handles back, submit and
 * send-code. Both network paths check the input locally first, run the ApiService call on the
 * RxSchedulers.io scheduler and deliver the result on the main thread to an observer built with
 * this activity. onDestroy stops the countdown held in disposable when one is set.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.entity.UserEntity;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.base.BaseActivity;
import com.alvitra.ttcloudapp.widght.ClearEditText;

import androidx.viewbinding.ViewBindings;

import app.util.ToastUtil;

import app.network.ApiService;
import app.network.CacheRetrofitClient;

import app.prefs.CodeCountdown;
import app.prefs.StringUtils;

import app.ui.listener.ChangePhoneObserver;
import app.ui.listener.PhoneCheckObserver;

import app.databinding.ToolbarBinding;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.statusbar.StatusBarUtils;

/**
 * 修改或绑定手机号码Activity
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    public ToolbarBinding binding;
    public UserEntity user;
    /**
     * Checked for null and stopped in onDestroy.
     */
    public CodeCountdown disposable;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_change_phone, null, false);
        //逐个查找布局中的控件，缺失时记录其id
        int missingId = R.id.btn_submit;
        // missingId is updated before each lookup, so when any lookup returns null the nesting
        // unwinds to the throw at the end with the id of the first missing view.
        Button submitButton = (Button) ViewBindings.findChildViewById(root, R.id.btn_submit);
        if(submitButton != null){
            missingId = R.id.edit_code;
            ClearEditText codeInput = (ClearEditText) ViewBindings.findChildViewById(root, R.id.edit_code);
            if(codeInput != null){
                missingId = R.id.edit_phone;
                EditText phoneInput = (EditText) ViewBindings.findChildViewById(root, R.id.edit_phone);
                if(phoneInput != null){
                    missingId = R.id.img_back;
                    ImageView backImage = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
                    if(backImage != null){
                        missingId = R.id.layout_code;
                        LinearLayout codeLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_code);
                        if(codeLayout != null){
                            missingId = R.id.layout_phone;
                            LinearLayout phoneLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_phone);
                            if(phoneLayout != null){
                                missingId = R.id.relativeLayout;
                                RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.relativeLayout);
                                if(titleLayout != null){
                                    missingId = R.id.tv_bind_phone;
                                    TextView bindPhoneText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_bind_phone);
                                    if(bindPhoneText != null){
                                        missingId = R.id.tv_send_message;
                                        TextView sendMessageText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_send_message);
                                        if(sendMessageText != null){
                                            missingId = R.id.tv_title;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                            if(titleText != null){
                                                missingId = R.id.view1;
                                                View divider1 = ViewBindings.findChildViewById(root, R.id.view1);
                                                if(divider1 != null){
                                                    missingId = R.id.view2;
                                                    View divider2 = ViewBindings.findChildViewById(root, R.id.view2);
                                                    if(divider2 != null){
                                                        missingId = R.id.view3;
                                                        View divider3 = ViewBindings.findChildViewById(root, R.id.view3);
                                                        if(divider3 != null){
                                                            // All thirteen lookups succeeded. The root must be a
                                                            // ConstraintLayout for this cast, and the same
                                                            // object becomes the content view.
                                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                            binding = new ToolbarBinding(rootLayout, submitButton, codeInput,
                                                                    phoneInput, backImage, codeLayout, phoneLayout,
                                                                    titleLayout, bindPhoneText, sendMessageText, titleText,
                                                                    divider1, divider2, divider3);
                                                            setContentView(rootLayout);
                                                            StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.theme_red));

                                                            // The activity handles these clicks itself. onClick
                                                            // distinguishes views by R.id: only img_back,
                                                            // btn_submit and tv_send_message lead anywhere, and
                                                            // any other id falls through the switch with no
                                                            // effect.
                                                            binding.subtitle.setOnClickListener(this);
                                                            binding.image.setOnClickListener(this);
                                                            binding.button.setOnClickListener(this);

                                                            // Loads the single user row from the local DAO
                                                            // session. user.phone is read on the next line, so a
                                                            // stored user must exist before this screen opens.
                                                            user = TTApplication.daoSession.userEntityDao.queryBuilder().build().unique();
                                                            binding.titleView.setText("当前绑定手机号："+user.phone);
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
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back :
                finish();
                break;
            case R.id.btn_submit :
                //提交修改
                String phone = ((EditText)binding.field).getText().toString();
                // Submit checks the number's format before looking at the code, so a bad number is
                // reported even when the code is empty too. Both checks return before showLoading,
                // so the loading indicator appears only when a request is actually sent.
                if(!StringUtils.isValidPhone(phone)){
                    ToastUtil.show("手机号码格式不正确");
                    return;
                }
                String code = ((ClearEditText)binding.input).getText().toString();
                if(StringUtils.isEmpty(code)){
                    ToastUtil.show("请输入验证码");
                    return;
                }
                showLoading("修改中...");
                // Phone and code are passed exactly as typed, without trimming. The call runs on
                // the io scheduler, and ChangePhoneObserver receives the outcome on the main
                // thread.
                CacheRetrofitClient.getInstance(this).create(ApiService.class)
                        .updatePhone(phone,code)
                        .subscribeOn(RxSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ChangePhoneObserver(this));
                break;
            case R.id.tv_send_message :
                //发送短信
                String phoneStr = ((EditText)binding.field).getText().toString();
                // Sending a code tells an empty number apart from a malformed one, each with its
                // own toast. Only a number that passes isValidPhone reaches checkPhone, whose
                // result goes to PhoneCheckObserver.
                if(StringUtils.isEmpty(phoneStr)){
                    ToastUtil.showMessage("请输入手机号码");
                }else {
                    if(StringUtils.isValidPhone(phoneStr)){
                        CacheRetrofitClient.getInstance(this).create(ApiService.class)
                                .checkPhone(phoneStr)
                                .subscribeOn(RxSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PhoneCheckObserver(this));
                    }else {
                        ToastUtil.showMessage("手机号格式不正确");
                    }
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable may never have been set, so it is checked for null before the countdown is
        // stopped.
        if(disposable!=null){
            disposable.stop();
        }
    }

}
