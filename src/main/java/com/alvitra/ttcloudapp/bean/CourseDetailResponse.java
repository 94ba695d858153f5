/*
 * Models a single course detail reply: a code, message and success flag around one DataBean rather
 * than a list. DataBean groups the lesson record, two category records, a teacher list and several
 * Integer indicators, so callers reach lesson fields through getData().getLesson(). Every class in
 * this tree implements Serializable, so the whole object graph can go through Java object
 * serialization as long as each list's runtime type is serializable too. Setters store references
 * and getters return them unchanged, so nested objects and lists are shared rather than copied,
 * and unset fields stay null.
 */
package com.alvitra.ttcloudapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and bytes serialized earlier then fail to deserialize with
 * InvalidClassException.
 */
public class CourseDetailResponse implements Serializable{

    private Integer code;
    /**
     * A single object, unlike the list-valued data in the list replies; it is null until set, so
     * getData().getLesson() needs a null check at each step.
     */
    private DataBean data;
    private String msg;
    /**
     * Boolean object: if (getSuccess()) throws NullPointerException when it is missing, while
     * Boolean.TRUE.equals(getSuccess()) returns false for null.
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
     * Course-level wrapper. isBuy, isCart, timeOut and isAppraise are Integer rather than boolean,
     * so code that tests them compares numbers and must handle null, because unboxing a null isBuy
     * in an int comparison throws.
     */
    public static class DataBean implements Serializable{

        private Integer isBuy;
        /**
         * The two category objects are separate and each may be null on its own, so reading for
         * example getChildClassify().getClassifyName() needs its own null check.
         */
        private PatentClassifyBean patentClassify;
        /**
         * lessonNum is held apart from lesson and is not derived from it here; nothing in this
         * class keeps the two consistent.
         */
        private Integer lessonNum;
        private LessonBean lesson;
        private ChildClassifyBean childClassify;
        private Integer isCart;
        private Integer timeOut;
        private Integer isAppraise;
        /**
         * Null when absent. When present it is the caller's list object, because setTeachers
         * stores it without copying.
         */
        private List<TeachersBean> teachers;

        public Integer getIsBuy() {
            return isBuy;
        }

        public PatentClassifyBean getPatentClassify() {
            return patentClassify;
        }

