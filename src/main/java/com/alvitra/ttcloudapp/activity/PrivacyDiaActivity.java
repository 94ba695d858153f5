/*
 * Presents the privacy prompt as a full activity whose text carries two clickable spans and whose
 * back key needs a double press to quit. onCreate binds three text views, marks the first and last
 * 《 positions of the prompt string as the user-agreement and privacy-policy links, and wires
 * cancel to PrivacyExitListener and confirm to ViewClickDispatcher. onKeyDown uses
 * lastBackPressTime to tell a first back press from a second one within two seconds.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.roompaas.classroom.lib.fragment.feature.ViewClickDispatcher;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import app.binding.ActivityBinding;
import app.ui.listener.PrivacyExitListener;
import app.ui.listener.PrivacyPolicySpan;
import app.ui.listener.UserAgreementSpan;
import androidx.viewbinding.ViewBindings;

/**
 * 隐私提示对话提示框
 */
public class PrivacyDiaActivity extends BaseActivity {

    public ActivityBinding binding;
    public static final int DEFAULT_CODE = 0;

    // 记录上次退出时间
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_privacy_dia, null, false);
        // Look up the required views; a missing one fails with its resource name
        int id = R.id.tv_cancel;
        TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
        if (tvCancel != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_yes;
                TextView tvYes = (TextView) ViewBindings.findChildViewById(view, R.id.tv_yes);
                if (tvYes != null) {
                    binding = new ActivityBinding((LinearLayout) view, tvCancel, tvContent, tvYes);
                    setContentView(binding.getRoot());
                    String message = getString(R.string.privacy_dialog_content);
                    SpannableStringBuilder spannedMessage = new SpannableStringBuilder();
                    spannedMessage.append(message);
                    // Each link covers six characters from a 《; if it sits at index 10 the span is
                    // 10 to 16. The string must contain 《 with at least five characters after it,
                    // or setSpan throws an index error.
                    int indexOfUserService = message.indexOf("《");
                    spannedMessage.setSpan(new UserAgreementSpan(this),
                            indexOfUserService, indexOfUserService + 6, 0);
                    // lastIndexOf finds the second title; with only one 《 in the string both spans
                    // would cover the same range.
                    int indexOfPrivacyPolicy = message.lastIndexOf("《");
                    spannedMessage.setSpan(new PrivacyPolicySpan(this),
                            indexOfPrivacyPolicy, indexOfPrivacyPolicy + 6, 0);

                    ((TextView) binding.secondView).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) binding.secondView).setText(spannedMessage, TextView.BufferType.SPANNABLE);
                    ((TextView) binding.firstView).setOnClickListener(
                                            PrivacyExitListener.instance);
                    ((TextView) binding.thirdView).setOnClickListener(new ViewClickDispatcher(this));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // lastBackPressTime starts at 0, so the first press always shows the toast; a second
            // press within 2000 ms ends the process, and a later one shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {

                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 直接杀死
                System.exit(0);
            }
            // Consuming the back key keeps the activity from closing on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
