/*
 * Wraps the document RPC interface of the LWP doc module for one room and user. Each public method
 * checks its inputs, builds a request that carries the room id, and passes the RPC result to a
 * Callback through the Utils helpers. Input failures are logged through error() and then delivered
 * as errors, so no RPC is sent. The static block registers the module info when the class loads,
 * so it runs before any constructor asks DocModule for a module. reportUploadStatus sends its
 * request with no callback, so its outcome is never reported here.
 */
package com.aliyun.roompaas.document;

import android.text.TextUtils;

import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.doc.CreateDocCb;
import com.alibaba.dingpaas.doc.CreateDocConversionTaskCb;
import com.alibaba.dingpaas.doc.CreateDocConversionTaskReq;
import com.alibaba.dingpaas.doc.CreateDocConversionTaskRsp;
import com.alibaba.dingpaas.doc.CreateDocReq;
import com.alibaba.dingpaas.doc.CreateDocRsp;
import com.alibaba.dingpaas.doc.DocModule;
import com.alibaba.dingpaas.doc.DocRpcInterface;
import com.alibaba.dingpaas.doc.DownloadDocCb;
import com.alibaba.dingpaas.doc.DownloadDocReq;
import com.alibaba.dingpaas.doc.DownloadDocRsp;
import com.alibaba.dingpaas.doc.GetDocCb;
import com.alibaba.dingpaas.doc.GetDocReq;
import com.alibaba.dingpaas.doc.GetDocRsp;
import com.alibaba.dingpaas.doc.ReportUploadStatusReq;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.ModuleRegister;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.ErrorLog;
import com.aliyun.roompaas.document.exposable.SupportedConvert;

/**
 * 封装 LWP SDK Doc module 实现
 *
 */
