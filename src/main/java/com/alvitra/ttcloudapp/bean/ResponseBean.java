/*
 * Holds a reply shape used by more than one call: code, message, success flag, an untyped data
 * value and an existence flag kept at the top level instead of inside data.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 通用的响应体：data 随接口而定（Boolean、String 等），exist 为手机号是否已注册
 */
public class ResponseBean {

    private Integer code;
    private String msg;
    private boolean success;
    /**
     * Declared as Object, so callers must check the runtime type with instanceof before casting;
     * this class never inspects or converts it.
     */
    private Object data;
    private boolean exist;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public boolean isExist() {
        return exist;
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

    public void setData(Object data) {
        this.data = data;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
