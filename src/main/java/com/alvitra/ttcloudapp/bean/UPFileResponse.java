/*
 * Holds a file-upload reply: code, message and success flag with a data object whose only field is
 * the stored file's location.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 文件上传的响应体，url 为相对路径
 */
public class UPFileResponse {

    private Integer code;
    private String msg;
    /**
     * A primitive boolean, so a missing flag reads false through isSuccess rather than null.
     */
    private boolean success;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 上传后的文件地址。
     */
    public static class DataBean {

        /**
         * Stored exactly as returned; any joining with a host to form a full address has to happen
         * outside this class.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
