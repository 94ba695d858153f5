/*
 * Lists the class's users with their link-mic status in a bottom sheet. For a teacher who owns the
 * class, it adds per-row actions that call back into the classroom activity. setData may come
 * before or after the view exists: it replaces the shared users list, and refresh updates the
 * adapter and empty view only once onCreateView has built them. bind rebuilds each row's buttons
 * from the user's status and from who is looking, read through the weakly held activity. onDismiss
 * runs the action given to setDismissAction.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.model.RtcUser;
import com.aliyun.roompaas.rtc.exposable.RtcUserStatus;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The class's members with their link-mic status, from the bottom of the screen. The owning teacher can invite a
 * member, let an applicant in or turn them down, and take a member off the mic.
 */
public class StudentListFragment extends DialogFragment {
    /**
     * Held weakly so the sheet does not keep the activity alive; once it is cleared, rows show the
     * name and status but no tags or actions.
     */
    private Reference<ClassroomActivity> activityRef;
    private Runnable dismissAction;
    private final List<RtcUser> users = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private View emptyView;

    public void updateArguments(ClassroomActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }

    /**
     * A null list empties the sheet. The elements are copied into the fragment's own list, so
     * later changes to the caller's list are not seen.
     */
    public void setData(List<RtcUser> data) {
        users.clear();
        if (data != null) {
            users.addAll(data);
        }
        refresh();
    }

    /**
     * Does nothing until onCreateView sets the adapter; onCreateView then calls it to show any
     * data set earlier.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            ViewUtil.switchVisibilityIfNecessary(users.isEmpty(), emptyView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.icr_fragment_student_list, container, false);
        emptyView = view.findViewById(R.id.studentListEmpty);
        RecyclerView list = view.findViewById(R.id.studentList);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.icr_item_student, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bind(holder.itemView, users.get(position));
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        };
        list.setAdapter(adapter);
        refresh();
        return view;
    }

    /**
     * Tags are appended to the nick; for example, a teacher viewing their own row sees the nick
     * followed by (老师)(我).
     */
    private void bind(View row, final RtcUser user) {
        ClassroomActivity activity = Utils.getRef(activityRef);
        boolean teacher = activity != null && activity.isUserTeacher(user.userId);
        boolean self = activity != null && TextUtils.equals(activity.getRoomUserId(), user.userId);
        ViewUtil.applyText(row.findViewById(R.id.studentNick),
                user.nick + (teacher ? "(老师)" : "") + (self ? "(我)" : ""));
        ViewUtil.applyText(row.findViewById(R.id.studentStatus), statusText(user.status));
        TextView primary = row.findViewById(R.id.studentActionPrimary);
        TextView secondary = row.findViewById(R.id.studentActionSecondary);
        // Both buttons are hidden first, because row views are recycled and may still show a
        // previous user's actions.
        ViewUtil.setGone(primary, secondary);
        // Actions appear only when the viewer is a teacher who owns the class, and never on the
        // viewer's own row or on a teacher's row.
        if (activity == null || self || teacher || !activity.isTeacherAndOwner()) {
            return;
        }
        // A missing status counts as LEAVE, so that user gets the invite action; ON_JOINING and
        // any other unlisted status get no action.
        RtcUserStatus status = user.status != null ? user.status : RtcUserStatus.LEAVE;
        switch (status) {
            case APPLYING:
                action(primary, "同意", () -> activity.onHandleUserApply(user, true));
                action(secondary, "拒绝", () -> activity.onHandleUserApply(user, false));
                break;
            case ACTIVE:
                action(primary, "下麦", () -> activity.onKickFromChannel(user.userId));
                break;
            case LEAVE:
            case JOIN_FAILED:
                action(primary, "邀请", () -> activity.onInviteUser(user));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the label, makes the button visible and binds the click through the helper's click
     * check.
     */
    private static void action(TextView button, String text, Runnable onClick) {
        button.setText(text);
        ViewUtil.setVisible(button);
        ViewUtil.bindClickActionWithClickCheck(button, onClick);
    }

    /**
     * Only ACTIVE, APPLYING and ON_JOINING get a label; LEAVE, JOIN_FAILED, null and any other
     * status show blank.
     */
    private static String statusText(RtcUserStatus status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case ACTIVE:
                return "连麦中";
            case APPLYING:
                return "申请连麦";
            case ON_JOINING:
                return "邀请中";
            default:
                return "";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog window to the bottom at full width with content height; skipped when
        // there is no dialog window.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal of the sheet.
        super.onDismiss(dialog);
        Utils.run(dismissAction);
    }
}
