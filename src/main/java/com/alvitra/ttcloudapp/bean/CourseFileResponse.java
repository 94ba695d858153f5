/*
 * Holds a course-material reply: the usual code, message and success flag plus a list of file
 * entries, each with a display name, a path and a download flag. Fields are plain storage filled
 * by setters; nothing here checks or converts them.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 课程资料列表的响应体
 */
public class CourseFileResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * setData keeps the caller's list reference itself, so later changes to that list show through
     * getData; it is null when no list was set.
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
     * 一个资料文件；downAble 为 1 时可下载，filePath 为相对路径。
     */
    public static class DataBean {

        private String fileName;
        private String filePath;
        /**
         * Boxed, so it can be null as well as 1; downAble == 1 unboxes and throws on null, while
         * Integer.valueOf(1).equals(downAble) returns false.
         */
        private Integer downAble;

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public Integer getDownAble() {
            return downAble;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setDownAble(Integer downAble) {
            this.downAble = downAble;
        }
    }
}
