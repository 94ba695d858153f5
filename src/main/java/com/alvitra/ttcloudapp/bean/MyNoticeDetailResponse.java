/*
 * Carries the reply to a single notice lookup. An outer envelope with code, message and success
 * flag wraps one DataBean holding the notice's text, sender, timing and read-state fields. It is
 * plain data with paired getters and setters and no logic, so every value is exactly what was last
 * set, or null. The DataBean has the fields of MyNoticeResponse.RecordsBean plus readTime and
 * sendUserAccount. The two are unrelated types, so turning a list record into this type needs
 * field-by-field copying.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 我的通知详情获取数据的响应体
 */
public class MyNoticeDetailResponse {

    /**
     * Boxed Integer, so it is null when unset; unboxing null throws NullPointerException.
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
     * A single notice, not a list. It is null until setData is called, so check it before reading
     * its fields.
     */
    public static class DataBean {

        private Integer category;
        private String content;
        private String createTime;
        /**
         * id is a Long while messageId is an Integer, and the two are separate values. Comparing
         * them needs an explicit conversion, since Long.equals given an Integer returns false.
         */
        private Long id;
        /**
         * isRead and isReadable are nullable Integer flags; use equals or a null check rather than
         * unboxing them directly.
         */
        private Integer isRead;
        private Integer isReadable;
        private Integer messageId;
        /**
         * Times are raw Strings with no parsing, and readTime has no counterpart in the list
         * record type.
         */
        private String readTime;
        private String sendTime;
        private Integer sendType;
        private String sendUser;
        private String sendUserAccount;
        private String title;
        /**
         * userId is a String, unlike the numeric ids above, so it cannot be compared directly with
         * them.
         */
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

        public String getReadTime() {
            return readTime;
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

        public String getSendUserAccount() {
            return sendUserAccount;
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

        public void setReadTime(String readTime) {
            this.readTime = readTime;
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

        public void setSendUserAccount(String sendUserAccount) {
            this.sendUserAccount = sendUserAccount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
