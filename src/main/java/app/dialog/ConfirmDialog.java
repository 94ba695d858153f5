/*
 * Shows a configurable two-button dialog whose content comes from public fields. onCreate reads
 * those fields once, on the first show, so changes made later never reach the views. Each button
 * passes the current input text and the dialog to its own listener, which then decides when the
 * dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;

/**
 * A message with a confirm and a cancel button, and optionally a title and an input. The fields
 * are set before show(). A button without a listener just dismisses; the cancel button is hidden
 * when cancelText is empty.
 */
public class ConfirmDialog extends Dialog {
    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    /** Colour of the confirm text, e.g. "#EA551A". */
    public String confirmColor;
    public boolean cancelable = true;
    public boolean hasInput;
    public String hint;
    public String initialText;
    /** Lines of the input, 0 for no limit. */
    public int maxLines;
    public DialogClickListener confirmListener;
    public DialogCancelListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // Taken from the field at this point, so cancelable has to be set before the first show.
        setCancelable(cancelable);
        TextView titleView = findViewById(R.id.dialog_title);
        TextView messageView = findViewById(R.id.dialog_message);
        EditText input = findViewById(R.id.dialog_input);
        TextView confirmView = findViewById(R.id.dialog_confirm);
        TextView cancelView = findViewById(R.id.dialog_cancel);

        show(titleView, title);
        show(messageView, message);
        if (hasInput) {
            input.setVisibility(View.VISIBLE);
            input.setHint(hint);
            input.setText(initialText);
            // Zero or a negative value keeps the input's layout default.
            if (maxLines > 0) {
                input.setMaxLines(maxLines);
            }
        }
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
        if (confirmColor != null) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, so
            // confirmColor must be in a form such as "#FF0000" or "#FFFF0000".
            confirmView.setTextColor(Color.parseColor(confirmColor));
        }
        show(cancelView, cancelText);

        // With a listener set, the dialog stays open until the listener dismisses it, for example
        // to keep it up while the typed text fails a check.
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(inputText(input), this);
            } else {
                dismiss();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel(inputText(input), this);
            } else {
                dismiss();
            }
        });
    }

    private String inputText(EditText input) {
        // Without an input the field is never made visible, so "" is returned instead of whatever
        // text it holds.
        return hasInput ? input.getText().toString() : "";
    }

    private static void show(TextView view, String text) {
        // Only ever hides a view; a non-empty text is set and the visibility is left as the layout
        // defines it.
        if (text == null || text.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }
}
