/*
 * Wraps the single object key that identifies a model to download. It defaults to an empty string.
 */
package com.alibaba.dingpaas.meta_ai;

/**
 * 下载模型的请求
 */
public final class DownloadModelReq {

    /**
     * Stores the key as given, including null.
     */
    public DownloadModelReq(String ossObject) {
        this.ossObject = ossObject;
    }

    public DownloadModelReq() {
    }

    /**
     * 模型唯一标识
     */
    public String ossObject = "";

    public String getOssObject() {
        return ossObject;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("DownloadModelReq{");
        ret.append("ossObject=").append(ossObject).append("}");
        return ret.toString();
    }
}
