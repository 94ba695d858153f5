/*
 * Returns a list of ProductInfo entries with a success flag and an error message. productList
 * starts null, success false and errorMessage empty. The constructor assigns all three as given.
 */
package com.alibaba.dingpaas.meta_ai;

import java.util.ArrayList;

/**
 * 列出模型信息的响应
 */
public final class ListModelRsp {

    public ListModelRsp(ArrayList<ProductInfo> productList, boolean success, String errorMessage) {
        this.productList = productList;
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public ListModelRsp() {
    }

    /**
     * 模型信息列表
     */
    public ArrayList<ProductInfo> productList;

    /**
     * 成功/失败
     */
    public boolean success = false;

    /**
     * 错误文案
     */
    public String errorMessage = "";

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the stored list itself, so callers see and can change the same list. It may be null.
     */
    public ArrayList<ProductInfo> getProductList() {
        return productList;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Each ProductInfo in the list is printed through its own toString inside the ArrayList
        // brackets, separated by ", ".
        StringBuilder ret = new StringBuilder();
        ret.append("ListModelRsp{");
        ret.append("productList=").append(productList).append(",");
        ret.append("success=").append(success).append(",");
        ret.append("errorMessage=").append(errorMessage).append("}");
        return ret.toString();
    }
}
