// Stand-in for the RoomPaaS SDK's OSS upload client (not served by the registry): the "bucket" is a map in memory.
// Uploads read the local file on a worker thread; answers arrive on the main thread.
package com.aliyun.roompaas.document.upload;

import android.content.Context;

import com.alibaba.dingpaas.doc.CreateDocRsp;
import com.alibaba.dingpaas.doc.DownloadDocRsp;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.ThreadUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssRequestManager implements IDestroyable {
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    private volatile boolean destroyed;

    public OssRequestManager(Context context) {
    }

    /** The stored bytes of an object, or null. */
    public static byte[] readObject(String bucket, String object) {
        return OBJECTS.get(bucket + "/" + object);
    }

    /** Stores the file at path under the bucket and object that createDoc gave; the callback gets its URL. */
    public void upload(final String path, final CreateDocRsp target, final Callback<String> callback) {
        ThreadUtil.runOnSubThread(() -> {
            try {
                byte[] bytes = Files.readAllBytes(new File(path).toPath());
                OBJECTS.put(target.ossBucket + "/" + target.ossObject, bytes);
                deliver(callback, "oss://" + target.ossBucket + "/" + target.ossObject, null);
            } catch (Exception e) {
                deliver(callback, null, "upload failed: " + e.getMessage());
            }
        });
    }

    public void download(final DownloadDocRsp source, final Callback<InputStream> callback) {
        byte[] bytes = readObject(source.ossBucket, source.ossObject);
        deliver(callback, bytes != null ? new ByteArrayInputStream(bytes) : null, bytes != null ? null : "object not found: " + source.ossObject);
    }

    private <T> void deliver(final Callback<T> callback, final T value, final String error) {
        ThreadUtil.runOnUiThread(() -> {
            if (destroyed || callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onError(error);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
