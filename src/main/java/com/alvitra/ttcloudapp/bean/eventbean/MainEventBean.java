package com.alvitra.ttcloudapp.bean.eventbean;

/**
 * "main_event" payload: tag names the event (shop, shop_reset, notice, notice_reset, DayOrNight,
 * agreePrivacy), content carries its text and num a badge count; num stays 0 unless set.
 */
public class MainEventBean {
    private String tag;
    private String content;
    private int num;

    public MainEventBean(String tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
