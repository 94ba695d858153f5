// Stand-in for the RoomPaaS SDK UI library (not served by the registry): a one-line comment bar. Tapping its text
// opens a dialog with an edit box and a send button; the subclass names its layout, texts and colours and gets the
// submitted comment.
package com.aliyun.roompaas.uibase.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public abstract class DialogInputView extends FrameLayout {
    private static final int MAX_LENGTH = 50;

    public TextView commentInput;
    private Dialog inputDialog;

    public DialogInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getDefaultLayoutResId(), this, true);
        commentInput = findViewById(respondingEditTextId());
        commentInput.setOnClickListener(v -> {
            onRespondingViewClicked();
            showInputDialog();
        });
        setEnabled(true);
    }

    public abstract int getDefaultLayoutResId();

    public abstract int inputHintInDialog();

    public abstract int inputEnabledColor();

    public abstract int inputDisabledColor();

    public abstract int respondingEditTextId();

    public abstract boolean immersiveInsteadOfShowingStatusBar();

    public abstract void onCommentSubmit(String comment);

    public abstract void onCommentLenReachLimit(int limit);

    public abstract void onSendClickContentEmpty();

    public abstract void onRespondingViewClicked();

    /** A disabled bar shows its text in the disabled colour and does not open the dialog. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (commentInput != null) {
            commentInput.setEnabled(enabled);
            commentInput.setTextColor(ContextCompat.getColor(getContext(), enabled ? inputEnabledColor() : inputDisabledColor()));
        }
    }

    private void showInputDialog() {
        final EditText editText = new EditText(getContext());
        editText.setHint(inputHintInDialog());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= MAX_LENGTH) {
                    onCommentLenReachLimit(MAX_LENGTH);
                }
            }
        });
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String comment = editText.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                onSendClickContentEmpty();
                return;
            }
            onCommentSubmit(comment);
            inputDialog.dismiss();
        });
        LinearLayout row = new LinearLayout(getContext());
        row.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(send);
        inputDialog = new Dialog(getContext());
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inputDialog.setContentView(row);
        Window window = inputDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (immersiveInsteadOfShowingStatusBar()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        inputDialog.show();
    }

    public void destroy() {
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
    }
}
