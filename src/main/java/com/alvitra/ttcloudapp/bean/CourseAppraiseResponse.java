/*
 * Carries a list of appraisal records inside a code, message and success wrapper. Each DataBean
 * record holds text, numeric ratings and a nested UserBean, so reading user details goes from the
 * reply to a list item and then to getUser(). All three classes are plain mutable holders: setters
 * store the argument as given, getters return the same reference, and unset values stay null. None
 * of them implements Serializable.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

public class CourseAppraiseResponse {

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
     * The returned list is the stored instance itself, so a caller that sorts or filters it in
     * place alters this reply.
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
     * The id, satisfaction and level fields are Integer objects, so == compares references. Values
     * from -128 to 127 come from the shared Integer cache and compare equal, but two separate
     * Integer objects holding 300 may not, so compare with equals.
     */
    public static class DataBean {

        private String appraiseContent;
        private Integer appraiseId;
        private String appraiseTime;

        public String getAppraiseContent() {
            return appraiseContent;
        }

        public Integer getAppraiseId() {
            return appraiseId;
        }

        public String getAppraiseTime() {
            return appraiseTime;
        }

        public String getAppraiseUser() {
            return appraiseUser;
        }

        public Integer getContentSatisfaction() {
            return contentSatisfaction;
        }

        public String getImproveAdvise() {
            return improveAdvise;
        }

        public Integer getLecturerSatisfaction() {
            return lecturerSatisfaction;
        }

        public Integer getLessonId() {
            return lessonId;
        }

        public Integer getStartLevel() {
            return startLevel;
        }

        public String getTenantId() {
            return tenantId;
        }

        /**
         * Returns the nested user object, or null when none was set, so a chained call such as
         * getUser().getRealName() needs a null check first.
         */
        public UserBean getUser() {
            return user;
        }

        public void setAppraiseContent(String appraiseContent) {
            this.appraiseContent = appraiseContent;
        }

        public void setAppraiseId(Integer appraiseId) {
            this.appraiseId = appraiseId;
        }

        public void setAppraiseTime(String appraiseTime) {
            this.appraiseTime = appraiseTime;
        }

        public void setAppraiseUser(String appraiseUser) {
            this.appraiseUser = appraiseUser;
        }

        public void setContentSatisfaction(Integer contentSatisfaction) {
            this.contentSatisfaction = contentSatisfaction;
        }

        public void setImproveAdvise(String improveAdvise) {
            this.improveAdvise = improveAdvise;
        }

        public void setLecturerSatisfaction(Integer lecturerSatisfaction) {
            this.lecturerSatisfaction = lecturerSatisfaction;
        }

        public void setLessonId(Integer lessonId) {
            this.lessonId = lessonId;
        }

        public void setStartLevel(Integer startLevel) {
            this.startLevel = startLevel;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * These fields are declared after the accessors that use them; Java resolves fields
         * regardless of their order in the source, so moving these lines changes nothing.
         */
        private String appraiseUser;
        private Integer contentSatisfaction;
        private String improveAdvise;
        private Integer lecturerSatisfaction;
        private Integer lessonId;
        private Integer startLevel;
        private String tenantId;
        private UserBean user;

        /**
         * User details attached to an appraisal. realName is declared below its accessors, and
         * isRecommend is an Integer, so check it for null before unboxing it.
         */
        public static class UserBean {

            private String account;
            private String avatar;
            private String id;
            private Integer isRecommend;

            public String getAccount() {
                return account;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public Integer getIsRecommend() {
                return isRecommend;
            }

            public String getRealName() {
                return realName;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsRecommend(Integer isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            private String realName;
        }
    }
}
