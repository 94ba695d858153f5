/*
 * Holds a paged result as plain mutable data. An outer envelope of code, message and success flag
 * wraps one DataBean, and the DataBean keeps paging counters beside a list of RecordsBean rows.
 * Nothing here computes, validates or converts: each getter returns its field as stored, and each
 * setter overwrites it. Every field is a reference type that starts out null, so readers must
 * handle absent values at each level, from data down to each record's fields.
 */
package com.alvitra.ttcloudapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves code, data, msg and success
 * all null until a setter runs.
 */
public class MyTestResponse {

    private Integer code;
    private DataBean data;
    private String msg;
    /**
     * This is a wrapper Boolean, so an unset flag is null. A test such as if (resp.getSuccess())
     * unboxes it and throws NullPointerException, while Boolean.TRUE.equals(resp.getSuccess())
     * treats null as false.
     */
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the DataBean instance held in the field, so changes made through it are seen by
     * every holder of this response; returns null when no page was set.
     */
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
     * The paging counters are stored independently and no setter keeps them in step. For example,
     * setting total to 25 with size 10 leaves pages at whatever was set before, not at 3.
     */
    public static class DataBean {

        private String countId;
        private Integer current;
        private Boolean hitCount;
        private Integer maxLimit;
        private Boolean optimizeCountSql;
        private Integer pages;
        private Boolean searchCount;
        private Integer size;
        private Integer total;
        /**
         * Declared as List<?>, so elements come back only as Object and nothing but null can be
         * added through this reference; callers must cast to the element type they expect.
         */
        private List<?> orders;
        /**
         * Like orders, the getter hands back this stored list itself rather than a copy, so adding
         * or removing rows through it changes this DataBean.
         */
        private List<RecordsBean> records;

        public String getCountId() {
            return countId;
        }

        public Integer getCurrent() {
            return current;
        }

        public Boolean getHitCount() {
            return hitCount;
        }

        public Integer getMaxLimit() {
            return maxLimit;
        }

        public Boolean getOptimizeCountSql() {
            return optimizeCountSql;
        }

        public Integer getPages() {
            return pages;
        }

        public Boolean getSearchCount() {
            return searchCount;
        }

        public Integer getSize() {
            return size;
        }

        public Integer getTotal() {
            return total;
        }

