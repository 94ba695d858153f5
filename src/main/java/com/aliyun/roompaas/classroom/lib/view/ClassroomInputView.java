/*
 * Embeds a comment input box for the classroom screen on top of the shared DialogInputView base.
 * The overrides supply the base with the layout, hint string, enabled and disabled hint colors and
 * the id of the view that responds to taps. The class also says the status bar should stay shown
 * rather than going immersive. Input events from the base are passed on to a single optional
 * InterCallback, which destroy() drops.
 */
package com.aliyun.roompaas.classroom.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.uibase.view.DialogInputView;

public class ClassroomInputView extends DialogInputView {
    /**
     * Receiver for the forwarded input events; null until setInterCallback is called and again
     * after destroy, and every forwarding method checks it so events are silently dropped while it
     * is null.
     */
    private InterCallback interCallback;

    public ClassroomInputView(Context context) {
        this(context, null);
    }

    public ClassroomInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassroomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public int getDefaultLayoutResId() {
        return R.layout.icr_default_input;
    }

    @Override
    public int inputHintInDialog() {
        return R.string.icr_class_comment_input_hint;
    }

    @Override
    public int inputEnabledColor() {
        return R.color.icr_comment_input_hint_enabled;
    }

    @Override
    public int inputDisabledColor() {
        return R.color.icr_comment_input_hint_disabled;
    }

    @Override
    public int respondingEditTextId() {
        return R.id.inputTV;
    }

    @Override
    public boolean immersiveInsteadOfShowingStatusBar() {
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the base teardown so the host screen is no longer reachable from this view
        // and late events become no-ops.
        this.interCallback = null;
    }

    @Override
    public void onCommentSubmit(String comment) {
        if (interCallback != null) {
            interCallback.onCommentSubmit(comment);
        }
    }

    @Override
    public void onCommentLenReachLimit(int limit) {
        if (interCallback != null) {
            interCallback.onCommentLenReachLimit(limit);
        }
    }

    @Override
    public void onSendClickContentEmpty() {
        if (interCallback != null) {
            interCallback.onSendClickContentEmpty();
        }
    }

    @Override
    public void onRespondingViewClicked() {
        if (interCallback != null) {
            interCallback.onRespondingViewClicked();
        }
    }

    public void setInterCallback(InterCallback interCallback) {
        this.interCallback = interCallback;
    }

    public void updateInputHintForAllMuted(boolean isAllMuted) {
        // Sets the text of the base class's commentInput view, not a hint attribute, to the
        // muted-for-everyone string when true and back to the normal hint string when false.
        commentInput.setText(isAllMuted ? R.string.icr_class_comment_input_hint_for_all_muted : R.string.icr_class_comment_input_hint);
    }

    /**
     * Implemented by the host screen to receive the four input events this view forwards.
     */
    public interface InterCallback {
        void onCommentSubmit(String comment);

        void onCommentLenReachLimit(int limit);

        void onRespondingViewClicked();

        void onSendClickContentEmpty();
    }

}
