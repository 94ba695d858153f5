/*
 * Carries the outcome of a model deletion as a success flag, default false, and an error message,
 * default empty. Getters return the fields unchanged.
 */
package com.alibaba.dingpaas.meta_ai;

public final class DeleteModelRsp {

    public DeleteModelRsp(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves success false, so an unfilled response reads as a failed deletion.
     */
    public DeleteModelRsp() {
    }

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

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("DeleteModelRsp{");
        ret.append("success=").append(success).append(",");
        ret.append("errorMessage=").append(errorMessage).append("}");
        return ret.toString();
    }
}
