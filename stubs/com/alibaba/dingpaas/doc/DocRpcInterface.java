// Stand-in for the DingPaaS SDK document RPC (not served by the registry): keeps the documents in memory. The file
// itself goes to the stand-in OSS store; a conversion to images counts the slides of the uploaded .pptx and makes one
// page URL per slide, then tells the room through onDocConversionTaskStatus. Answers arrive on the main thread.
package com.alibaba.dingpaas.doc;

import com.alibaba.dingpaas.base.DPSError;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.document.upload.OssRequestManager;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class DocRpcInterface {
    private static final String BUCKET = "roompaas-doc";
    private static final Pattern SLIDE = Pattern.compile("ppt/slides/slide\\d+\\.xml");
    private static final Map<String, Doc> DOCS = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger();

    private static final class Doc {
        String docId, name, type, roomId, ossObject;
        int uploadStatus = -1;
        int status = 0;
        String errorReason = "";
        ArrayList<String> urlList;
    }

    private final String uid;

    DocRpcInterface(String uid) {
        this.uid = uid;
    }

    public void createDoc(CreateDocReq req, final CreateDocCb cb) {
        final Doc doc = new Doc();
        doc.docId = "doc-" + SEQ.incrementAndGet();
        doc.name = req.docName;
        doc.type = req.docType;
        doc.roomId = req.roomId;
        doc.ossObject = req.roomId + "/" + uid + "/" + doc.docId + "/" + req.docName;
        DOCS.put(doc.docId, doc);
        ThreadUtil.runOnUiThread(() -> cb.onSuccess(new CreateDocRsp(doc.docId, BUCKET, doc.ossObject, new Credentials())));
    }

    public void reportUploadStatus(ReportUploadStatusReq req, final ReportUploadStatusCb cb) {
        final Doc doc = DOCS.get(req.docId);
        if (doc != null) {
            doc.uploadStatus = req.uploadStatus;
        }
        if (cb != null) {
            ThreadUtil.runOnUiThread(() -> {
                if (doc != null) {
                    cb.onSuccess(null);
                } else {
                    cb.onFailure(new DPSError(404, "doc not found: " + req.docId));
                }
            });
        }
    }

    public void createDocConversionTask(final CreateDocConversionTaskReq req, final CreateDocConversionTaskCb cb) {
        final Doc source = DOCS.get(req.sourceDocId);
        if (source == null || source.uploadStatus != 1) {
            ThreadUtil.runOnUiThread(() -> cb.onFailure(new DPSError(400, "doc not uploaded: " + req.sourceDocId)));
            return;
        }
        final Doc target = new Doc();
        target.docId = "doc-" + SEQ.incrementAndGet();
        target.name = req.targetName;
        target.type = req.targetType;
        target.roomId = req.roomId;
        target.status = 1;
        DOCS.put(target.docId, target);
        ThreadUtil.runOnUiThread(() -> cb.onSuccess(new CreateDocConversionTaskRsp(target.docId)));
        ThreadUtil.runOnSubThread(() -> {
            int slides = countSlides(OssRequestManager.readObject(BUCKET, source.ossObject));
            if (slides > 0) {
                target.urlList = new ArrayList<>();
                for (int i = 1; i <= slides; i++) {
                    target.urlList.add("oss://" + BUCKET + "/" + req.roomId + "/" + target.docId + "/" + i + "." + req.targetType);
                }
                target.status = 0;
            } else {
                target.status = 4;
                target.errorReason = "no slide found in " + source.name;
            }
            final int status = slides > 0 ? 0 : -1;
            ThreadUtil.runOnUiThread(() -> RoomEngine.getInstance().dispatchRoomEvent(req.roomId,
                    handler -> handler.onDocConversionTaskStatus(status, source.docId, target.docId)));
        });
    }

    public void getDoc(GetDocReq req, final GetDocCb cb) {
        final Doc doc = DOCS.get(req.docId);
        ThreadUtil.runOnUiThread(() -> {
            if (doc == null) {
                cb.onFailure(new DPSError(404, "doc not found: " + req.docId));
            } else {
                cb.onSuccess(new GetDocRsp(doc.docId, doc.type, doc.name, doc.urlList, doc.status, doc.errorReason));
            }
        });
    }

    public void downloadDoc(DownloadDocReq req, final DownloadDocCb cb) {
        final Doc doc = DOCS.get(req.docId);
        ThreadUtil.runOnUiThread(() -> {
            if (doc == null || doc.uploadStatus != 1) {
                cb.onFailure(new DPSError(404, "doc not available: " + req.docId));
            } else {
                cb.onSuccess(new DownloadDocRsp(doc.docId, BUCKET, doc.ossObject, doc.type, new Credentials()));
            }
        });
    }

    /** The number of slides in a .pptx (a zip holding ppt/slides/slideN.xml); 0 for anything else. */
    private static int countSlides(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (SLIDE.matcher(entry.getName()).matches()) {
                    count++;
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return count;
    }
}
