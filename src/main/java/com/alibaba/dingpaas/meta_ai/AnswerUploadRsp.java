/*
 * Returns the outcome of an answer upload as a success flag and an error message. Both are public
 * and default to false and empty.
 */
package com.alibaba.dingpaas.meta_ai;

/**
 * AnswerUploadReq的响应
 */
public final class AnswerUploadRsp {

    /**
     * Stores both values as given; a null message replaces the empty default.
     */
    public AnswerUploadRsp(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    /**
     * Leaves success false, so the response reads as failed until it is set.
     */
    public AnswerUploadRsp() {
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
        ret.append("AnswerUploadRsp{");
        ret.append("success=").append(success).append(",");
        ret.append("errorMessage=").append(errorMessage).append("}");
        return ret.toString();
    }
}