@PluginServiceInject
/*package*/ class DocLWPDelegate implements IDestroyable {
    public static final String TAG = "DocLWPDelegate";
    private static final String DEFAULT_DOC_TYPE = "ppt";

    static {
        // Runs once at class load, before the constructor below calls DocModule.getModule.
        ModuleRegister.registerLwpModule(DocModule.getModuleInfo());
    }

    private String roomId;
    private final DocRpcInterface docRpcInterface;

    public DocLWPDelegate(String roomId, String uid) {
        this.roomId = roomId;
        // The interface is fetched per uid; every request method checks it for null before use.
        docRpcInterface = DocModule.getModule(uid).getRpcInterface();
    }

    /**
     * Logs the reason at info level, then delivers it to the callback as an error; used for local
     * check failures and for some RPC failures.
     */
    private <T> void error(Callback<T> callback, Object reason) {
        Logger.i(TAG, Utils.string(reason));

        Utils.callError(callback, reason);
    }

    /**
     * Takes the extension as the doc type, e.g. "slides.pptx" splits on dots into ["slides",
     * "pptx"] and gives "pptx"; a null or empty name gives DEFAULT_DOC_TYPE "ppt".
     */
    private String parseValidDocType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return DEFAULT_DOC_TYPE;
        }

        String[] split = fileName.split("\\.");

        // A name with no dot, e.g. "report", splits into one element, so the whole name "report"
        // is returned as the type; DEFAULT_DOC_TYPE is the fallback handed to firstNotEmpty.
        return Utils.firstNotEmpty(split[split.length - 1], DEFAULT_DOC_TYPE);
    }

    /**
     * Overload that derives fileType from the file name's extension.
     */
    public void createDoc(String fileName, Callback<CreateDocRsp> callback) {
        createDoc(fileName, parseValidDocType(fileName), callback);
    }

    public void createDoc(String fileName, String fileType, final Callback<CreateDocRsp> callback) {
        ErrorLog.e("createDoc: ", fileName, TAG);

        if (docRpcInterface == null) {
            error(callback, "createDoc end: null docManager");
            return;
        }

        CreateDocReq req = new CreateDocReq(fileName, fileType, roomId, "private");
        // Both outcomes are passed through unchanged; onFailure calls Utils.callError directly, so
        // RPC failures here are not logged by error().
        docRpcInterface.createDoc(req, new CreateDocCb() {
            @Override
            public void onFailure(DPSError error) {
                Utils.callError(callback, error);
            }

            @Override
            public void onSuccess(CreateDocRsp data) {
                Utils.callSuccess(callback, data);
            }
        });
    }

    public void createDocConversionTask(final String docId, final String targetType, final Callback<CreateDocConversionTaskRsp> callback) {
        ErrorLog.e("createDocConversionTask: docId=", docId, TAG);

        // A missing interface or an empty docId fails at once, before any type check or request.
        if (docRpcInterface == null || TextUtils.isEmpty(docId)) {
            error(callback, "createDocConversionTask: end: null docManager or param error:" + docRpcInterface + docId);
            return;
        }

        // The type is checked against SupportedConvert before any request is built.
        if (!SupportedConvert.matchedAnySupported(targetType)) {
            error(callback, "createDocConversionTask: end: param invalid type not supported:" + targetType);
            return;
        }

        // Only the type field is lower-cased; the target name keeps the caller's casing, e.g.
        // docId "d1" with "JPG" sends type "jpg" and name "d1-JPG".
        CreateDocConversionTaskReq req = new CreateDocConversionTaskReq(docId, targetType.toLowerCase(), wrapTargetName(docId, targetType), roomId);

        docRpcInterface.createDocConversionTask(req, new CreateDocConversionTaskCb() {
            @Override
            public void onFailure(DPSError error) {
                error(callback, error);
            }

            @Override
            public void onSuccess(CreateDocConversionTaskRsp data) {
                Utils.callSuccess(callback, data);
            }
        });
    }

    public void getDoc(String docId, final Callback<GetDocRsp> callback) {
        ErrorLog.e("getDoc: docId=", docId, TAG);

        if (docRpcInterface == null || TextUtils.isEmpty(docId)) {
            error(callback, "getDoc: end: null docManager or param error:" + docRpcInterface + docId);
            return;
        }

        GetDocReq req = new GetDocReq(docId, roomId);
        docRpcInterface.getDoc(req, new GetDocCb() {
            @Override
            public void onFailure(DPSError error) {
                Utils.callError(callback, error);
            }

            @Override
            public void onSuccess(GetDocRsp data) {
                Utils.callSuccess(callback, data);
            }
        });
    }

    /**
     * Joins docId and targetType with a dash, e.g. ("d1", "jpg") gives "d1-jpg".
     */
    public static String wrapTargetName(String docId, String targetType) {
        return docId + "-" + targetType;
    }

    public void reportUploadStatus(String docId, int status) {
        ErrorLog.e("reportUploadStatus: docId=", docId, TAG);

        // A negative status, a missing interface or an empty docId is only logged; this method has
        // no callback to report to.
        if (docRpcInterface == null || TextUtils.isEmpty(docId) || status < 0) {
            Logger.i(TAG, "reportUploadStatus: end: null docManager or param error:" + docRpcInterface + docId + status);
            return;
        }

        ReportUploadStatusReq req = new ReportUploadStatusReq(docId, status, roomId);
        docRpcInterface.reportUploadStatus(req, null);
    }

    /**
     * Same checks as getDoc; the response is later used by DocProcessor to start the OSS download.
     */
    public void downloadDoc(final String docId, final Callback<DownloadDocRsp> callback) {
        ErrorLog.e("createDocConversionTask: docId=", docId, TAG);

        if (docRpcInterface == null || TextUtils.isEmpty(docId)) {
            error(callback, "createDocConversionTask: end: null docManager or param error:" + docRpcInterface + docId);
            return;
        }

        DownloadDocReq req = new DownloadDocReq(docId, roomId);

        docRpcInterface.downloadDoc(req, new DownloadDocCb() {
            @Override
            public void onFailure(DPSError error) {
                error(callback, error);
            }

            @Override
            public void onSuccess(DownloadDocRsp data) {
                Utils.callSuccess(callback, data);
            }
        });
    }

    /**
     * Holds nothing to release, so destroy does no work.
     */
    @Override
    public void destroy() {
    }
}
