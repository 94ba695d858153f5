/*
 * Holds the result of a paged order-list request. An envelope carries a code, a message, a success
 * flag and one DataBean. The DataBean carries page bookkeeping values and a list of RecordsBean
 * order rows, each with its own list of OrderLessonBean lines. Every method only reads or writes
 * one field, with no validation, conversion or required call order, and all fields are null until
 * set. None of these classes implements Serializable, unlike the nested classes of
 * MyOrderDetailResponse, so writing them with ObjectOutputStream throws NotSerializableException.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * Declares no constructor, so it has the implicit public no-argument constructor. Its shape (code,
 * data, msg, success) matches MyOrderDetailResponse, but the two classes share no supertype, so
 * code handling both must treat them separately.
 */
public class MyOrderResponse {

    /**
     * Boxed types allow null, and unboxing getCode() or getSuccess() into int or boolean throws
     * NullPointerException when the field was never set.
     */
    private Integer code;
    private DataBean data;
    private String msg;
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
     * Static nested class, so it can be constructed without an outer MyOrderResponse instance.
     */
    public static class DataBean {

        /**
         * countId, hitCount, maxLimit, optimizeCountSql and searchCount are stored and returned
         * unchanged; no logic here depends on them.
         */
        private String countId;
        /**
         * current, size, total and pages are kept independently, and no code here derives one from
         * another. A caller that changes one must keep the others consistent itself.
         */
        private Integer current;
        private Boolean hitCount;
        private Integer maxLimit;
        private Boolean optimizeCountSql;
        private Integer pages;
        private Boolean searchCount;
        private Integer size;
        private Integer total;
        /**
         * Wildcard list, so it is readable only as Object, and nothing but null can be added
         * through this reference.
         */
        private List<?> orders;
        /**
         * Each element is one order row. The list is null rather than empty until setRecords is
         * called.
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

        /**
         * Returns the same list object held in the field, so sorting or removing through the
         * result changes this DataBean's content.
         */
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

        /**
         * Keeps the caller's list without a copy, so later changes to that list show up here.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Static order row. Its fields match MyOrderDetailResponse.DataBean except that it has no
         * timeOut. The two classes are unrelated, though, so a row cannot be passed where the
         * detail bean is expected without copying each field.
         */
        public static class RecordsBean {

            private String cancelTime;
            private String contCode;
            private String createTime;
            private Integer enterpriseId;
            private Integer isDeleted;
            private Integer lessonNum;
            /**
             * Amounts are strings; parse them before any arithmetic and handle null or non-numeric
             * text.
             */
            private String orderAmount;
            private Integer orderId;
            private String orderIndate;
            private String orderNumber;
            private Integer orderSource;
            private Integer orderStatus;
            private String originalAmount;
            private String payId;
            private String payMent;
            private Integer payStatus;
            private String payTime;
            private String refundApplyTime;
            private String remark;
            private String replaceAccount;
            /**
             * taskNum exists at order level here, while this row's OrderLessonBean has no taskNum
             * field.
             */
            private Integer taskNum;
            private String updateTime;
            private String userAccount;
            private String userId;
            /**
             * These wildcard lists expose their contents only as Object.
             */
            private List<?> nomReplaceLesson;
            private List<?> nomReplaceUser;
            /**
             * Typed with this class's own nested OrderLessonBean, which is distinct from
             * MyOrderDetailResponse.DataBean.OrderLessonBean. Converting between them is a
             * field-by-field copy.
             */
            private List<OrderLessonBean> orderLesson;
            private List<?> orderUsers;

            public String getCancelTime() {
                return cancelTime;
            }

