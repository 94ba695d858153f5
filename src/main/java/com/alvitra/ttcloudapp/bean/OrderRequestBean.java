/*
 * Holds an order request: order-level totals, remark, takeWay and userId sit beside a list of
 * DataBean lines, each giving a lessonId with a price and a vipPrice, all set by the caller.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

public class OrderRequestBean {

    private Integer exceptPrice;
    private String remark;
    private String takeWay;
    private Integer totalOriginalPrice;
    /**
     * The totals are Integers filled independently of the lines, and nothing here sums data. A
     * caller that sets two lines priced 30 and 20 must itself set totalPrice to 50, and a
     * fractional amount such as 19.5 cannot be held.
     */
    private Integer totalPrice;
    private String userId;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public Integer getExceptPrice() {
        return exceptPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getTakeWay() {
        return takeWay;
    }

    public Integer getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setExceptPrice(Integer exceptPrice) {
        this.exceptPrice = exceptPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTakeWay(String takeWay) {
        this.takeWay = takeWay;
    }

    public void setTotalOriginalPrice(Integer totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class DataBean {

        private String lessonId;
        /**
         * price and vipPrice are separate boxed values, and either may stay null if not set, so
         * code choosing one of them must null-check it first.
         */
        private Integer price;
        private Integer vipPrice;

        public String getLessonId() {
            return lessonId;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getVipPrice() {
            return vipPrice;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public void setVipPrice(Integer vipPrice) {
            this.vipPrice = vipPrice;
        }
    }
}
