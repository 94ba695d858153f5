/*
 * Runs the document upload and download flows by chaining DocLWPDelegate RPCs with
 * OssRequestManager transfers. Upload: startUploadProcess moves work to a sub thread, which copies
 * the Uri content to a local file, calls createDoc, reports status 0, uploads to OSS, reports 1 or
 * 2, and returns the new docId. Download: a downloadDoc RPC, then an OSS download that yields an
 * InputStream. The stage counter gates starting a new upload and is shared by the upload and
 * conversion callbacks. OssRequestManager is created lazily on first use.
 */
package com.aliyun.roompaas.document;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.dingpaas.doc.CreateDocConversionTaskRsp;
import com.alibaba.dingpaas.doc.CreateDocRsp;
import com.alibaba.dingpaas.doc.DownloadDocRsp;
import com.alibaba.dingpaas.doc.GetDocRsp;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.IOUtil;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.ErrorLog;
import com.aliyun.roompaas.document.upload.DocConst;
import com.aliyun.roompaas.document.upload.OssRequestManager;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/*package*/
class DocProcessor implements IDestroyable {
    public static final String TAG = "DocProcessor";

    private DocLWPDelegate docDelegate;
    private OssRequestManager ossRequestManager;
    private Context context;

    private String targetDocId;
    private String sourceDocId;

    /**
     * 0 means idle, 1 means the local copy is running and 2 means createDoc is pending. It goes
     * back to 0 once createDoc succeeds, before the OSS transfer, so the gate covers only the copy
     * and createDoc steps.
     */
    private final AtomicInteger stage = new AtomicInteger(0);//防止重复 upload 协议, 同时成功返回后进行协议上报等

    public DocProcessor(Context ctx, String rid, String uid) {
        this.context = ctx;

        docDelegate = new DocLWPDelegate(rid, uid);
    }

    /**
     * Created lazily on the first upload or download, so destroy may get a null manager if neither
     * ran.
     */
    private OssRequestManager ofOssMgr() {
        if (ossRequestManager == null) {
            ossRequestManager = new OssRequestManager(context);
        }

        return ossRequestManager;
    }

    /**
     * True while an upload is between its copy and createDoc steps.
     */
    private boolean isInvalid() {
        return stage.get() != 0;
    }

    private void reset() {
        stage.set(0);
    }

    private Runnable asUploadProcessAction(final Uri uri, final Callback<String> callback) {
        return new Runnable() {//上传流程需要在子线程执行
            @Override
            public void run() {
                stage.set(1);

                // Copies the Uri content into a local file; a null path or a missing file ends the
                // flow at stage 1.
                String path = IOUtil.makeCopyOfFile(context, uri);

                Logger.d(TAG, "File Uri: " + uri + "Path: " + path);

                if (path == null || !(new File(path).exists())) {
                    String reason = "local file parse error:" + path;

                    // error() logs the failure and sets stage back to 0, so a later upload can
                    // start.
                    error(1, reason);

                    errorCallback(callback, "info=" + reason + ",stage=1");
                    return;
                }

                stage.set(2);

                // Passes the copy's file name so the delegate derives the doc type from its
                // extension.
                createDoc(new File(path).getName(), createDocCallback(path, callback));
            }
        };
    }

    //create --> oss upload --> reportUploadStatus
    private Callback<CreateDocRsp> createDocCallback(final String path, final Callback<String> callback) {
        return new Callback<CreateDocRsp>() {
            @Override
            public void onSuccess(CreateDocRsp data) {
                Logger.i(TAG, "createDocCallback: CreateDocRsp" + data);

                // A null response or an empty docId is a failure, because the OSS upload and
                // status reports all need the docId.
                if (data == null || TextUtils.isEmpty(data.docId)) {
                    String reason = "createDoc,data=" + data;

                    error(3, reason);

                    errorCallback(callback, reason);
                    return;
                }

                String docId = data.docId;

                // Kept only to compare in getDoc's debug toast.
                sourceDocId = data.docId;

                stage.set(0);

                // Status 0 is reported before the transfer; asOssUploadCallback later reports 1 on
                // success or 2 on failure for the same docId.
                reportUploadStatus(docId, 0);

                ofOssMgr().upload(path, data, asOssUploadCallback(docId, callback));
            }

            @Override
            public void onError(String errorMsg) {
                String reason = "createDoc,errorMsg=" + errorMsg;

                error(3, reason);

                errorCallback(callback, reason);
            }
        };
    }

    private void error(@DocConst.Stage int errorStage, String reason) {
        // The error code is looked up by the current stage value, not errorStage: a failed copy
        // logs index 1, a createDoc failure logs index 2 though errorStage is 3, and an OSS
        // failure logs index 0 because stage was already reset.
        Logger.e(TAG, errorMsg(errorStage, reason) + "error code:" + DocConst.STAGE_ERROR_CODE_ARRAY[stage.get()]);

        reset();
    }

    private void errorCallback(Callback<?> callback, String info) {
        Utils.callError(callback, info);
    }

