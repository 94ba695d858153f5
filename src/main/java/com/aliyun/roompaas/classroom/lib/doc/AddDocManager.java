/*
 * Lets a user pick a PowerPoint file and upload it through DocumentService. The file is then
 * converted to jpg pages, and the resulting URLs are added to the whiteboard as scenes. The
 * constructor installs the add-document action on the WhiteboardService and binds a download
 * button. The chosen file comes back through onActivityResult, which the host activity has to
 * forward. From there the work runs through upload, then convert, then
 * addScenesSyncWithBackgroundUrls, each step inside the previous one's success callback. The id of
 * the last uploaded document is kept for the download button.
 */
package com.aliyun.roompaas.classroom.lib.doc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.roompaas.base.IActivityResult;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.Triple;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.ErrorLog;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.document.exposable.DocumentService;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.roompaas.whiteboard.exposable.WhiteboardService;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

public class AddDocManager implements IActivityResult, IDestroyable {
    public static final String TAG = "AddDocumentHelper";

    /**
     * Request code that ties the chooser started in showFileChooser to its result in
     * onActivityResult. Results with any other code are ignored.
     */
    private static final int FILE_SELECT_CODE = 0x65;

    private Reference<WhiteboardService> wbServiceRef;
    private Reference<DocumentService> docServiceRef;
    private Reference<Activity> activityRef;
    /**
     * Set only when an upload succeeds, before conversion starts, so download works even if
     * conversion later fails. destroy resets it to an empty string, which the download action
     * treats as missing.
     */
    private String latestUploadedFileDocId;
    /**
     * The application context, not the activity, is used for all toasts from the upload, convert
     * and download callbacks.
     */
    private Context context;

    public AddDocManager(Activity activity, WhiteboardService whiteboardService, DocumentService documentManageService) {
        // On either early return no field is set, the add action is not installed and the download
        // button stays unbound. Later calls then just find null references.
        if (Utils.isActivityInvalid(activity)) {
            return;
        }
        if (whiteboardService == null) {
            return;
        }

        context = activity.getApplicationContext();
        wbServiceRef = new WeakReference<>(whiteboardService);
        docServiceRef = new WeakReference<>(documentManageService);
        activityRef = new WeakReference<>(activity);

        // The whiteboard runs this Runnable when the user asks to add a document. It opens the
        // chooser only if the weakly held activity still passes the validity check.
        whiteboardService.setAddDocumentAction(asAddDocAction());

        // The download button is looked up in the activity's own layout. Clicks go through the
        // click check before they reach the download action.
        View view = activity.findViewById(R.id.downloadFile);
        ViewUtil.bindClickActionWithClickCheck(view, asDownloadAction());
    }

    private Runnable asAddDocAction() {
        return new Runnable() {
            @Override
            public void run() {
                Activity activity = Utils.getRef(activityRef);
                if (Utils.isActivityInvalid(activity)) {
                    return;
                }

                showFileChooser(activity);
            }
        };
    }

    private Runnable asDownloadAction() {
        return new Runnable() {
            @Override
            public void run() {
                DocumentService documentService = Utils.getRef(docServiceRef);
                // Download needs a completed upload in this instance. Before the first upload, or
                // after destroy, it only logs and shows a debug toast.
                if (documentService == null || TextUtils.isEmpty(latestUploadedFileDocId)) {
                    Logger.i(TAG, "asDownloadAction: invalid param:" + documentService
                            + ",docId=" + latestUploadedFileDocId);
                    CommonUtil.showDebugToast(context, "请稍后再试：documentService null");
                    return;
                }

                documentService.download(latestUploadedFileDocId, new Callback<InputStream>() {
                    @Override
                    public void onError(String errMsg) {
                        Logger.e(TAG, "onError: " + errMsg);
                    }

                    @Override
                    public void onSuccess(InputStream inputStream) {
                        // The stream is only logged and a debug toast is shown. Nothing in this
                        // class reads its contents.
                        Logger.i(TAG, "onSuccess: " + inputStream);

                        CommonUtil.showDebugToast(context, "下载成功");
                    }
                });
            }
        };
    }

    private void startUploadIfValid(Uri data) {
        DocumentService documentService = Utils.getRef(this.docServiceRef);
        // A result with no Uri in its intent ends up here as null and is rejected along with a
        // collected DocumentService.
        if (documentService == null || data == null) {
            Logger.i(TAG, "startUploadIfValid: invalid param");
            CommonUtil.showDebugToast(context, "请稍后再试：invalid param");
            return;
        }

        // The local documentService captured here is also used for the conversion, so convert runs
        // on the same instance even if the weak reference is cleared meanwhile.
        documentService.upload(data, new Callback<String>() {
                    @Override
                    public void onSuccess(String documentId) {
                        ErrorLog.log("upload onSuccess: ", documentId, TAG);
                        latestUploadedFileDocId = documentId;

                        // Converts the uploaded document to jpg. The callback gets a triple whose
                        // second and third elements feed the whiteboard, and the first element is
                        // not used here.
                        documentService.convert(documentId, "jpg",
                                new Callback<Triple<String, String, List<String>>>() {
                                    @Override
                                    public void onError(String errMsg) {
                                        ErrorLog.log("onError: ", errMsg, TAG);
                                        toast("转换文件失败：" + errMsg);
                                    }

                                    @Override
                                    public void onSuccess(Triple<String, String, List<String>> pptPageLinks) {
                                        WhiteboardService wbService = Utils.getRef(wbServiceRef);
                                        // The whiteboard service is read again from its weak
                                        // reference at this point. A collected service, a null
                                        // triple or an empty URL list all show the same data-error
                                        // toast.
                                        if (wbService == null || pptPageLinks == null || Utils.isEmpty(pptPageLinks.getThird())) {
                                            toast("获取链接列表失败：数据错误");
                                            return;
                                        }

                                        // The second element of the triple and the non-empty URL
                                        // list are handed to the whiteboard together.
                                        wbService.addScenesSyncWithBackgroundUrls(pptPageLinks.getSecond(), pptPageLinks.getThird());
                                    }
                                });
                    }

                    @Override
                    public void onError(String errMsg) {
                        Logger.e(TAG, "onError: " + errMsg);
                        toast("上传文件失败：" + errMsg);
                    }
                });
    }

    private void toast(String msg) {
        CommonUtil.showToast(context, msg);
    }

    @Override
    public void destroy() {
        // activityRef is not included, so the add action can still open the chooser after destroy,
        // while later uploads stop at the null DocumentService.
        Utils.clear(new Reference[]{this.wbServiceRef, this.docServiceRef});
        this.latestUploadedFileDocId = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILE_SELECT_CODE:
                // A cancelled chooser or a null intent is dropped silently, with no toast.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    startUploadIfValid(data.getData());
                }
                break;
        }
    }

    public void showFileChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The MIME type limits the chooser to .pptx files, and CATEGORY_OPENABLE asks for content
        // that can be opened as a stream for upload.
        intent.setType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // The result comes back to the activity, not to this class, so it reaches
        // startUploadIfValid only if the activity forwards it to onActivityResult. The catch shows
        // a toast when no app can handle the request.
        try {
            activity.startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            CommonUtil.showToast(activity, "Please install a File Manager.");
        }
    }
}
