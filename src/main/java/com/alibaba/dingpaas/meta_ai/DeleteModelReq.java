/*
 * Names a model to delete by its object key and product name. Both are public strings defaulting
 * to empty.
 */
package com.alibaba.dingpaas.meta_ai;

/**
 * 删除模型的请求
 */
public final class DeleteModelReq {

    /**
     * Object key comes first and product name second. Both are Strings, so swapping them still
     * compiles.
     */
    public DeleteModelReq(String ossObject, String productName) {
        this.ossObject = ossObject;
        this.productName = productName;
    }

    public DeleteModelReq() {
    }

    /**
     * 模型唯一标识
     */
    public String ossObject = "";

    /**
     * 产品名称
     */
    public String productName = "";

    public String getOssObject() {
        return ossObject;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        // For example, "m1" and "p" give "DeleteModelReq{ossObject=m1,productName=p}".
        StringBuilder ret = new StringBuilder();
        ret.append("DeleteModelReq{");
        ret.append("ossObject=").append(ossObject).append(",");
        ret.append("productName=").append(productName).append("}");
        return ret.toString();
    }
}
