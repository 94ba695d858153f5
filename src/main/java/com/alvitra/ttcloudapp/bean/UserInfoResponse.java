/*
 * Holds a user-profile reply: code, message and success flag around one profile object. The
 * profile keeps account, sex name, age, phone and the unit, post and department names exactly as
 * received, so a label such as the sex name arrives as display text rather than as a code to
 * translate.
 */
package com.alvitra.ttcloudapp.bean;

/**
 * @Describe 用户信息的响应体
 */
public class UserInfoResponse {

    private Integer code;
    private String msg;
    private Boolean success;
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

    /**
     * 用户资料；age 为空表示未填写。
     */
    public static class DataBean {

        private String account;
        private String sexName;
        /**
         * Boxed so that null can mark an unfilled age; String.valueOf on it gives the text "null"
         * and unboxing it into an int throws, so callers must test for null before showing a
         * number.
         */
        private Integer age;
        /**
         * A String, so leading zeros and symbols such as a plus sign are kept; turning it into a
         * number would drop them.
         */
        private String phone;
        private String unitName;
        private String postName;
        private String deptName;

        public String getAccount() {
            return account;
        }

        public String getSexName() {
            return sexName;
        }

        public Integer getAge() {
            return age;
        }

        public String getPhone() {
            return phone;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getPostName() {
            return postName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
