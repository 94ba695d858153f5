/*
 * Holds the home-page banner reply: code, message, success flag and a list of picture entries,
 * each with a single path field. No sorting or de-duplication happens, so the list keeps whatever
 * order it was given.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 首页轮播图的响应体
 */
public class HomeBannerResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * Null rather than empty when no list was set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一张轮播图，appPicUrl 为相对路径。
     */
    public static class DataBean {

        private String appPicUrl;

        public String getAppPicUrl() {
            return appPicUrl;
        }

        public void setAppPicUrl(String appPicUrl) {
            this.appPicUrl = appPicUrl;
        }
    }
}
