/*
 * Carries the outcome of a login attempt: a success flag plus tag and content strings, all set
 * together by the constructor and changeable afterwards through setters.
 */
package com.alvitra.ttcloudapp.bean.eventbean;

public class LoginEventBean {
    private String content;
    private String tag;
    private boolean ifSuccess;

    /**
     * The argument order (flag, tag, content) differs from the field declaration order, so callers
     * must match it.
     */
    public LoginEventBean(boolean ifSuccess, String tag, String content) {
        this.ifSuccess = ifSuccess;
        this.tag = tag;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public boolean isIfSuccess() {
        return ifSuccess;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIfSuccess(boolean ifSuccess) {
        this.ifSuccess = ifSuccess;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
