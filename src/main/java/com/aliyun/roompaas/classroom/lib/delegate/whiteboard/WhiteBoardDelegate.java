/*
 * Manages the whiteboard view inside a given ViewGroup for a classroom activity. openWhiteBoard
 * asks the IWhiteBoardOperate for a view. It then either shows and maybe reloads an existing child
 * tagged with the current room id, or attaches the new view and tags it. closeWhiteBoard and
 * updateNetworkStatus only set flags. The next openWhiteBoard that finds the tagged child reads
 * those flags, clears them and reloads its WebView. The activity and the first WebView found are
 * held weakly, and destroy clears both references.
 */
package com.aliyun.roompaas.classroom.lib.delegate.whiteboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.viewmodel.inter.IWhiteBoardOperate;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WhiteBoardDelegate extends BaseDestroy {
    public static final String TAG = "WhiteBoardDelegate";

    /**
     * Points to the first WebView found in the last attached or reloaded view. It stays null until
     * a WebView has been found, and the public reload() reads it.
     */
    private Reference<WebView> webViewRef;
    /**
     * This flag and networkStatusIncorrect act as one-shot triggers. Both are cleared together the
     * first time reloadWBIfPageClosed runs while either is set.
     */
    private boolean closed;
    private boolean networkStatusIncorrect;

    private Reference<ClassroomActivity> activityRef;
    private IWhiteBoardOperate whiteBoardOperate;
    private ViewGroup root;

    /**
     * root is assigned here before initView runs, so it is set even when initView returns early
     * because the activity is invalid.
     */
    public WhiteBoardDelegate(ClassroomActivity classroomActivity, IWhiteBoardOperate whiteBoardOperate, ViewGroup root) {
        this.activityRef = new WeakReference<>(classroomActivity);
        this.whiteBoardOperate = whiteBoardOperate;
        this.root = root;
        initView(root);
    }

    private void storeWebViewRef(WebView find) {
        if (find == null) {
            return;
        }
        this.webViewRef = new WeakReference<>(find);
    }

    /**
     * Only records the state. No view is hidden or removed here, and the effect appears on the
     * next successful openWhiteBoard.
     */
    public void closeWhiteBoard() {
        closed = true;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the weak references are cleared. root and whiteBoardOperate are still held after
        // destroy.
        Utils.clear(new Reference[]{webViewRef, activityRef});
    }

    /**
     * Replaces root with the given view, but only while the held activity passes the validity
     * check. The cast fails unless the view is a ViewGroup.
     */
    public void initView(View contentView) {
        ClassroomActivity classroomActivity = Utils.getRef(this.activityRef);
        if (Utils.isActivityInvalid(classroomActivity)) {
            return;
        }

        this.root = (ViewGroup) contentView;
    }

    public void openWhiteBoard() {
        Logger.i(TAG, "openWhiteBoard: " + whiteBoardOperate);
        if (whiteBoardOperate == null) {
            return;
        }

        whiteBoardOperate.openWhiteBoard(new Callback<View>() {
            @Override
            public void onSuccess(View view) {
                Logger.i(TAG, "openWhiteBoard: onSuccess");

                ClassroomActivity classroomActivity = Utils.getRef(activityRef);
                if (Utils.isActivityInvalid(classroomActivity)) {
                    return;
                }

                // The activity is checked first because the toolbar visibility below depends on
                // whether the activity reports a teacher-owner.
                int size = root.getChildCount();
                String roomId = whiteBoardOperate.getRoomId();
                boolean inBoardArea = false;
                whiteBoardOperate.setToolbarOrientation(ToolbarOrientation.TOOLBAR_ORIENTATION_BOTTOM);
                // The toolbar is shown only to the teacher who owns the room and is removed from
                // layout for everyone else.
                whiteBoardOperate.setToolbarVisibility(classroomActivity.isTeacherAndOwner() ? View.VISIBLE : View.GONE);
                for (int i = 0; i < size; i++) {
                    View inBoard = root.getChildAt(i);
                    Object inBoardRoomId = inBoard.getTag(R.integer.viewTagIdForRoomId);
                    // A child counts as this room's board only when its room-id tag equals a
                    // non-empty room id. An empty room id therefore matches no child, and the new
                    // view gets attached. Every matching child is shown, not just the first.
                    if (!TextUtils.isEmpty(roomId) && roomId.equals(inBoardRoomId)) {
                        inBoardArea = true;
                        reloadWBIfPageClosed(inBoard);
                        inBoard.setVisibility(View.VISIBLE);
                    }
                }

                if (!inBoardArea) {
                    // 主课件区域没有当前房间的视图，则添加此视图
                    attachViewProcess(view, 0, roomId);
                }
            }

            @Override
            public void onError(String errMsg) {
                Logger.i(TAG, "openWhiteBoard: onError");
            }
        });
    }

    private void attachViewProcess(View view, int index, String roomId) {
        Logger.i(TAG, "attachViewProcess: " + view);
        // Index 0 places the board under any later children of root. The tag written below is what
        // lets the next open find this view instead of adding it again.
        ViewUtil.addChildMatchParentSafely(root, index, view);
        WebView storeWebView = ViewUtil.findDeepFirstWebView(view);
        storeWebViewRef(storeWebView);
        view.setTag(R.integer.viewTagIdForRoomId, roomId);
    }

    public void reload() {
        // Uses whatever WebView was last stored. If none was stored, or it has been collected, a
        // null is passed on to ViewUtil.reload.
        WebView webView = Utils.getRef(webViewRef);
        reload(webView);
    }

    private void reload(WebView webView) {
        Logger.i(TAG, "reload: " + webView);
        // Storing the reference first keeps it pointing at the WebView just reloaded. A null
        // WebView leaves the earlier reference in place.
        storeWebViewRef(webView);
        ViewUtil.reload(webView);
    }

    public void setScale(float scale, Runnable callback) {
        whiteBoardOperate.setScale(scale, callback);
    }

    /**
     * 白板曾被关闭或网络状态异常时，重置状态并重新加载白板页面
     */
    private void reloadWBIfPageClosed(View whiteBoardView) {
        if (closed || networkStatusIncorrect) {
            // Both flags are reset before reloading, so a single reload covers a closed board and
            // a network problem that happen together.
            closed = false;
            networkStatusIncorrect = false;
            WebView find = ViewUtil.findDeepFirstWebView(whiteBoardView);
            reload(find);
        }
    }

    /**
     * The value is only read later, in openWhiteBoard. Setting it back to false before then
     * cancels a pending reload, unless closed is also set.
     */
    public void updateNetworkStatus(boolean networkStatusIncorrect) {
        this.networkStatusIncorrect = networkStatusIncorrect;
    }
}
