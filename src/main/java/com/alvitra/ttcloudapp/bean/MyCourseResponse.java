/*
 * Holds one page of a course listing. An outer envelope with code, message and success flag wraps
 * a DataBean carrying paging figures and a list of course records. Each getter returns what its
 * setter last stored, with no checks or derived values, and every field starts as null because all
 * are reference types. A reader goes through getData() and then getRecords(), and must handle null
 * at both steps before iterating.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 我的课程响应体
 */
public class MyCourseResponse {

    /**
     * Boxed Integer, so it is null when unset, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String msg;
    /**
     * A nullable Boolean; Boolean.TRUE.equals(getSuccess()) treats null as false without throwing.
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
     * Paging container in which current, size, pages and total are stored as given. Nothing here
     * checks that records holds at most size entries, or that pages agrees with total and size.
     */
    public static class DataBean {

        private String countId;
        private Integer current;
        /**
         * hitCount, optimizeCountSql and searchCount are nullable Boolean flags that are only
         * stored and returned; no code here acts on them.
         */
        private Boolean hitCount;
        private Integer maxLimit;
        private Boolean optimizeCountSql;
        /**
         * orders is typed List<?>, so its elements come back as Object, and only null can be added
         * through this type.
         */
        private List<?> orders;
        private Integer pages;
        /**
         * The same list reference is stored and returned, never copied, and it is null when the
         * field was never set.
         */
        private List<RecordsBean> records;
        private Boolean searchCount;
        private Integer size;
        private Integer total;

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

        public List<?> getOrders() {
            return orders;
        }

        public Integer getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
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

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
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

        /**
         * One course in the page; every field is independent and may be null.
         */
        public static class RecordsBean {

            private Integer classifyId;
            private String classifyName;
            private String coverUrl;
            private Integer lessonId;
            private String lessonTitle;
            /**
             * process is a Double with no range enforced here, so any display must pick its own
             * scale and handle null.
             */
            private Double process;
            /**
             * taskCount is a boxed Integer, and unboxing a null count into int throws
             * NullPointerException.
             */
            private Integer taskCount;

            public Integer getClassifyId() {
                return classifyId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public Integer getLessonId() {
                return lessonId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public Double getProcess() {
                return process;
            }

            public Integer getTaskCount() {
                return taskCount;
            }

            public void setClassifyId(Integer classifyId) {
                this.classifyId = classifyId;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setLessonId(Integer lessonId) {
                this.lessonId = lessonId;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public void setProcess(Double process) {
                this.process = process;
            }

            public void setTaskCount(Integer taskCount) {
                this.taskCount = taskCount;
            }
        }
    }
}
