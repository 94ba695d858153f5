/*
 * Describes one model entry: product name, object key, description, an integer process status, and
 * creation and modification times kept as strings. The fields are public and mutable, default to
 * empty strings and zero, and are read through getters. ListModelRsp holds these entries in its
 * productList, and its toString prints each one through this class's toString.
 */
package com.alibaba.dingpaas.meta_ai;

/**
 * 模型信息结构
 */
public final class ProductInfo {

    /**
     * The times are taken as Strings, so no parsing or format check happens here.
     */
    public ProductInfo(String productName, String ossObject, String productDescription, int processStatus, String gmtCreate, String gmtModified) {
        this.productName = productName;
        this.ossObject = ossObject;
        this.productDescription = productDescription;
        this.processStatus = processStatus;
        this.gmtCreate = gmtCreate;
        this.gmtModified = gmtModified;
    }

    public ProductInfo() {
    }

    /**
     * 产品名称
     */
    public String productName = "";

    /**
     * 模型唯一标识
     */
    public String ossObject = "";

    /**
     * 产品描述
     */
    public String productDescription = "";

    /**
     * 训练进程
     */
    public int processStatus = 0;

    /**
     * 创建时间
     */
    public String gmtCreate = "";

    /**
     * 修改时间
     */
    public String gmtModified = "";

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getOssObject() {
        return ossObject;
    }

    /**
     * Returns the raw int status. 0 is also the default, so an unset status reads the same as a
     * status of 0.
     */
    public int getProcessStatus() {
        return processStatus;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        // For example, name "p", key "m1", an empty description, status 2 and empty times give
        // "ProductInfo{productName=p,ossObject=m1,productDescription=,processStatus=2,gmtCreate=,gmtModified=}".
        StringBuilder ret = new StringBuilder();
        ret.append("ProductInfo{");
        ret.append("productName=").append(productName).append(",");
        ret.append("ossObject=").append(ossObject).append(",");
        ret.append("productDescription=").append(productDescription).append(",");
        ret.append("processStatus=").append(processStatus).append(",");
        ret.append("gmtCreate=").append(gmtCreate).append(",");
        ret.append("gmtModified=").append(gmtModified).append("}");
        return ret.toString();
    }
}
