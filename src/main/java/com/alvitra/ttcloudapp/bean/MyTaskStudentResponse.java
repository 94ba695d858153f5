/*
 * Holds the reply listing one task's students: code, message and success flag around a data object
 * whose only field is the student list. Each student has an avatar path, a real name and a numeric
 * study status. Reaching a student takes two unchecked steps, getData() and then getUsers(), and
 * either can return null.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 任务学员学习情况的响应体
 */
public class MyTaskStudentResponse {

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
     * 任务的学员名单。
     */
    public static class DataBean {

        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * 一名学员；studyStatus 为 1 表示已学完。
         */
        public static class UsersBean {

            private String avatar;
            private String realName;
            /**
             * Boxed Integer, so it can be null as well as 1 or another number;
             * Integer.valueOf(1).equals(studyStatus) treats null as not finished, while
             * studyStatus == 1 throws on null.
             */
            private Integer studyStatus;

            public String getAvatar() {
                return avatar;
            }

            public String getRealName() {
                return realName;
            }

            public Integer getStudyStatus() {
                return studyStatus;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setStudyStatus(Integer studyStatus) {
                this.studyStatus = studyStatus;
            }
        }
    }
}
