/*
 * Holds the result of an order-detail request as plain mutable objects. An outer envelope carries
 * a status code, a message, a success flag and one DataBean. The DataBean carries one order's
 * fields and a list of OrderLessonBean entries. No method does more than read or write a single
 * field, so nothing is checked or converted and no call order is required. Every field starts null
 * until its setter is called. DataBean and OrderLessonBean implement Serializable, while the outer
 * envelope does not.
 */
package com.alvitra.ttcloudapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. Any code that
 * builds this object field by field relies on it, and adding a constructor with parameters would
 * remove it.
 */
public class MyOrderDetailResponse {

    /**
     * Boxed Integer and Boolean allow code and success to be null. Comparing getCode() with an
     * int, or using getSuccess() directly in an if, unboxes the value and throws
     * NullPointerException when it is null.
     */
    private Integer code;
    /**
     * Holds at most one order, and getData() returns null until setData has been called.
     */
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
     * Static nested class, so it can be created without an enclosing MyOrderDetailResponse. It
     * implements Serializable without declaring serialVersionUID, so the JVM derives that id from
     * the class structure. Adding, removing or retyping a field therefore makes previously
     * serialized instances unreadable.
     */
    public static class DataBean implements Serializable {

        private String cancelTime;
        private String contCode;
        private String createTime;
        private Integer enterpriseId;
        private Integer isDeleted;
        private Integer lessonNum;
        /**
         * Money values such as orderAmount and originalAmount are kept as String. Any arithmetic
         * or comparison needs the caller to parse them, for example with BigDecimal, and to handle
         * null or non-numeric text.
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
        /**
         * Timestamps such as payTime, createTime and cancelTime are plain strings. No parsing
         * happens here, so their format is whatever the data carried.
         */
        private String payTime;
        private String refundApplyTime;
        private String remark;
        private String replaceAccount;
        private Integer taskNum;
        /**
         * timeOut exists only in this detail bean; the order rows in MyOrderResponse have no
         * matching field.
         */
        private Integer timeOut;
        private String updateTime;
        private String userAccount;
        private String userId;
        /**
         * The wildcard element type means these lists can be read only as Object, and nothing but
         * null can be added to them. Using their contents as a concrete type needs the field type
         * changed to a concrete element class.
         */
        private List<?> nomReplaceLesson;
        private List<?> nomReplaceUser;
        /**
         * Unlike the wildcard lists, these entries are typed as this class's own nested
         * OrderLessonBean, not the one nested in MyOrderResponse. The two are unrelated types, so
         * moving lesson data between them needs a field-by-field copy.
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

        public Integer getTimeOut() {
            return timeOut;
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
         * Returns the stored list reference itself, so changes a caller makes to the list are
         * visible through this DataBean. Returns null when no list was set.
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

        public void setTimeOut(Integer timeOut) {
            this.timeOut = timeOut;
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
         * Stores the given reference without copying or a null check, so the caller and this bean
         * share the same list afterward.
         */
        public void setOrderLesson(List<OrderLessonBean> orderLesson) {
            this.orderLesson = orderLesson;
        }

        public void setOrderUsers(List<?> orderUsers) {
            this.orderUsers = orderUsers;
        }

        /**
         * One lesson line of the order. It is serializable like its enclosing DataBean and also
         * declares no serialVersionUID, so the same rule on changing fields applies.
         */
        public static class OrderLessonBean implements Serializable {

            private Integer id;
            private String lessonClassifyName;
            private String lessonCover;
            private Integer lessonId;
            /**
             * lessonOriginalPrice and lessonPrice are strings like the order-level amounts and
             * need parsing before any arithmetic.
             */
            private String lessonOriginalPrice;
            private String lessonPrice;
            private String lessonTitle;
            private Integer orderId;
            private String orderNo;
            /**
             * taskNum is present here but not in the OrderLessonBean nested in MyOrderResponse, so
             * lesson entries from that list response carry no per-lesson value for it.
             */
            private Integer taskNum;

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

            public Integer getTaskNum() {
                return taskNum;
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

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setTaskNum(Integer taskNum) {
                this.taskNum = taskNum;
            }
        }
    }
}
