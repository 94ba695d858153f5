/*
 * Holds a reply made of a status code, a message, a success flag and a list of records, each
 * record held by the nested DataBean. Both classes are plain mutable holders with no checks or
 * defaults: a setter stores its argument, a getter returns that same reference, and a field stays
 * null until it is set. Neither class implements Serializable, so Java object serialization of an
 * instance throws NotSerializableException.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

public class AgreementResBean {

    /**
     * Boxed Integer, so it is null when the reply lacked it; comparing getCode() with an int
     * literal unboxes it and throws NullPointerException on null.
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

    /**
     * Returns the stored list object, not a copy, so adding or removing items through the result
     * changes this reply's data.
     */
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

    /**
     * One record of the data list. Its accessors keep the underscore field names. is_deleted and
     * status are Integer, so check them for null before comparing them with an int.
     */
    public static class DataBean {

        private String create_dept;
        private String create_time;
        private String create_user;
        private String id;
        private Integer is_deleted;
        private Integer status;
        private String test;
        private String type;
        private String update_time;
        private String update_user;

        public String getCreate_dept() {
            return create_dept;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_user() {
            return create_user;
        }

        public String getId() {
            return id;
        }

        public Integer getIs_deleted() {
            return is_deleted;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTest() {
            return test;
        }

        public String getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUpdate_user() {
            return update_user;
        }

        public void setCreate_dept(String create_dept) {
            this.create_dept = create_dept;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_deleted(Integer is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTest(String test) {
            this.test = test;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUpdate_user(String update_user) {
            this.update_user = update_user;
        }
    }
}
