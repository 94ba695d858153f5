/*
 * Document plugin for a room: upload, download, getUrlList and convert are handed to a
 * DocProcessor built from the room and user ids. Each public call first tries to attach a room
 * event handler once, because conversion results arrive only as room channel events. convert
 * records the focused doc id and a softly held, UICallback-wrapped callback. When a matching
 * conversion event arrives, the handler queries the target doc's URLs and completes that callback
 * with (sourceDocId, targetDocId, urls).
 */
package com.aliyun.roompaas.document;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.dingpaas.doc.GetDocRsp;
import com.aliyun.roompaas.base.AbstractPluginService;
import com.aliyun.roompaas.base.RoomContext;
import com.aliyun.roompaas.base.Triple;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.callback.UICallback;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.ErrorLog;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.RoomEventHandler;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.document.exposable.DocumentService;
import com.aliyun.roompaas.document.exposable.event.DocumentEventHandler;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

@PluginServiceInject
public class DocumentServiceImpl extends AbstractPluginService<DocumentEventHandler> implements DocumentService {
    private static final String PLUGIN_ID = "document";
    public static final String TAG = "DocumentServiceImpl";

    private DocProcessor docProcessor;

    /**
     * Set by each convert call; conversion events for any other source doc are ignored.
     */
    private String focusingDocId;

    /**
     * Holds only the callback of the most recent convert(). Only events of its doc
     * (focusingDocId) are delivered to it.
     */
    private Reference<UICallback<Triple<String, String, List<String>>>> convertTaskCallbackRef;

    /**
     * Set only after the channel lookup succeeds, so a failed lookup is retried on the next public
     * call.
     */
    private boolean roomEventHandlerAdded;

    public DocumentServiceImpl(RoomContext roomContext) {
        super(roomContext);

        docProcessor = new DocProcessor(context, roomContext.getRoomId(), roomContext.getUserId());
    }

    @Override
    public void getUrlList(String docId, final Callback<List<String>> callback) {
        addRoomEventHandlerIfVital();

        // The caller's callback is wrapped in UICallback before it is handed to DocProcessor.
        final UICallback<List<String>> uiCallback = new UICallback<>(callback);

        docProcessor.getDoc(docId, new Callback<GetDocRsp>() {
            @Override
            public void onSuccess(GetDocRsp rsp) {
                if (rsp == null) {
                    Utils.callError(uiCallback, "error request result");
                    return;
                }

                // Any non-zero status is an error carrying errorReason; only status 0 returns
                // urlList.
                if (rsp.status != 0) {
                    Utils.callError(uiCallback, "status=" + rsp.status + ", errorReason=" + rsp.errorReason);
                    return;
                }

                Utils.callSuccess(uiCallback, rsp.urlList);
            }

            @Override
            public void onError(String errorMsg) {
                Utils.callError(uiCallback, errorMsg);
            }
        });
    }

    @Override
    public void upload(Uri uri, Callback<String> callback) {
        addRoomEventHandlerIfVital();

        docProcessor.startUploadProcess(uri, callback);
    }

    private void addRoomEventHandlerIfVital() {
        if (roomEventHandlerAdded) return;

        // Looks up the channel by the roomId held by the base service.
        Result<RoomChannel> result = RoomEngine.getInstance().getRoomChannel(roomId);

        if (!result.success || result.value == null) {
            Logger.e(TAG, "getRoomChannel error: " + result.errorMsg);
            return;
        }

        roomEventHandlerAdded = true;

        RoomChannel roomChannel = result.value;

        // The handler is added once and is not removed anywhere here.
        roomChannel.addEventHandler(asRoomEventHandler());
    }

    private RoomEventHandler asRoomEventHandler() {
        return new SimpleDocRoomEventHandler() {
            @Override
            public void onDocConversionTaskStatus(int status, String sourceDocId, String targetDocId) {//转换任务状态
                Logger.i(TAG, "onDocConversionTaskStatus: " + status);

                // The held callback is that of the doc last passed to convert(); an earlier
                // conversion's event is not its answer.
                if (!TextUtils.equals(sourceDocId, focusingDocId)) {
                    return;
                }

                // Status -1 fails the held callback; any other status triggers a URL query for the
                // target doc.
                if (status == -1) {
                    Utils.callError(convertTaskCallbackRef, "convert error: " + status);
                } else {
                    queryDocConvertResult(sourceDocId, targetDocId);
                }
            }
        };
    }

    /**
     * Fetches the converted target doc and completes the held callback with a Triple of source id,
     * target id and URLs.
     */
    private void queryDocConvertResult(final String sourceDocId, final String targetDocId) {
        docProcessor.getDoc(targetDocId, new Callback<GetDocRsp>() {
            @Override
            public void onSuccess(GetDocRsp rsp) {
                // The URL list is checked before the status, so a status 0 response with no URLs
                // is still an error.
                if (rsp == null || Utils.isEmpty(rsp.urlList)) {
                    String error = "response data invalid:" + rsp;

                    Utils.callError(convertTaskCallbackRef, error);
                    return;
                }

                if (rsp.status == 0) {//0 - 文档成功
                    Utils.callSuccess(convertTaskCallbackRef, new Triple<>(sourceDocId, targetDocId, rsp.urlList));
                    return;
                }

                // Only status 3 or 4 is an error here; any other non-zero status leaves the
                // callback uncalled.
                if (rsp.status == 4 || rsp.status == 3) {
                    String error = "upload exception:" + rsp.status;

                    Utils.callError(convertTaskCallbackRef, error);
                }
            }

            @Override
            public void onError(String errorMsg) {
                Utils.callError(convertTaskCallbackRef, errorMsg);
            }
        });
    }

    @Override
    public void convert(String docId, String targetType, Callback<Triple<String, String, List<String>>> callback) {
        addRoomEventHandlerIfVital();

        // Set before the task is created so that an early event already matches this doc.
        focusingDocId = docId;

        final UICallback<Triple<String, String, List<String>>> uiCallback = new UICallback<>(callback);

        // Held softly, so the garbage collector may clear it under memory pressure; the next
        // convert call replaces it.
        convertTaskCallbackRef = new SoftReference<>(uiCallback);

        // DocProcessor's conversion callback forwards only errors, so completion comes from the
        // room event, not from this onSuccess.
        docProcessor.createDocConversionTask(docId, targetType, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                ErrorLog.e("createDocConversionTask onSuccess: ", data, TAG);
                //doc 转换 - step2 nothing now, wait for notify
            }

            @Override
            public void onError(String errorMsg) {
                Utils.callError(uiCallback, errorMsg);
            }
        });
    }

    @Override
    public void download(String docId, Callback<InputStream> callback) {
        addRoomEventHandlerIfVital();

        // Runs on a sub thread inside DocProcessor; the stream arrives through the callback.
        docProcessor.startDownloadProcess(docId, callback);
    }

    @Override
    public String getPluginId() {
        // The id this plugin registers under, "document".
        return PLUGIN_ID;
    }
}
