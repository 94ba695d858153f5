package com.aliyun.roompaas.document.exposable;

import android.net.Uri;

import com.aliyun.roompaas.base.Triple;
import com.aliyun.roompaas.base.exposable.Callback;

import java.io.InputStream;
import java.util.List;

/**
 * The room's document plugin: upload a picked file, convert it (e.g. a presentation into page images), read the
 * page URLs of a converted document and download a document.
 */
public interface DocumentService {
    /** The page URLs of a converted document. */
    void getUrlList(String docId, Callback<List<String>> callback);

    /** Uploads the file at uri; the callback gets the new document's id. */
    void upload(Uri uri, Callback<String> callback);

    /** Converts docId to targetType (see SupportedConvert); the callback gets source id, target id and page URLs. */
    void convert(String docId, String targetType, Callback<Triple<String, String, List<String>>> callback);

    void download(String docId, Callback<InputStream> callback);

    String getPluginId();
}
