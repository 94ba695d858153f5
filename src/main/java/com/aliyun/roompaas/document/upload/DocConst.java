package com.aliyun.roompaas.document.upload;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants of the upload and conversion process.
 */
public class DocConst {
    /**
     * Error code of each processing stage value (0 idle, 1 copying the picked file, 2 creating the document),
     * indexed by that value.
     */
    public static final int[] STAGE_ERROR_CODE_ARRAY = {10000, 10001, 10002};

    /** Where a failure happened: 1 reading the picked file, 2 creating the document, 3 uploading, 4 converting. */
    @IntDef({Stage.LOCAL_FILE, Stage.CREATE_DOC, Stage.UPLOAD, Stage.CONVERT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Stage {
        int LOCAL_FILE = 1;
        int CREATE_DOC = 2;
        int UPLOAD = 3;
        int CONVERT = 4;
    }

    /** Upload states reported to the document server. */
    @IntDef({LWPUploadStatus.UPLOADING, LWPUploadStatus.SUCCESS, LWPUploadStatus.FAILURE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LWPUploadStatus {
        int UPLOADING = 0;
        int SUCCESS = 1;
        int FAILURE = 2;
    }
}
