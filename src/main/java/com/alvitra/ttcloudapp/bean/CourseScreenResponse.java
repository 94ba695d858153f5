/*
 * Holds the filter-label reply: code, message, success flag and a list of labels, each with an id,
 * a name and a selection flag. The label objects also serve as selection state, since setIfChecked
 * changes an entry in place.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 课程筛选标签的响应体
 */
public class CourseScreenResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * Entries are held by reference, so toggling ifChecked on an element taken from getData
     * changes the same object stored in this list.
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
     * 一个标签；ifChecked 只在本地记录是否选中，服务端不返回。
     */
    public static class DataBean {

        private String labelId;
        private String labelName;
        /**
         * A primitive boolean, so every new label starts false and stays false until
         * setIfChecked(true) runs; a reply without the field also leaves it false.
         */
        private boolean ifChecked;

        public String getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public boolean isIfChecked() {
            return ifChecked;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setIfChecked(boolean ifChecked) {
            this.ifChecked = ifChecked;
        }
    }
}
