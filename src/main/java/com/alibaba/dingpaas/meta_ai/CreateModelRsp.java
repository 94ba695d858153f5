/*
 * Returns the outcome of model creation: an object key and uuid, the OSS temporary access key id,
 * secret and security token, endpoint and bucket, and a success flag with an error message. All
 * nine fields are public and mutable with getters. The constructor fills them in declaration
 * order. The no-arg constructor leaves the strings empty and success false.
 */
package com.alibaba.dingpaas.meta_ai;

/**
 * 创建模型的响应
 */
public final class CreateModelRsp {

    /**
     * The first seven parameters are all Strings side by side, so a mismatched argument order is
     * not caught by the compiler. success is the only boolean.
     */
    public CreateModelRsp(String ossObject, String uuid, String accessKeyId, String accessKeySecret, String securityToken, String endpoint, String bucket, boolean success, String errorMessage) {
        this.ossObject = ossObject;
        this.uuid = uuid;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.success = success;
        this.errorMessage = errorMessage;
    }

    /**
     * With this constructor success is false, so the response counts as failed until success is
     * set.
     */
    public CreateModelRsp() {
    }

    /**
     * 模型唯一标识
     */
    public String ossObject = "";

    /**
     * 唯一标识
     */
    public String uuid = "";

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

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // Appends the nine fields in declaration order, each as name=value separated by commas,
        // closing with "}".
        StringBuilder ret = new StringBuilder();
        ret.append("CreateModelRsp{");
        ret.append("ossObject=").append(ossObject).append(",");
        ret.append("uuid=").append(uuid).append(",");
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
