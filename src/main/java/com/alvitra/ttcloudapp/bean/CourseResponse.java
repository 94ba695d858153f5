/*
 * Holds one page of lesson records inside an envelope of code, msg and success, with data pointing
 * to a single DataBean. DataBean keeps paging numbers next to the records list, and each
 * RecordsBean holds seven lesson values. Fields are boxed types or references that start as null,
 * and getters return and setters store them without copying. Nothing here checks that the paging
 * numbers agree with each other or with the size of records.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

public class CourseResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * A single DataBean, unlike the list held in CourseModelBean.data, so code reading both shapes
     * can't share one loop.
     */
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total, size, current and pages are stored independently, and nothing derives pages from
         * total and size. With total 45 and size 10, for example, the ceiling of 45/10 is 5, yet
         * getPages returns whatever setPages stored.
         */
        private Integer total;
        private Integer size;
        private Integer current;
        private Boolean hitCount;
        private Boolean optimizeCountSql;
        private Boolean searchCount;
        private Integer pages;
        private Integer maxLimit;
        private String countId;
        /**
         * Nothing ties this list to size or total: it may hold fewer entries than size, or be
         * null, so count entries from the list itself.
         */
        private List<RecordsBean> records;
        /**
         * Wildcard list: elements read back only as Object, setOrders accepts a list of any
         * element type, and nothing but null can be added through getOrders().
         */
        private List<?> orders;

        public Integer getTotal() {
            return total;
        }

        public Integer getSize() {
            return size;
        }

        public Integer getCurrent() {
            return current;
        }

        public Boolean getHitCount() {
            return hitCount;
        }

        public Boolean getOptimizeCountSql() {
            return optimizeCountSql;
        }

        public Boolean getSearchCount() {
            return searchCount;
        }

        public Integer getPages() {
            return pages;
        }

        public Integer getMaxLimit() {
            return maxLimit;
        }

        public String getCountId() {
            return countId;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public List<?> getOrders() {
            return orders;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public void setHitCount(Boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setOptimizeCountSql(Boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setSearchCount(Boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setMaxLimit(Integer maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setCountId(String countId) {
            this.countId = countId;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        /**
         * Carries seven of the lesson fields with the same names and types as in
         * CourseModelBean.DataBean.LessonListBean. The classes share no type, so converting
         * between them means copying field by field.
         */
        public static class RecordsBean {

            private Integer lessonId;
            /**
             * Prices stay Strings here too, so sorting records by price needs parsing first.
             */
            private String lessonPrice;
            private String lessonTitle;
            private String coverUrl;
            private String labelId;
            private String buyBase;
            private String lessonOriginPrice;

            public Integer getLessonId() {
                return lessonId;
            }

            public String getLessonPrice() {
                return lessonPrice;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getLabelId() {
                return labelId;
            }

            public String getBuyBase() {
                return buyBase;
            }

            public String getLessonOriginPrice() {
                return lessonOriginPrice;
            }

            public void setLessonId(Integer lessonId) {
                this.lessonId = lessonId;
            }

            public void setLessonPrice(String lessonPrice) {
                this.lessonPrice = lessonPrice;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

            public void setBuyBase(String buyBase) {
                this.buyBase = buyBase;
            }

            public void setLessonOriginPrice(String lessonOriginPrice) {
                this.lessonOriginPrice = lessonOriginPrice;
            }
        }
    }
}
