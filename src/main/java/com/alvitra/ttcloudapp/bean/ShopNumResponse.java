/*
 * Holds the cart-count reply, where data is the count itself rather than a nested object.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 购物车数量的响应体，data 为数量
 */
public class ShopNumResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * Boxed Integer, so it is null when absent, and unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getData() {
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

    public void setData(Integer data) {
        this.data = data;
    }
}
