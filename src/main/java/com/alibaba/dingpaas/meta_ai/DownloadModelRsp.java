/*
 * Returns the outcome of a model download request: the object key, the OSS temporary access key
 * id, secret and security token, endpoint and bucket, and a success flag with an error message.
 * The eight fields are public and mutable with getters. The constructor fills them in declaration
 * order. The no-arg constructor leaves the strings empty and success false.
 */
package com.alibaba.dingpaas.meta_ai;

/**
 * 下载模型的响应
 */
public final class DownloadModelRsp {

    /**
     * The first six parameters are all Strings side by side, so the compiler cannot catch a
     * swapped pair. success is the only boolean, and errorMessage comes last.
     */
    public DownloadModelRsp(String ossObject, String accessKeyId, String accessKeySecret, String securityToken, String endpoint, String bucket, boolean success, String errorMessage) {
        this.ossObject = ossObject;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.success = success;
        this.errorMessage = errorMessage;
    }

    /**
     * Every string stays empty and success stays false, so the response reads as failed until it
     * is filled.
     */
    public DownloadModelRsp() {
    }

    /**
     * 模型唯一标识
     */
    public String ossObject = "";

    /**
     * OSS临时accessKeyId
     */
    public String accessKeyId = "";

    /**
     * OSS临时accessKeySecret
     */
    public String accessKeySecret = "";

    /**
     * accessKeyId使用的token
     */
    public String securityToken = "";

    /**
     * OSS访问地址
     */
    public String endpoint = "";

    /**
     * OSS的bucket
     */
    public String bucket = "";

    /**
     * 成功/失败
     */
    public boolean success = false;

    /**
     * 错误文案
     */
    public String errorMessage = "";

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getOssObject() {
        return ossObject;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Appends the eight fields in declaration order as name=value pairs separated by commas,
        // closing with "}".
        StringBuilder ret = new StringBuilder();
        ret.append("DownloadModelRsp{");
        ret.append("ossObject=").append(ossObject).append(",");
        ret.append("accessKeyId=").append(accessKeyId).append(",");
        ret.append("accessKeySecret=").append(accessKeySecret).append(",");
        ret.append("securityToken=").append(securityToken).append(",");
        ret.append("endpoint=").append(endpoint).append(",");
        ret.append("bucket=").append(bucket).append(",");
        ret.append("success=").append(success).append(",");
        ret.append("errorMessage=").append(errorMessage).append("}");
        return ret.toString();
    }
}