    /**
     * e.g. errorMsg(3, "x") gives "ErrorStage:3,errorMessage=x".
     */
    public static String errorMsg(@DocConst.Stage int errorStage, String reason) {
        return "ErrorStage:" + errorStage + ",errorMessage=" + reason;
    }

    private Callback<String> asOssUploadCallback(final String docId, final Callback<String> callback) {
        return new Callback<String>() {
            @Override
            public void onSuccess(String url) {
                ErrorLog.e("OssUploadCallback: onSuccess:", url, TAG);

                targetDocId = null;

                // Reports status 1 before the caller receives the docId.
                reportUploadStatus(docId, 1);

                stage.set(0);

                Utils.callSuccess(callback, docId);
            }

            @Override
            public void onError(String errorMsg) {
                // Reports status 2 first, then logs, resets the stage and passes the OSS message
                // to the caller.
                reportUploadStatus(docId, 2);

                error(3, errorMsg);

                errorCallback(callback, errorMsg);
            }
        };
    }

    /**
     * On success this only stores targetDocId, or "" for a null response, and does not call the
     * caller's callback; only errors reach the caller. The conversion result arrives later through
     * room events in DocumentServiceImpl.
     */
    private Callback<CreateDocConversionTaskRsp> asCreateConvertTaskCallback(final Callback<String> callback) {
        return new Callback<CreateDocConversionTaskRsp>() {
            @Override
            public void onSuccess(CreateDocConversionTaskRsp data) {
                Logger.i(TAG, "CreateDocConversionTaskRsp: onSuccess:" + data);

                targetDocId = data != null ? data.targetDocId : "";

                stage.set(0);
            }

            @Override
            public void onError(String errorMsg) {
                error(4, errorMsg);

                errorCallback(callback, errorMsg);
            }
        };
    }

    /**
     * The download flow never reads or changes stage, so downloads are not gated and can run
     * during an upload.
     */
    private Runnable asDownloadProcessAction(final String docId, final Callback<InputStream> callback) {
        return new Runnable() {//下载流程需要在子线程执行
            @Override
            public void run() {
                downloadDoc(docId, new Callback<DownloadDocRsp>() {
                    @Override
                    public void onSuccess(DownloadDocRsp data) {
                        if (data == null || TextUtils.isEmpty(data.docId)) {
                            String reason = "downloadDoc,data=" + data;

                            errorCallback(callback, reason);
                            return;
                        }

                        // Uses the docId from the response, not the one requested; it is only
                        // logged in the OSS callback.
                        ofOssMgr().download(data, asOssDownloadCallback(data.docId, callback));
                    }

                    @Override
                    public void onError(String errorMsg) {
                        String reason = "info=" + errorMsg;

                        errorCallback(callback, reason);
                    }
                });
            }
        };
    }

    private Callback<InputStream> asOssDownloadCallback(final String docId, final Callback<InputStream> callback) {
        return new Callback<InputStream>() {
            @Override
            public void onSuccess(InputStream is) {
                Logger.i(TAG, "OssUploadCallback: onSuccess: docId=" + docId + ", data=" + is);

                Utils.callSuccess(callback, is);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "onError: " + errorMsg);

                errorCallback(callback, errorMsg);
            }
        };
    }

    public void createDoc(String fileName, Callback<CreateDocRsp> callback) {
        docDelegate.createDoc(fileName, callback);
    }

    public void reportUploadStatus(String docId, @DocConst.LWPUploadStatus int status) {
        docDelegate.reportUploadStatus(docId, status);
    }

    public void startUploadProcess(final Uri uri, final Callback<String> callback) {
        // Rejects a new upload while another one's copy or createDoc step is running.
        if (isInvalid()) {
            errorCallback(callback, "isInvalid: stage=" + stage.get());
            return;
        }

        // The work runs off the calling thread because it copies a file and makes network calls.
        ThreadUtil.runOnSubThread(asUploadProcessAction(uri, callback));//! must
    }

    public void startDownloadProcess(final String docId, final Callback<InputStream> callback) {
        ThreadUtil.runOnSubThread(asDownloadProcessAction(docId, callback));//! must
    }

    public void createDocConversionTask(final String docId, final String targetType, final Callback<String> callback) {
        // An empty targetType falls back to "jpg" before the delegate checks it against
        // SupportedConvert.
        docDelegate.createDocConversionTask(docId, Utils.firstNotEmpty(targetType, "jpg"), asCreateConvertTaskCallback(callback));
    }

    public void getDoc(String docId, Callback<GetDocRsp> callback) {
        // The debug toast shows whether the requested doc is the last one created by upload.
        CommonUtil.showDebugToast(context, "getDoc = equals:" + TextUtils.equals(sourceDocId, docId));

        docDelegate.getDoc(docId, callback);
    }

    public void downloadDoc(String docId, Callback<DownloadDocRsp> callback) {
        docDelegate.downloadDoc(docId, callback);
    }

    @Override
    public void destroy() {
        // Releases the OSS manager, which may never have been created, and the delegate.
        Utils.destroy(ossRequestManager, docDelegate);
    }
}
