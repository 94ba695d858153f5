/*
 * Describes an upload request tied to a product: a uuid, product name, OSS object key and bucket,
 * plus a list of shelf ids. The strings default to empty. shelfIds has no initializer and stays
 * null until it is set.
 */
package com.alibaba.dingpaas.meta_ai;

import java.util.ArrayList;

public final class AnswerUploadReq {

    /**
     * shelfIds keeps the caller's list reference, so later changes to that list show through this
     * request.
     */
    public AnswerUploadReq(String uuid, String productName, String ossObject, String bucket, ArrayList<String> shelfIds) {
        this.uuid = uuid;
        this.productName = productName;
        this.ossObject = ossObject;
        this.bucket = bucket;
        this.shelfIds = shelfIds;
    }

    public AnswerUploadReq() {
    }

    public String uuid = "";

    /**
     * 产品名称
     */
    public String productName = "";

    public String ossObject = "";

    /**
     * OSS的bucket
     */
    public String bucket = "";

    public ArrayList<String> shelfIds;

    public String getBucket() {
        return bucket;
    }

    public String getOssObject() {
        return ossObject;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the stored list itself, or null after the no-arg constructor.
     */
    public ArrayList<String> getShelfIds() {
        return shelfIds;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        // A null shelfIds prints as "shelfIds=null", while a list prints in ArrayList form, such
        // as "[s1, s2]".
        StringBuilder ret = new StringBuilder();
        ret.append("AnswerUploadReq{");
        ret.append("uuid=").append(uuid).append(",");
        ret.append("productName=").append(productName).append(",");
        ret.append("ossObject=").append(ossObject).append(",");
        ret.append("bucket=").append(bucket).append(",");
        ret.append("shelfIds=").append(shelfIds).append("}");
        return ret.toString();
    }
}
