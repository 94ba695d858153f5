/*
 * Holds a response envelope with an Integer status code, a message, a success flag and a list of
 * items; each item describes a lesson with prices, a count and a checked flag. Getters return
 * stored values and setters overwrite them. isChecked is the only primitive field, so it alone
 * starts as false instead of null.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

public class ShopListResponse {

    /**
     * A boxed Integer: == between two Integers compares references once values leave the small
     * cached range of -128 to 127, so compare with equals. Calling intValue() on null throws
     * NullPointerException.
     */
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

    public static class DataBean {

        private String addTime;
        /**
         * count, id, isPutaway and lessonId are boxed and may be null. Assigning one of them to an
         * int unboxes it and throws NullPointerException when it is null.
         */
        private Integer count;
        private String coverUrl;
        private Integer id;
        private Integer isPutaway;
        private Integer lessonId;
        private String lessonTitle;
        /**
         * Both prices are text, so arithmetic needs parsing first. Joining them with +
         * concatenates: "10" + "5" gives "105", not 15.
         */
        private String originPrice;
        private String price;
        private String tenantId;
        private String userId;
        /**
         * A primitive boolean, so every new item starts unchecked. The accessor pair isChecked and
         * setChecked gives it the bean property name checked, not isChecked.
         */
        private boolean isChecked;

        public String getAddTime() {
            return addTime;
        }

        public Integer getCount() {
            return count;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsPutaway() {
            return isPutaway;
        }

        public Integer getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsPutaway(Integer isPutaway) {
            this.isPutaway = isPutaway;
        }

        public void setLessonId(Integer lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
