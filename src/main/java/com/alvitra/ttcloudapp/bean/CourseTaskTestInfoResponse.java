/*
 * Holds the result of a test-task information request as plain data. An outer envelope carries a
 * numeric code, a message and a success flag, and wraps one DataBean with the task's details.
 * Nothing here computes or validates: each getter returns what its setter last stored. Every field
 * is a boxed type, so each one starts as null. Callers read getData() first and must handle a null
 * DataBean before reading any of its fields.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 课程任务-测试任务(考试信息的响应体)实体类
 */
public class CourseTaskTestInfoResponse {

    /**
     * Integer rather than int, so an unset code reads as null, and unboxing it straight into an
     * int throws NullPointerException.
     */
    private Integer code;
    /**
     * A single nested object, not a list; it is null until setData is called.
     */
    private DataBean data;
    private String msg;
    /**
     * Boolean, not boolean, so the value can be null and a bare if (getSuccess()) would throw on
     * it; Boolean.TRUE.equals(getSuccess()) treats null as false without throwing.
     */
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Task details for one test. All twenty fields are independent, and no setter checks or
     * derives any other field.
     */
    public static class DataBean {

        /**
         * againTest and checkTest are nullable Integers, and no allowed values are enforced here.
         */
        private Integer againTest;
        private Integer checkTest;
        private String coverUrl;
        /**
         * Start and end times are kept as raw Strings with no parsing or ordering check, so any
         * time comparison needs the caller to parse them first.
         */
        private String endTime;
        private Integer isLock;
        /**
         * isViewAnswer and isViewGrades are Strings while isLock is an Integer, so these flag
         * checks differ in type: string equality for these two and an Integer comparison for
         * isLock.
         */
        private String isViewAnswer;
        private String isViewGrades;
        private String lessonTitle;
        /**
         * qualifiedStatus, readStatus, status and testStatus are four separate Integer fields.
         * None is derived from another or from testScore, so setting a score leaves them
         * unchanged.
         */
        private Integer qualifiedStatus;
        private Integer readStatus;
        private String startTime;
        private Integer status;
        private Integer taskId;
        /**
         * taskLength is a String, not a number, so any arithmetic on it requires parsing first.
         */
        private String taskLength;
        private String taskTitle;
        /**
         * testRecordId and userTaskId are identifiers separate from taskId, and none is derived
         * from another here.
         */
        private Integer testRecordId;
        /**
         * testScore is a Double while totalScore is an Integer, so a ratio such as 45.5 / 60 needs
         * totalScore unboxed to a number. A null totalScore must be caught first, and a zero one
         * too, because 45.5 / 0 yields Infinity rather than an exception.
         */
        private Double testScore;
        private Integer testStatus;
        private Integer totalScore;
        private Integer userTaskId;

        public Integer getAgainTest() {
            return againTest;
        }

        public Integer getCheckTest() {
            return checkTest;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getIsLock() {
            return isLock;
        }

        public String getIsViewAnswer() {
            return isViewAnswer;
        }

        public String getIsViewGrades() {
            return isViewGrades;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public Integer getQualifiedStatus() {
            return qualifiedStatus;
        }

        public Integer getReadStatus() {
            return readStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getTaskId() {
            return taskId;
        }

        public String getTaskLength() {
            return taskLength;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public Integer getTestRecordId() {
            return testRecordId;
        }

        public Double getTestScore() {
            return testScore;
        }

        public Integer getTestStatus() {
            return testStatus;
        }

        public Integer getTotalScore() {
            return totalScore;
        }

        public Integer getUserTaskId() {
            return userTaskId;
        }

        public void setAgainTest(Integer againTest) {
            this.againTest = againTest;
        }

        public void setCheckTest(Integer checkTest) {
            this.checkTest = checkTest;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIsLock(Integer isLock) {
            this.isLock = isLock;
        }

        public void setIsViewAnswer(String isViewAnswer) {
            this.isViewAnswer = isViewAnswer;
        }

        public void setIsViewGrades(String isViewGrades) {
            this.isViewGrades = isViewGrades;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public void setQualifiedStatus(Integer qualifiedStatus) {
            this.qualifiedStatus = qualifiedStatus;
        }

        public void setReadStatus(Integer readStatus) {
            this.readStatus = readStatus;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTaskId(Integer taskId) {
            this.taskId = taskId;
        }

        public void setTaskLength(String taskLength) {
            this.taskLength = taskLength;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setTestRecordId(Integer testRecordId) {
            this.testRecordId = testRecordId;
        }

        public void setTestScore(Double testScore) {
            this.testScore = testScore;
        }

        public void setTestStatus(Integer testStatus) {
            this.testStatus = testStatus;
        }

        public void setTotalScore(Integer totalScore) {
            this.totalScore = totalScore;
        }

        public void setUserTaskId(Integer userTaskId) {
            this.userTaskId = userTaskId;
        }
    }
}
