/*
 * Holds the unread-notice reply: code, message and success flag, with the count nested one level
 * down in a data object.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 未读通知数的响应体
 */
public class NoticeNumResponse {

    private Integer code;
    private String msg;
    /**
     * A primitive boolean, so a missing flag reads false through isSuccess.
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
     * 未读通知数。
     */
    public static class DataBean {

        /**
         * Boxed and unchecked: it can be null and nothing keeps it non-negative; unboxing a null
         * count into an int throws NullPointerException.
         */
        private Integer count;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }
    }
}
