/*
 * Displays the room notice and keeps it in sync: updateNotice seeds it from the room details, and
 * notice-change events refresh it later, both through showNotice. The notice view is inflated from
 * its stub the first time a non-empty notice arrives and is reused afterwards, being shown or
 * hidden. For the room owner, the edit and delete buttons send updateNotice to the channel, and
 * the new text comes back through the change event rather than being set locally. After destroy,
 * incoming events are ignored.
 */
package com.aliyun.roompaas.classroom.lib.delegate.room;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.classroom.lib.manager.IVisibilityChange;
import com.aliyun.roompaas.uibase.util.ViewUtil;

/**
 * The room notice: shown in the view inflated from the stub while there is one, kept up to date from room events.
 * The room owner gets buttons to change and delete it.
 */
public class NoticeDelegate implements IDestroyable {
    private static final long ANIM_DURATION = 200L;

    private final RoomChannel roomChannel;
    private final ViewStub noticeStub;
    private final View updateButton;
    private final IVisibilityChange visibilityChange;
    private TextView noticeView;
    /**
     * Checked by the event handler so that notice events arriving after destroy do not touch the
     * views.
     */
    private boolean destroyed;

    public NoticeDelegate(final RoomChannel roomChannel, ViewStub noticeStub, View updateButton, View deleteButton,
                          IVisibilityChange visibilityChange) {
        this.roomChannel = roomChannel;
        this.noticeStub = noticeStub;
        this.updateButton = updateButton;
        this.visibilityChange = visibilityChange;
        if (roomChannel.isOwner()) {
            ViewUtil.setVisible(updateButton, deleteButton);
            ViewUtil.bindClickActionWithClickCheck(updateButton, this::editNotice);
            // Deleting saves an empty notice, which showNotice treats as no notice and hides.
            ViewUtil.bindClickActionWithClickCheck(deleteButton, () -> saveNotice(""));
        }
        roomChannel.addEventHandler(new SampleRoomEventHandler() {
            @Override
            public void onRoomNoticeChanged(String notice) {
                if (!destroyed) {
                    showNotice(notice);
                }
            }
        });
    }

    public void updateNotice(RoomDetail roomDetail) {
        showNotice(roomDetail != null && roomDetail.roomInfo != null ? roomDetail.roomInfo.notice : null);
    }

    private void showNotice(String notice) {
        boolean show = !TextUtils.isEmpty(notice);
        // The stub is inflated once, and only for non-empty text; an empty or null first notice
        // leaves noticeView null and inflates nothing.
        if (show && noticeView == null) {
            noticeView = (TextView) noticeStub.inflate();
        }
        if (noticeView != null) {
            noticeView.setText(notice);
            ViewUtil.switchVisibilityIfNecessary(show, noticeView);
        }
        if (visibilityChange != null) {
            // The listener is called on every showNotice call with the visibility and the
            // animation duration, even when nothing changed.
            visibilityChange.onChange(show, ANIM_DURATION);
        }
    }

    private void editNotice() {
        final EditText input = new EditText(updateButton.getContext());
        input.setText(noticeView != null ? noticeView.getText() : "");
        // The entered text is trimmed before saving, so a whitespace-only entry saves an empty
        // notice and so deletes it.
        new AlertDialog.Builder(updateButton.getContext())
                .setTitle("编辑公告")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> saveNotice(input.getText().toString().trim()))
                .setNegativeButton("取消", null)
                .show();
    }

    private void saveNotice(String notice) {
        roomChannel.updateNotice(notice, new Callback<Void>() {
            // Success does nothing here; the displayed text is updated by the notice-change event.
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onError(String errorMsg) {
                CommonUtil.showToast(updateButton.getContext(), "公告更新失败: " + errorMsg);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
