/*
 * Holds the instructor task-list reply: code, message, success flag and a list of tasks. Each task
 * pairs a numeric id with display text: a cover path, the lesson and task titles, a type and a
 * start time. Every field is stored exactly as given; no parsing, formatting or checking happens
 * here.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 讲师任务列表的响应体
 */
public class MyTaskResponse {

    private Integer code;
    private String msg;
    private Boolean success;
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
     * 讲师负责的一个任务。
     */
    public static class DataBean {

        /**
         * Boxed Integer, so a task without an id holds null, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer taskId;
        private String coverUrl;
        private String lessonTitle;
        private String taskTitle;
        /**
         * Free text, not an enum, so any value in the reply is kept, and comparisons must use
         * String.equals.
         */
        private String taskType;
        /**
         * Kept as the raw string, so sorting by time needs parsing; plain string order matches
         * time order only when every value uses the same fixed-width format.
         */
        private String startTime;

        public Integer getTaskId() {
            return taskId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setTaskId(Integer taskId) {
            this.taskId = taskId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
