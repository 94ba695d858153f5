/*
 * Holds one page of notices. An outer envelope with code, message and success flag wraps a
 * DataBean of paging figures and a list of notice records. The paging DataBean has the same eleven
 * fields as MyCourseResponse.DataBean but a different record type, and the two share no code. All
 * members are plain getters and setters with no checks, so every value is whatever was last set,
 * or null. A reader should null-check getData() and getRecords() before iterating.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 我的通知数据实体类
 */
public class MyNoticeResponse {

    /**
     * Boxed Integer, so it is null when unset, and unboxing null throws NullPointerException.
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
     * Paging figures are stored as given; nothing checks records against size, or pages against
     * total.
     */
    public static class DataBean {

        private String countId;
        private Integer current;
        private Boolean hitCount;
        /**
         * maxLimit is a boxed Integer, and no bound is applied to it here.
         */
        private Integer maxLimit;
        private Boolean optimizeCountSql;
        /**
         * Wildcard list: its elements read back as Object, and only null can be added through this
         * type.
         */
        private List<?> orders;
        private Integer pages;
        /**
         * The list is stored and returned by reference without copying, so changes made through
         * getRecords() alter this object.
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
         * One notice in the page, with the same fields as MyNoticeDetailResponse.DataBean except
         * readTime and sendUserAccount, which this type does not hold.
         */
        public static class RecordsBean {

            private Integer category;
            private String content;
            private String createTime;
            /**
             * A Long id beside an Integer messageId. Long.valueOf(5).equals(Integer.valueOf(5)) is
             * false, so convert one of them before comparing.
             */
            private Long id;
            /**
             * isRead and isReadable are nullable Integers. A read-state check should use equals or
             * test for null first, because unboxing null throws NullPointerException.
             */
            private Integer isRead;
            private Integer isReadable;
            private Integer messageId;
            /**
             * sendTime and createTime are unparsed Strings, so sorting notices by them compares
             * text, not time values.
             */
            private String sendTime;
            /**
             * category and sendType are boxed Integers stored as set, and no set of allowed values
             * is enforced here.
             */
            private Integer sendType;
            private String sendUser;
            private String title;
            private String userId;

            public Integer getCategory() {
                return category;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Long getId() {
                return id;
            }

            public Integer getIsRead() {
                return isRead;
            }

            public Integer getIsReadable() {
                return isReadable;
            }

            public Integer getMessageId() {
                return messageId;
            }

            public String getSendTime() {
                return sendTime;
            }

            public Integer getSendType() {
                return sendType;
            }

            public String getSendUser() {
                return sendUser;
            }

            public String getTitle() {
                return title;
            }

            public String getUserId() {
                return userId;
            }

            public void setCategory(Integer category) {
                this.category = category;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setIsRead(Integer isRead) {
                this.isRead = isRead;
            }

            public void setIsReadable(Integer isReadable) {
                this.isReadable = isReadable;
            }

            public void setMessageId(Integer messageId) {
                this.messageId = messageId;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public void setSendType(Integer sendType) {
                this.sendType = sendType;
            }

            public void setSendUser(String sendUser) {
                this.sendUser = sendUser;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