        public List<?> getOrders() {
            return orders;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setCountId(String countId) {
            this.countId = countId;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public void setHitCount(Boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setMaxLimit(Integer maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setOptimizeCountSql(Boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setSearchCount(Boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Unlike the two enclosing classes, this static nested class implements Serializable, so a
         * single record can go through Java serialization without its envelope. No
         * serialVersionUID is declared, so the runtime derives one from the class shape; adding or
         * removing a field changes it, and records serialized before the change then fail to read
         * back.
         */
        public static class RecordsBean implements Serializable{

            private Integer againTest;
            private String classifyName;
            private String coverUrl;
            /**
             * Times are kept as raw strings with no parsing or format check here, so any ordering
             * or arithmetic on them needs a parse where they are used.
             */
            private String createTime;
            private String description;
            private String endTime;
            private String helpTeacher;
            /**
             * isLock, isRequired and isResit are boxed Integers that may be null. Unboxing, as in
             * int lock = r.getIsLock(), throws NullPointerException when the field was never set.
             */
            private Integer isLock;
            private Integer isRequired;
            private Integer isResit;
            /**
             * isViewAnswer and isViewGrades are Strings while the neighbouring is-fields are
             * Integers, so they are compared with equals on text. Calling equals on a literal with
             * a null value returns false instead of throwing.
             */
            private String isViewAnswer;
            private String isViewGrades;
            private String lessonCoverUrl;
            private Integer lessonId;
            private String lessonTitle;
            private String paperId;
            private Integer qualifiedStatus;
            private Integer questionNum;
            private Integer readStatus;
            /**
             * resitCount, resitGap and taskLength are Strings, although they sit beside numeric
             * counts such as testNum. Numeric use needs Integer.parseInt, which throws
             * NumberFormatException on null or non-digit text.
             */
            private String resitCount;
            private String resitGap;
            private String startTime;
            private Integer status;
            private Integer taskId;
            private String taskLength;
            private String taskTitle;
            private String taskType;
            private Integer testNum;
            private Integer testRecordId;
            /**
             * With both scores set, getTestScore() / getTotalScore() for 45.0 and 60.0 gives 0.75.
             * A null in either one unboxes to NullPointerException, and a total of 0.0 yields NaN
             * or Infinity rather than an error.
             */
            private Double testScore;
            private Integer testStatus;
            private Double totalScore;
            private Integer userTaskId;

            public Integer getAgainTest() {
                return againTest;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDescription() {
                return description;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getHelpTeacher() {
                return helpTeacher;
            }

            /**
             * Bean introspection derives the property name isLock from getIsLock, keeping the is
             * prefix; the same holds for every getIs accessor in this class.
             */
            public Integer getIsLock() {
                return isLock;
            }

            public Integer getIsRequired() {
                return isRequired;
            }

            public Integer getIsResit() {
                return isResit;
            }

            public String getIsViewAnswer() {
                return isViewAnswer;
            }

            public String getIsViewGrades() {
                return isViewGrades;
            }

            public String getLessonCoverUrl() {
                return lessonCoverUrl;
            }

            public Integer getLessonId() {
                return lessonId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public String getPaperId() {
                return paperId;
            }

            public Integer getQualifiedStatus() {
                return qualifiedStatus;
            }

            public Integer getQuestionNum() {
                return questionNum;
            }

            public Integer getReadStatus() {
                return readStatus;
            }

            public String getResitCount() {
                return resitCount;
            }

            public String getResitGap() {
                return resitGap;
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

            public String getTaskType() {
                return taskType;
            }

            public Integer getTestNum() {
                return testNum;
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

            public Double getTotalScore() {
                return totalScore;
            }

            public Integer getUserTaskId() {
                return userTaskId;
            }

            public void setAgainTest(Integer againTest) {
                this.againTest = againTest;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setHelpTeacher(String helpTeacher) {
                this.helpTeacher = helpTeacher;
            }

            public void setIsLock(Integer isLock) {
                this.isLock = isLock;
            }

            public void setIsRequired(Integer isRequired) {
                this.isRequired = isRequired;
            }

            public void setIsResit(Integer isResit) {
                this.isResit = isResit;
            }

            public void setIsViewAnswer(String isViewAnswer) {
                this.isViewAnswer = isViewAnswer;
            }

            public void setIsViewGrades(String isViewGrades) {
                this.isViewGrades = isViewGrades;
            }

            public void setLessonCoverUrl(String lessonCoverUrl) {
                this.lessonCoverUrl = lessonCoverUrl;
            }

            public void setLessonId(Integer lessonId) {
                this.lessonId = lessonId;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public void setPaperId(String paperId) {
                this.paperId = paperId;
            }

            public void setQualifiedStatus(Integer qualifiedStatus) {
                this.qualifiedStatus = qualifiedStatus;
            }

            public void setQuestionNum(Integer questionNum) {
                this.questionNum = questionNum;
            }

            public void setReadStatus(Integer readStatus) {
                this.readStatus = readStatus;
            }

            public void setResitCount(String resitCount) {
                this.resitCount = resitCount;
            }

            public void setResitGap(String resitGap) {
                this.resitGap = resitGap;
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

            public void setTaskType(String taskType) {
                this.taskType = taskType;
            }

            public void setTestNum(Integer testNum) {
                this.testNum = testNum;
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

            public void setTotalScore(Double totalScore) {
                this.totalScore = totalScore;
            }

            public void setUserTaskId(Integer userTaskId) {
                this.userTaskId = userTaskId;
            }
        }
    }
}
