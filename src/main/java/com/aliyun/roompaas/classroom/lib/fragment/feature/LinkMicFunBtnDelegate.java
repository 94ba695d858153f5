/*
 * Drives a student's link-mic button and the function list shown while joined, from status pushes
 * by the caller and clicks by the user. Public update methods change fields such as status or
 * tipRes on the calling thread. They then post numbered LinkMicRunnable or LinkMicIndexedRunnable
 * steps to the UI thread through ThreadUtil. The package-level static Action methods take the
 * delegate explicitly and do the view work. A click never changes status itself; status changes
 * only in updateStatus and funLinkRequestGetRejected. updateArguments must run first, because the
 * views and adapter it builds are used by the other view methods.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.activity.LinkMicFunAdapter;
import com.aliyun.roompaas.classroom.lib.base.link.FunIndex;
import com.aliyun.roompaas.classroom.lib.base.link.LinkMicStatus;
import com.aliyun.roompaas.classroom.lib.view.FeatureButton;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.DialogUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A student's link-mic bar in the classroom: the button that applies for the mic or withdraws the application,
 * and, while on the mic, the mic / camera / switch / hang-up buttons. Tips about the application show for a while
 * next to the button. View changes are queued to the UI thread as LinkMicRunnable / LinkMicIndexedRunnable steps.
 */
public class LinkMicFunBtnDelegate {
    /**
     * Milliseconds between showing a tip popup and the delayed step that showTip posts.
     */
    private static final long TIP_DURATION = 3000L;

    private Reference<ClassroomActivity> activityRef;
    private LinkMicFunAdapter.FunctionCheckedListener listener;
    private View rootView;
    private FeatureButton linkMicButton;
    private RecyclerView functionList;
    private LinkMicFunAdapter funAdapter;
    /**
     * Starts at NO_LESSON, which falls to the default branches: the button reads as unavailable,
     * and a click only shows the not-started tip.
     */
    @LinkMicStatus
    private int status = LinkMicStatus.NO_LESSON;
    /**
     * Resource id of the next tip; tip() sets it before posting. A value of 0 means none, and
     * showTip returns without showing anything.
     */
    private int tipRes;
    private PopupWindow tipWindow;
    /**
     * The kicked-by-teacher dialog, kept so that dismissDialogAction can close it and clear the
     * reference.
     */
    private Dialog dialog;

    /** Builds the bar in the classroom's link-mic container on the first call. */
    public void updateArguments(ClassroomActivity activity, LinkMicFunAdapter.FunctionCheckedListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        // Later calls only replace the activity reference and the listener that onLinkMicClicked
        // uses; the views are built once and reused.
        if (rootView != null) {
            return;
        }
        ViewGroup container = activity.findViewById(R.id.linkMicContainer);
        rootView = LayoutInflater.from(activity).inflate(R.layout.icr_layout_link_mic, container, false);
        // Without the container, the bar is still inflated and wired but reachable only through
        // ofView().
        if (container != null) {
            container.addView(rootView);
        }
        linkMicButton = rootView.findViewById(R.id.linkMicButton);
        linkMicButton.setOnClickListener(new ViewClickDispatcher(this));
        functionList = rootView.findViewById(R.id.linkMicFunctions);
        functionList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        funAdapter = new LinkMicFunAdapter(activity);
        funAdapter.setListener(listener);
        functionList.setAdapter(funAdapter);
        // Posted even on the first build, so the initial button state is drawn on the UI thread
        // like every later update.
        post(new LinkMicRunnable(this, 3));
    }

    public View ofView() {
        return rootView;
    }

    private void post(Runnable step) {
        ThreadUtil.runOnUiThread(step);
    }

    private void tip(int res) {
        tipRes = res;
        post(new LinkMicRunnable(this, 1));
    }

    public void updateStatus(@LinkMicStatus int newStatus) {
        // changed is computed before the assignment, so the applied tip shows only on a transition
        // into APPLYING, not on a repeated APPLYING push. JOINED posts its extra step on every
        // call.
        boolean changed = status != newStatus;
        status = newStatus;
        post(new LinkMicRunnable(this, 3));
        if (changed && newStatus == LinkMicStatus.APPLYING) {
            tip(R.string.icr_link_mic_applied_tip);
        }
        if (newStatus == LinkMicStatus.JOINED) {
            post(new LinkMicRunnable(this, 5));
        }
    }

    public void updateMicStatus(boolean isOpen) {
        // Inverted because selected marks the off state: an open mic (isOpen true) is passed as
        // selected false.
        updateFuncStatus(FunIndex.MIC, !isOpen);
    }

    public void updateCameraStatus(boolean isOpen) {
        updateFuncStatus(FunIndex.CAMERA, !isOpen);
    }

    /** Marks a function button selected (mic muted, camera off) or not. */
    public void updateFuncStatus(@FunIndex int index, boolean selected) {
        // selected true is passed as 0 and false as 1; index picks the adapter item.
        post(new LinkMicIndexedRunnable(this, index, selected ? 0 : 1));
    }

    /** Back to the apply button with every function reset. */
    public void funLeaveRtc() {
        post(new LinkMicRunnable(this, 4));
    }

    public void funFailToLink() {
        tip(R.string.icr_link_mic_failed);
    }