            public String getContCode() {
                return contCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getEnterpriseId() {
                return enterpriseId;
            }

            public Integer getIsDeleted() {
                return isDeleted;
            }

            public Integer getLessonNum() {
                return lessonNum;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public Integer getOrderId() {
                return orderId;
            }

            public String getOrderIndate() {
                return orderIndate;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public Integer getOrderSource() {
                return orderSource;
            }

            public Integer getOrderStatus() {
                return orderStatus;
            }

            public String getOriginalAmount() {
                return originalAmount;
            }

            public String getPayId() {
                return payId;
            }

            public String getPayMent() {
                return payMent;
            }

            public Integer getPayStatus() {
                return payStatus;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getRefundApplyTime() {
                return refundApplyTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getReplaceAccount() {
                return replaceAccount;
            }

            public Integer getTaskNum() {
                return taskNum;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserAccount() {
                return userAccount;
            }

            public String getUserId() {
                return userId;
            }

            public List<?> getNomReplaceLesson() {
                return nomReplaceLesson;
            }

            public List<?> getNomReplaceUser() {
                return nomReplaceUser;
            }

            /**
             * Returns the stored reference itself, or null when none was set.
             */
            public List<OrderLessonBean> getOrderLesson() {
                return orderLesson;
            }

            public List<?> getOrderUsers() {
                return orderUsers;
            }

            public void setCancelTime(String cancelTime) {
                this.cancelTime = cancelTime;
            }

            public void setContCode(String contCode) {
                this.contCode = contCode;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterpriseId(Integer enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setIsDeleted(Integer isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setLessonNum(Integer lessonNum) {
                this.lessonNum = lessonNum;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public void setOrderId(Integer orderId) {
                this.orderId = orderId;
            }

            public void setOrderIndate(String orderIndate) {
                this.orderIndate = orderIndate;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setOrderSource(Integer orderSource) {
                this.orderSource = orderSource;
            }

            public void setOrderStatus(Integer orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setOriginalAmount(String originalAmount) {
                this.originalAmount = originalAmount;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }

            public void setPayMent(String payMent) {
                this.payMent = payMent;
            }

            public void setPayStatus(Integer payStatus) {
                this.payStatus = payStatus;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public void setRefundApplyTime(String refundApplyTime) {
                this.refundApplyTime = refundApplyTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setReplaceAccount(String replaceAccount) {
                this.replaceAccount = replaceAccount;
            }

            public void setTaskNum(Integer taskNum) {
                this.taskNum = taskNum;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setNomReplaceLesson(List<?> nomReplaceLesson) {
                this.nomReplaceLesson = nomReplaceLesson;
            }

            public void setNomReplaceUser(List<?> nomReplaceUser) {
                this.nomReplaceUser = nomReplaceUser;
            }

            /**
             * Stores the reference as given, with no copy or null check.
             */
            public void setOrderLesson(List<OrderLessonBean> orderLesson) {
                this.orderLesson = orderLesson;
            }

            public void setOrderUsers(List<?> orderUsers) {
                this.orderUsers = orderUsers;
            }

            /**
             * One lesson line inside an order row. It has the same fields as
             * MyOrderDetailResponse.DataBean.OrderLessonBean minus taskNum, and it is not
             * Serializable.
             */
            public static class OrderLessonBean {

                private Integer id;
                private String lessonClassifyName;
                private String lessonCover;
                private Integer lessonId;
                private String lessonOriginalPrice;
                /**
                 * Like lessonOriginalPrice, lessonPrice is text and must be parsed before
                 * arithmetic or numeric comparison.
                 */
                private String lessonPrice;
                private String lessonTitle;
                /**
                 * orderId and orderNo are stored independently of the enclosing RecordsBean's
                 * orderId and orderNumber, and no code here checks that they match.
                 */
                private Integer orderId;
                private String orderNo;

                public Integer getId() {
                    return id;
                }

                public String getLessonClassifyName() {
                    return lessonClassifyName;
                }

                public String getLessonCover() {
                    return lessonCover;
                }

                public Integer getLessonId() {
                    return lessonId;
                }

                public String getLessonOriginalPrice() {
                    return lessonOriginalPrice;
                }

                public String getLessonPrice() {
                    return lessonPrice;
                }

                public String getLessonTitle() {
                    return lessonTitle;
                }

                public Integer getOrderId() {
                    return orderId;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setLessonClassifyName(String lessonClassifyName) {
                    this.lessonClassifyName = lessonClassifyName;
                }

                public void setLessonCover(String lessonCover) {
                    this.lessonCover = lessonCover;
                }

                public void setLessonId(Integer lessonId) {
                    this.lessonId = lessonId;
                }

                public void setLessonOriginalPrice(String lessonOriginalPrice) {
                    this.lessonOriginalPrice = lessonOriginalPrice;
                }

                public void setLessonPrice(String lessonPrice) {
                    this.lessonPrice = lessonPrice;
                }

                public void setLessonTitle(String lessonTitle) {
                    this.lessonTitle = lessonTitle;
                }

                public void setOrderId(Integer orderId) {
                    this.orderId = orderId;
                }

                /**
                 * Assigns without checks like every other setter, so null or empty values are
                 * accepted as they are.
                 */
                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }
            }
        }
    }
}
