/*
 * Mutable holder pairing a message text with a tag string; both stay null until their setters are
 * called.
 */
package com.alvitra.ttcloudapp.bean.eventbean;

public class CommonEventBean {
    private String meg;//消息内容
    private String tag;//标签

    public String getMeg() {
        return meg;
    }

    public String getTag() {
        return tag;
    }

    public void setMeg(String meg) {
        this.meg = meg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
