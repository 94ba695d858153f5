/*
 * Shows the message-board form. onCreate inflates the layout and looks up the submit button, the
 * five text fields, the back image and the title, then builds an EditFormBinding from them and
 * sets the status bar colour. Click handling goes to MessageBoardClickListener: one instance with
 * mode 0 on the binding's image and one with mode 1 on its panel.
 */
package com.alvitra.ttcloudapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.base.BaseActivity;

import androidx.viewbinding.ViewBindings;
import app.statusbar.StatusBarUtils;

import app.ui.listener.MessageBoardClickListener;

import app.databinding.EditFormBinding;

public class MessageBoardActivity extends BaseActivity {

    public EditFormBinding binding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lookup records its ID first, so the exception at the end names the first required
        // view that was not found; all eight views must exist in activity_message_board.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_message_board, null, false);
        int id = R.id.btn_submit;
        Button btnSubmit = (Button) ViewBindings.findChildViewById(view, R.id.btn_submit);
        if (btnSubmit != null) {
            id = R.id.edit_address;
            EditText editAddress = (EditText) ViewBindings.findChildViewById(view, R.id.edit_address);
            if (editAddress != null) {
                id = R.id.edit_content;
                EditText editContent = (EditText) ViewBindings.findChildViewById(view, R.id.edit_content);
                if (editContent != null) {
                    id = R.id.edit_email;
                    EditText editEmail = (EditText) ViewBindings.findChildViewById(view, R.id.edit_email);
                    if (editEmail != null) {
                        id = R.id.edit_name;
                        EditText editName = (EditText) ViewBindings.findChildViewById(view, R.id.edit_name);
                        if (editName != null) {
                            id = R.id.edit_phone;
                            EditText editPhone = (EditText) ViewBindings.findChildViewById(view, R.id.edit_phone);
                            if (editPhone != null) {
                                id = R.id.img_back;
                                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                                if (imgBack != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (tvTitle != null) {
                                        binding = new EditFormBinding((LinearLayout) view, btnSubmit, editAddress,
                                                editContent, editEmail, editName, editPhone, imgBack, tvTitle);
                                        // The binding's root becomes the content view before the
                                        // status bar colour and the listeners are set on views
                                        // inside it.
                                        setContentView(binding.getRootLayout());
                                        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
                                        binding.image.setOnClickListener(new MessageBoardClickListener(this, 0));
                                        ((Button) binding.panel).setOnClickListener(new MessageBoardClickListener(MessageBoardActivity.this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the recorded ID
        // into its name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
