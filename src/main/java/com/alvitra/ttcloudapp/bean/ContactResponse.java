/*
 * Holds the decoded contact-us reply: a status code, message and success flag around one nested
 * object whose only field is the page content. Getters and setters just read and write fields,
 * with no checks or conversion.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 联系我们的响应体，content 为 HTML 文本
 */
public class ContactResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * Null until setData runs or the reply carries a data object, so getData().getContent() needs
     * a null check on getData() first.
     */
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
     * 联系方式内容（HTML）。
     */
    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
