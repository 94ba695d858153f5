/*
 * Models the reply to a lesson lookup as plain nested data. An outer envelope with code, message
 * and success flag wraps one DataBean, which describes a lesson, two classification objects and a
 * list of teachers. Values flow only in through setters and out through getters, and no member
 * computes, validates or copies anything. Every field is a boxed type or reference, so each starts
 * as null unless set. A reader walking down from getData() to getChildClassify() or getTeachers()
 * must check each level for null.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 获取图片接口的响应体
 */
public class DealPictureResponse {

        /**
         * Boxed Integer, so an absent code reads as null, and unboxing it to int throws
         * NullPointerException.
         */
        private Integer code;
        private DataBean data;
        private String msg;
        /**
         * A nullable Boolean flag; Boolean.TRUE.equals(getSuccess()) avoids the exception that
         * unboxing null would raise.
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
         * Lesson record holding scalar lesson fields, two nested classify objects and a teacher
         * list. The nested objects are held by reference, so changes made through a getter's
         * result also show up in this DataBean.
         */
        public static class DataBean {

            private ChildClassifyBean childClassify;
            /**
             * id, lessonId and orderId are three distinct Integer fields, and nothing here links
             * them or checks them against each other.
             */
            private Integer id;
            private String lessonClassifyName;
            private String lessonCover;
            private String lessonDetail;
            private Integer lessonId;
            /**
             * Both prices are Strings, so numeric work such as comparing the original and current
             * price needs parsing first. A non-numeric value would make a parse such as
             * Double.parseDouble throw NumberFormatException.
             */
            private String lessonOriginalPrice;
            private String lessonPrice;
            private String lessonTitle;
            private Integer orderId;
            /**
             * Stored by reference like childClassify; the two classify fields are set
             * independently and may carry different values.
             */
            private PatentClassifyBean patentClassify;
            /**
             * taskNum is a String rather than an Integer, so counting or summing tasks requires
             * parsing it.
             */
            private String taskNum;
            /**
             * The teacher list is stored and returned as the same reference and never copied. It
             * may be null, and adding to the list obtained from getTeachers() changes this
             * object's state.
             */
            private List<TeachersBean> teachers;

            public ChildClassifyBean getChildClassify() {
                return childClassify;
            }

            public Integer getId() {
                return id;
            }

            public String getLessonClassifyName() {
                return lessonClassifyName;
            }

            public String getLessonCover() {
                return lessonCover;
            }

            public String getLessonDetail() {
                return lessonDetail;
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

            public PatentClassifyBean getPatentClassify() {
                return patentClassify;
            }

            public String getTaskNum() {
                return taskNum;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public void setChildClassify(ChildClassifyBean childClassify) {
                this.childClassify = childClassify;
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

            public void setLessonDetail(String lessonDetail) {
                this.lessonDetail = lessonDetail;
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

            public void setPatentClassify(PatentClassifyBean patentClassify) {
                this.patentClassify = patentClassify;
            }

            public void setTaskNum(String taskNum) {
                this.taskNum = taskNum;
            }

            public void setTeachers(List<TeachersBean> teachers) {
                this.teachers = teachers;
            }

            /**
             * Classification record whose seven fields match PatentClassifyBean one for one. The
             * two are separate types, so converting between them means copying each field through
             * the setters.
             */
            public static class ChildClassifyBean {

                private Integer classifyId;
                private String classifyName;
                /**
                 * classifyUpId is a second Integer id beside classifyId, and no check here ties it
                 * to any other classify object.
                 */
                private Integer classifyUpId;
                private String createBy;
                /**
                 * The creator, updater and both timestamps are kept as Strings with no parsing or
                 * format check.
                 */
                private String createTime;
                private String updateBy;
                private String updateTime;

                public Integer getClassifyId() {
                    return classifyId;
                }

                public String getClassifyName() {
                    return classifyName;
                }

                public Integer getClassifyUpId() {
                    return classifyUpId;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setClassifyId(Integer classifyId) {
                    this.classifyId = classifyId;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public void setClassifyUpId(Integer classifyUpId) {
                    this.classifyUpId = classifyUpId;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }

            /**
             * Has the same seven fields and accessors as ChildClassifyBean, but the classes share
             * no code, so an edit to one class's fields does not carry over to the other.
             */
            public static class PatentClassifyBean {

                /**
                 * These values are independent of the ChildClassifyBean held in the same DataBean;
                 * nothing copies or compares the two.
                 */
                private Integer classifyId;
                private String classifyName;
                private Integer classifyUpId;
                private String createBy;
                private String createTime;
                private String updateBy;
                private String updateTime;

                public Integer getClassifyId() {
                    return classifyId;
                }

                public String getClassifyName() {
                    return classifyName;
                }

                public Integer getClassifyUpId() {
                    return classifyUpId;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setClassifyId(Integer classifyId) {
                    this.classifyId = classifyId;
                }

                public void setClassifyName(String classifyName) {
                    this.classifyName = classifyName;
                }

                public void setClassifyUpId(Integer classifyUpId) {
                    this.classifyUpId = classifyUpId;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }

            /**
             * One entry of the teachers list, holding avatar, identifier, recommendation flag and
             * name exactly as set.
             */
            public static class TeachersBean {

                private String avatar;
                /**
                 * The teacher id is a String, unlike the Integer ids elsewhere in this reply.
                 * Matching it against an Integer id needs an explicit conversion such as
                 * String.valueOf, because a String never equals an Integer.
                 */
                private String id;
                /**
                 * isRecommend is a boxed Integer flag. Compare it with equals or null-check it
                 * before unboxing, since a missing value is null.
                 */
                private Integer isRecommend;
                private String realName;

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
            }
        }
    }
