/*
 * Holds a course-category menu reply: code, message, success flag and a flat list of categories,
 * each with an id, a category id, a name and a parent id. No tree is built here; any nesting
 * exists only as the string in classifyUpId.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 课程分类菜单（一级或二级）的响应体
 */
public class MenuResponse {

    private Integer code;
    private String msg;
    /**
     * Unlike the boxed success flag in most sibling responses, this is a primitive boolean read
     * through isSuccess, so a missing value reads false, never null.
     */
    private boolean success;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个分类；一级分类的 classifyUpId 为 "0"。
     */
    public static class DataBean {

        private String id;
        private String classifyId;
        private String classifyName;
        /**
         * Kept as a String, so spotting a top-level entry needs "0".equals(classifyUpId); ==
         * compares references and can be false for equal text held in different objects.
         */
        private String classifyUpId;

        public String getId() {
            return id;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyUpId() {
            return classifyUpId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public void setClassifyUpId(String classifyUpId) {
            this.classifyUpId = classifyUpId;
        }
    }
}