        public Integer getLessonNum() {
            return lessonNum;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public ChildClassifyBean getChildClassify() {
            return childClassify;
        }

        public Integer getIsCart() {
            return isCart;
        }

        public Integer getTimeOut() {
            return timeOut;
        }

        public Integer getIsAppraise() {
            return isAppraise;
        }

        /**
         * Hands out the stored list, so structural changes made through the result show up in this
         * bean and in anything else that holds the same list.
         */
        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setIsBuy(Integer isBuy) {
            this.isBuy = isBuy;
        }

        /**
         * Stores the given object itself, so later changes the caller makes to that object show
         * through this bean.
         */
        public void setPatentClassify(PatentClassifyBean patentClassify) {
            this.patentClassify = patentClassify;
        }

        public void setLessonNum(Integer lessonNum) {
            this.lessonNum = lessonNum;
        }

        public void setLesson(LessonBean lesson) {
            this.lesson = lesson;
        }

        public void setChildClassify(ChildClassifyBean childClassify) {
            this.childClassify = childClassify;
        }

        public void setIsCart(Integer isCart) {
            this.isCart = isCart;
        }

        public void setTimeOut(Integer timeOut) {
            this.timeOut = timeOut;
        }

        public void setIsAppraise(Integer isAppraise) {
            this.isAppraise = isAppraise;
        }

        /**
         * Keeps the passed reference. Passing null clears the teachers, and getTeachers() then
         * returns null, not an empty list.
         */
        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        /**
         * Parent-level category record. It has the same fields as ChildClassifyBean plus
         * classifyOrder, but the two are separate types and cannot be assigned to each other, so
         * code that handles both has to copy fields by hand.
         */
        public static class PatentClassifyBean implements Serializable{

            private Integer classifyId;
            /**
             * Timestamps are kept as raw strings and are not parsed here, so any date comparison
             * needs parsing first.
             */
            private String createTime;
            private String updateTime;
            private String createBy;
            private String updateBy;
            private Integer isDisable;
            /**
             * Integer objects, so comparing classifyUpId with another record's classifyId needs
             * equals; == on two separate Integer 500 objects may be false because only -128 to 127
             * are cached.
             */
            private Integer classifyUpId;
            private String classifyName;
            private Integer classifyOrder;

            public Integer getClassifyId() {
                return classifyId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public Integer getIsDisable() {
                return isDisable;
            }

            public Integer getClassifyUpId() {
                return classifyUpId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public Integer getClassifyOrder() {
                return classifyOrder;
            }

            public void setClassifyId(Integer classifyId) {
                this.classifyId = classifyId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setIsDisable(Integer isDisable) {
                this.isDisable = isDisable;
            }

            public void setClassifyUpId(Integer classifyUpId) {
                this.classifyUpId = classifyUpId;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public void setClassifyOrder(Integer classifyOrder) {
                this.classifyOrder = classifyOrder;
            }
        }

        /**
         * Lesson record with mixed typing: lessonId, lecturerId and the classify ids are Integer,
         * while tenantId, labelId, tutorId and the prices are String. Callers convert before doing
         * arithmetic or comparing across types.
         */
        public static class LessonBean implements Serializable{

            private String buyBase;
            private String tenantId;
            /**
             * Integer here but String in CourseListResponse.DataBean, so matching the two needs a
             * conversion: String.valueOf(42).equals("42") is true, while Integer.parseInt on a
             * null String throws NumberFormatException.
             */
            private Integer lessonId;
            private Integer lecturerId;
            private String lessonTitle;
            private String labelId;
            private Integer industryPid;
            private Integer industryId;
            private String releaseScope;
            private Integer roleId;
            private String lessonDetail;
            /**
             * Prices are kept as the text received, so adding or comparing them needs parsing. new
             * BigDecimal("19.90") keeps both decimals exactly where a double does not, and a null
             * or blank string makes the parse throw.
             */
            private String lessonPrice;
            private String lessonOriginPrice;
            private String classTime;
            private Integer studyNum;
            private String coverUrl;
            private String tutorId;
            /**
             * isPutaway, isFree and isDelete are Integer rather than Boolean, so tests compare
             * values and must handle null.
             */
            private Integer isPutaway;
            private Integer isFree;
            private Integer isDelete;
            private String lessonSchema;
            /**
             * These ids are held apart from the PatentClassifyBean and ChildClassifyBean objects,
             * and nothing here checks that they carry matching values.
             */
            private Integer classifyId;
            private Integer classifyUpId;
            private String stopTime;
            private String studyType;
            private String lessonVersion;
            private String lessonPlace;
            /**
             * Boolean objects that stay null until set: if (getBuyAble()) unboxes and throws
             * NullPointerException on null, while Boolean.TRUE.equals(getBuyAble()) treats null as
             * false.
             */
            private Boolean buyAble;
            private Boolean integralBuyAble;
            /**
             * A String, so ordering lessons by it needs numeric parsing; compared as text, "9"
             * sorts after "10" because '9' is greater than '1'.
             */
            private String lessonScore;
            private String lessonStatu;
            private Integer lessonType;
            private String lessonForm;
            /**
             * createTime, stopTime, updateTime and classTime are unparsed text, so comparing them
             * only gives time order after parsing, or if the strings are known to share one
             * fixed-width layout.
             */
            private String createTime;
            private Boolean isConfine;
            private Integer lessonMins;
            private Integer hierarchyId;
            private String updateTime;
            private String createBy;
            private String updateBy;

            public String getBuyBase() {
                return buyBase;
            }

            public String getTenantId() {
                return tenantId;
            }

            public Integer getLessonId() {
                return lessonId;
            }

            public Integer getLecturerId() {
                return lecturerId;
            }

            public String getLessonTitle() {
                return lessonTitle;
            }

            public String getLabelId() {
                return labelId;
            }

            public Integer getIndustryPid() {
                return industryPid;
            }

            public Integer getIndustryId() {
                return industryId;
            }

            public String getReleaseScope() {
                return releaseScope;
            }

            public Integer getRoleId() {
                return roleId;
            }

            public String getLessonDetail() {
                return lessonDetail;
            }

            public String getLessonPrice() {
                return lessonPrice;
            }

            public String getLessonOriginPrice() {
                return lessonOriginPrice;
            }

            public String getClassTime() {
                return classTime;
            }

            public Integer getStudyNum() {
                return studyNum;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getTutorId() {
                return tutorId;
            }

            public Integer getIsPutaway() {
                return isPutaway;
            }

            public Integer getIsFree() {
                return isFree;
            }

            public Integer getIsDelete() {
                return isDelete;
            }

            public String getLessonSchema() {
                return lessonSchema;
            }

            public Integer getClassifyId() {
                return classifyId;
            }

            public Integer getClassifyUpId() {
                return classifyUpId;
            }

            public String getStopTime() {
                return stopTime;
            }

            public String getStudyType() {
                return studyType;
            }

            public String getLessonVersion() {
                return lessonVersion;
            }

            public String getLessonPlace() {
                return lessonPlace;
            }

            public Boolean getBuyAble() {
                return buyAble;
            }

            public Boolean getIntegralBuyAble() {
                return integralBuyAble;
            }

            public String getLessonScore() {
                return lessonScore;
            }

            public String getLessonStatu() {
                return lessonStatu;
            }

            public Integer getLessonType() {
                return lessonType;
            }

            public String getLessonForm() {
                return lessonForm;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Boolean getIsConfine() {
                return isConfine;
            }

            public Integer getLessonMins() {
                return lessonMins;
            }

            public Integer getHierarchyId() {
                return hierarchyId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setBuyBase(String buyBase) {
                this.buyBase = buyBase;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setLessonId(Integer lessonId) {
                this.lessonId = lessonId;
            }

            public void setLecturerId(Integer lecturerId) {
                this.lecturerId = lecturerId;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

            public void setIndustryPid(Integer industryPid) {
                this.industryPid = industryPid;
            }

            public void setIndustryId(Integer industryId) {
                this.industryId = industryId;
            }

            public void setReleaseScope(String releaseScope) {
                this.releaseScope = releaseScope;
            }

            public void setRoleId(Integer roleId) {
                this.roleId = roleId;
            }

            public void setLessonDetail(String lessonDetail) {
                this.lessonDetail = lessonDetail;
            }

            /**
             * Stores the text unchecked, so a value that is not a number only surfaces when a
             * caller later parses it.
             */
            public void setLessonPrice(String lessonPrice) {
                this.lessonPrice = lessonPrice;
            }

            public void setLessonOriginPrice(String lessonOriginPrice) {
                this.lessonOriginPrice = lessonOriginPrice;
            }

            public void setClassTime(String classTime) {
                this.classTime = classTime;
            }

            public void setStudyNum(Integer studyNum) {
                this.studyNum = studyNum;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setTutorId(String tutorId) {
                this.tutorId = tutorId;
            }

            public void setIsPutaway(Integer isPutaway) {
                this.isPutaway = isPutaway;
            }

            public void setIsFree(Integer isFree) {
                this.isFree = isFree;
            }

            public void setIsDelete(Integer isDelete) {
                this.isDelete = isDelete;
            }

            public void setLessonSchema(String lessonSchema) {
                this.lessonSchema = lessonSchema;
            }

            public void setClassifyId(Integer classifyId) {
                this.classifyId = classifyId;
            }

            public void setClassifyUpId(Integer classifyUpId) {
                this.classifyUpId = classifyUpId;
            }

            public void setStopTime(String stopTime) {
                this.stopTime = stopTime;
            }

            public void setStudyType(String studyType) {
                this.studyType = studyType;
            }

            public void setLessonVersion(String lessonVersion) {
                this.lessonVersion = lessonVersion;
            }

            public void setLessonPlace(String lessonPlace) {
                this.lessonPlace = lessonPlace;
            }

            public void setBuyAble(Boolean buyAble) {
                this.buyAble = buyAble;
            }

            public void setIntegralBuyAble(Boolean integralBuyAble) {
                this.integralBuyAble = integralBuyAble;
            }

            public void setLessonScore(String lessonScore) {
                this.lessonScore = lessonScore;
            }

            public void setLessonStatu(String lessonStatu) {
                this.lessonStatu = lessonStatu;
            }

            public void setLessonType(Integer lessonType) {
                this.lessonType = lessonType;
            }

            public void setLessonForm(String lessonForm) {
                this.lessonForm = lessonForm;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsConfine(Boolean isConfine) {
                this.isConfine = isConfine;
            }

            public void setLessonMins(Integer lessonMins) {
                this.lessonMins = lessonMins;
            }

            public void setHierarchyId(Integer hierarchyId) {
                this.hierarchyId = hierarchyId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }
        }

        /**
         * Child-level category record. It has the same fields as PatentClassifyBean minus
         * classifyOrder, so children cannot be ordered by that field from this type alone.
         */
        public static class ChildClassifyBean implements Serializable {

            private Integer classifyId;
            private String createTime;
            private String updateTime;
            private String createBy;
            private String updateBy;
            private Integer isDisable;
            private Integer classifyUpId;
            private String classifyName;

            public Integer getClassifyId() {
                return classifyId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public Integer getIsDisable() {
                return isDisable;
            }

            public Integer getClassifyUpId() {
                return classifyUpId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyId(Integer classifyId) {
                this.classifyId = classifyId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setIsDisable(Integer isDisable) {
                this.isDisable = isDisable;
            }

            public void setClassifyUpId(Integer classifyUpId) {
                this.classifyUpId = classifyUpId;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }
        }

        /**
         * Teacher entry in DataBean.teachers. isRecommend is an Integer and needs a null check
         * before unboxing, and id is a String, so comparing it with the Integer lecturerId on
         * LessonBean needs a conversion.
         */
        public static class TeachersBean implements Serializable{

            private String id;
            private String realName;
            private String avatar;

            public String getId() {
                return id;
            }

            public Integer getIsRecommend() {
                return isRecommend;
            }

            public String getRealName() {
                return realName;
            }

            public String getAvatar() {
                return avatar;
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

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Declared after the methods that read and write it; in Java, field access does not
             * depend on source order, so it can be moved next to the other fields without effect.
             */
            private Integer isRecommend;

        }
    }
}
