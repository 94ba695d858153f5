/*
 * Implements the room's whiteboard plugin. It builds the board's document data (board key, user,
 * permission, mode) and hands it to a WhiteBoardManager that is created on first use. The
 * manager's events are logged and passed on to every registered handler. The board key is read on
 * each call from the room detail of the channel that the engine holds for roomId. A replaying flag
 * remembers which mode was loaded last, so the live board is not reloaded needlessly and
 * closeReplay knows whether to go back. onDestroyWhiteBoard drops the manager and clears that
 * flag, so the next open starts afresh.
 */
package com.aliyun.roompaas.whiteboard;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.roompaas.base.AbstractPluginService;
import com.aliyun.roompaas.base.RoomContext;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;
import com.aliyun.roompaas.whiteboard.exposable.WhiteboardService;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteBoardOption;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteboardEvent;

import java.util.List;

/**
 * The whiteboard plugin, built on one WhiteBoardManager per room channel. The room's board id comes from the room
 * detail; its owner draws, everyone else sees it read-only. A recording marks the time it started, from which a
 * replay of the board steps.
 */
@PluginServiceInject
public class WhiteboardServiceImpl extends AbstractPluginService<WhiteBoardManager.WBCallback> implements WhiteboardService {
    public static final String TAG = "WhiteboardServiceImpl";
    private static final String PLUGIN_ID = "whiteboard";

    /**
     * Created by ofManager and set back to null by onDestroyWhiteBoard; pause and resume skip it
     * when it is absent.
     */
    private WhiteBoardManager manager;
    /**
     * The mode loaded last: null before any load and after destroy, true for a replay, false for
     * the live board.
     */
    private Boolean replaying;
    /**
     * Id of the running recording; null when none is running.
     */
    private String recordId;

    public WhiteboardServiceImpl(RoomContext roomContext) {
        super(roomContext);
    }

    @Override
    public String getPluginId() {
        return PLUGIN_ID;
    }

    /**
     * The callback logs each event and then passes it to every handler in the inherited
     * eventHandlers list.
     */
    private WhiteBoardManager ofManager() {
        if (manager == null) {
            manager = new WhiteBoardManager(context, new WhiteBoardManager.WBCallback() {
                @Override
                public void onEvent(WhiteboardEvent event, String data) {
                    Logger.i(TAG, "onEvent: " + event + ", " + data);
                    for (WhiteBoardManager.WBCallback handler : eventHandlers) {
                        handler.onEvent(event, data);
                    }
                }
            });
        }
        return manager;
    }

    private RoomChannel roomChannel() {
        // Looks the channel up anew on each call; a failed lookup yields null, which callers treat
        // as no channel.
        Result<RoomChannel> result = RoomEngine.getInstance().getRoomChannel(roomId);
        return result.success ? result.value : null;
    }

    @Override
    public String getDocKey() {
        RoomChannel channel = roomChannel();
        RoomDetail detail = channel != null ? channel.getRoomDetail() : null;
        // The board key is the room detail's pluginInstances entry under the plugin id.
        return detail != null ? detail.pluginInstances.get(PLUGIN_ID) : null;
    }

    /** Loads the board in the given mode unless it already shows it. */
    private void loadBoard(boolean replay, String docKey, String replayRecordId) {
        // Only a repeat live load is skipped. A replay always reloads, so another recording can be
        // opened, and the first load (replaying null) always runs. For example, live after live
        // returns here, but replay after replay loads again.
        if (replaying != null && replaying == replay && !replay) {
            return;
        }
        RoomChannel channel = roomChannel();
        JSONObject docData = new JSONObject();
        docData.put("docKey", docKey);
        docData.put("userId", userId);
        // Permission 0 goes only to the channel owner on the live board; a replay gets 1 even for
        // the owner.
        docData.put("permission", !replay && channel != null && channel.isOwner() ? 0 : 1);
        docData.put("replay", replay);
        if (replay) {
            docData.put("recordId", replayRecordId);
        }
        WhiteBoardOption option = new WhiteBoardOption();
        option.replay = replay;
        // Set before init runs, so the next loadBoard and closeReplay compare against this mode.
        replaying = replay;
        ofManager().init(docData.toJSONString(), option);
    }

    @Override
    public void openWhiteBoard(Callback<View> callback) {
        String docKey = getDocKey();
        // Without a board key nothing can be loaded, so the callback gets an error instead.
        if (TextUtils.isEmpty(docKey)) {
            Utils.callError(callback, "no whiteboard in room " + roomId);
            return;
        }
        // Loads the live board first, which is a no-op when it is already shown, and then asks the
        // manager for the view.
        loadBoard(false, docKey, null);
        ofManager().openWhiteBoard(callback);
    }

    @Override
    public void openReplay(String docKey, String replayRecordId) {
        loadBoard(true, docKey, replayRecordId);
    }

    @Override
    public void closeReplay() {
        // Acts only when leaving a replay; with the live board or nothing loaded it does nothing.
        if (Boolean.TRUE.equals(replaying)) {
            loadBoard(false, getDocKey(), null);
        }
    }

    @Override
    public void stepTo(long utcTime, Callback<Void> callback) {
        ofManager().stepTo(utcTime, callback);
    }

    @Override
    public void setAddDocumentAction(Runnable action) {
        ofManager().setAddDocumentAction(action);
    }

    @Override
    public void addScenesSyncWithBackgroundUrls(String docId, List<String> urls) {
        Logger.i(TAG, "addScenesSyncWithBackgroundUrls: docId=" + docId + ", pages=" + (urls != null ? urls.size() : 0));
        ofManager().addScenesSyncWithBackgroundUrls(urls);
    }

    @Override
    public void setScale(float scale, Runnable successAction) {
        ofManager().setScale(scale, successAction);
    }

    @Override
    public void getScale(Callback<Float> callback) {
        ofManager().getScale(callback);
    }

    @Override
    public void setToolbarOrientation(ToolbarOrientation orientation) {
        ofManager().setToolbarOrientation(orientation);
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        ofManager().setToolbarVisibility(visibility);
    }

    @Override
    public void startWhiteboardRecording() {
        if (recordId == null) {
            // Joins the board key and the start time in milliseconds: key k started at 1000 gives
            // k@1000. A second start keeps the first id.
            recordId = getDocKey() + "@" + System.currentTimeMillis();
        }
    }

    @Override
    public void stopWhiteboardRecording() {
        // Clearing the id lets the next start take a new start time.
        recordId = null;
    }

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public void onPauseWhiteBoard() {
        if (manager != null) {
            manager.onPause();
        }
    }

    @Override
    public void onResumeWhiteBoard() {
        if (manager != null) {
            manager.onResume();
        }
    }

    @Override
    public void onDestroyWhiteBoard() {
        if (manager != null) {
            manager.onDestroy();
            manager = null;
        }
        // Cleared even when there is no manager, so the next open does a full load.
        replaying = null;
    }
}