    public void funSuddenlyGetKickedByTeacher() {
        ClassroomActivity activity = Utils.getRef(activityRef);
        if (!Utils.isActivityInvalid(activity)) {
            // Shown only while the weakly held activity is still valid; the dialog is stored so
            // dismissDialogAction can close it later.
            dialog = DialogUtil.tips(activity, AppUtil.getString(R.string.icr_link_mic_kicked), null);
        }
    }

    public void funLinkRequestGetRejected() {
        // Sets status directly rather than through updateStatus, so no applied tip is raised; the
        // posted refresh comes first, then the rejected tip.
        status = LinkMicStatus.CAN_APPLY;
        post(new LinkMicRunnable(this, 3));
        tip(R.string.icr_link_mic_rejected);
    }

    public void onConfigurationChanged(boolean landscape) {
        // Landscape stacks the functions vertically and portrait horizontally. This touches the
        // views directly, so it needs updateArguments to have run and must be called on the UI
        // thread.
        functionList.setLayoutManager(new LinearLayoutManager(rootView.getContext(),
                landscape ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        post(new LinkMicRunnable(this, 0));
    }

    private void onLinkMicClicked() {
        // In CAN_APPLY or APPLYING a click only asks the listener, and status stays as it is until
        // pushed back. When JOINED, a click toggles the function list. Any other status, such as
        // NO_LESSON, shows the not-started tip.
        switch (status) {
            case LinkMicStatus.CAN_APPLY:
                listener.linkMicApply();
                break;
            case LinkMicStatus.APPLYING:
                listener.cancelLinkMicApply();
                break;
            case LinkMicStatus.JOINED:
                ViewUtil.switchVisibilityIfNecessary(!ViewUtil.isVisible(functionList), functionList);
                break;
            default:
                tip(R.string.icr_class_not_start_hint);
                break;
        }
    }

    /**
     * Any status not listed gets the unavailable label. The function list is shown exactly when
     * JOINED, so a refresh while joined shows it again even if the user hid it from
     * onLinkMicClicked.
     */
    private void updateLinkMicButton() {
        int text;
        switch (status) {
            case LinkMicStatus.CAN_APPLY:
                text = R.string.icr_link_mic_apply;
                break;
            case LinkMicStatus.APPLYING:
                text = R.string.icr_link_mic_cancel;
                break;
            case LinkMicStatus.JOINED:
                text = R.string.icr_link_mic_on;
                break;
            default:
                text = R.string.icr_link_mic_unavailable;
                break;
        }
        linkMicButton.updateText(AppUtil.getString(text));
        ViewUtil.switchVisibilityIfNecessary(status == LinkMicStatus.JOINED, functionList);
    }

    private void showTip() {
        // Dismisses any tip already up, so at most one popup exists. A null window token means the
        // button is not attached to a window, where PopupWindow.showAsDropDown would fail.
        hideTip();
        if (linkMicButton.getWindowToken() == null || tipRes == 0) {
            return;
        }
        TextView text = new TextView(linkMicButton.getContext());
        text.setText(tipRes);
        text.setPadding(16, 8, 16, 8);
        text.setBackgroundColor(0xCC000000);
        text.setTextColor(0xFFFFFFFF);
        tipWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.showAsDropDown(linkMicButton);
        ThreadUtil.postDelay(TIP_DURATION, new LinkMicRunnable(this, 2));
    }

    private void hideTip() {
        if (tipWindow != null) {
            tipWindow.dismiss();
            tipWindow = null;
        }
    }

    /**
     * Package-level static helpers that take the delegate explicitly; each assumes updateArguments
     * has built the views. This one hides any tip, then redraws the label and list visibility.
     */
    static void refreshStateAction(LinkMicFunBtnDelegate delegate) {
        delegate.hideTip();
        delegate.updateLinkMicButton();
    }

    static void showTipPosAction(LinkMicFunBtnDelegate delegate) {
        delegate.showTip();
    }

    static void hideDialogAction(LinkMicFunBtnDelegate delegate) {
        delegate.hideTip();
    }

    static void updateLinkMicBtnAction(LinkMicFunBtnDelegate delegate) {
        delegate.updateLinkMicButton();
    }

    /**
     * Resets the function buttons through the adapter before redrawing the label and list
     * visibility.
     */
    static void resetStateAction(LinkMicFunBtnDelegate delegate) {
        delegate.funAdapter.initBtnStatus();
        delegate.updateLinkMicButton();
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    static void dismissDialogAction(LinkMicFunBtnDelegate delegate) {
        if (delegate.dialog != null) {
            delegate.dialog.dismiss();
            delegate.dialog = null;
        }
    }

    /**
     * updateItemAction passes true to the adapter for the given index, and removeItemAction passes
     * false.
     */
    static void updateItemAction(LinkMicFunBtnDelegate delegate, int index) {
        delegate.funAdapter.updateFuncStatus(index, true);
    }

    static void removeItemAction(LinkMicFunBtnDelegate delegate, int index) {
        delegate.funAdapter.updateFuncStatus(index, false);
    }

    /**
     * The view argument is ignored; every click goes to onLinkMicClicked.
     */
    static void onClickAction(LinkMicFunBtnDelegate delegate, View view) {
        delegate.onLinkMicClicked();
    }
}
