/*
 * Holds the shelf-id list for a model listing request. The list has no initializer, so it is null
 * after the no-arg constructor.
 */
package com.alibaba.dingpaas.meta_ai;

import java.util.ArrayList;

/**
 * 列出模型信息的请求
 */
public final class ListModelReq {

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public ListModelReq(ArrayList<String> shelfIds) {
        this.shelfIds = shelfIds;
    }

    public ListModelReq() {
    }

    public ArrayList<String> shelfIds;

    public ArrayList<String> getShelfIds() {
        return shelfIds;
    }

    @Override
    public String toString() {
        // A null list prints as "shelfIds=null".
        StringBuilder ret = new StringBuilder();
        ret.append("ListModelReq{");
        ret.append("shelfIds=").append(shelfIds).append("}");
        return ret.toString();
    }
}
