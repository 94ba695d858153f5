/*
 * Wraps a single SubmitTestPaper in the usual code, message and success envelope and adds no
 * fields of its own.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 试卷（作答前）或答卷（批改后）的响应体
 */
public class TaskPaperResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * Held by reference: setData stores the given object and getData returns that same object, so
     * edits made through either one are shared.
     */
    private SubmitTestPaper data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public SubmitTestPaper getData() {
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

    public void setData(SubmitTestPaper data) {
        this.data = data;
    }
}
