/*
 * Holds the reply of a phone-binding check: code, message and success flag with one nested data
 * object that carries the single boolean result.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 绑定手机号检查的响应体；exist 为 true 表示该号码可以绑定
 */
public class PhoneCheckRes {

    private Integer code;
    private String msg;
    private Boolean success;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 检查结果。
     */
    public static class DataBean {

        /**
         * A primitive boolean, so a data object without this field reports false, meaning the
         * number cannot be bound; a null data object still has to be checked before isExist is
         * called.
         */
        private boolean exist;

        public boolean isExist() {
            return exist;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }
    }
}
