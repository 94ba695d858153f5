/*
 * Holds a course list reply: a code, message and success flag wrap a plain List of DataBean
 * entries, each with its own lessonId, with no paging block around them. Each DataBean is a flat
 * set of lesson fields that are only stored and returned. Prices, times and several flags are kept
 * as strings or boxed values exactly as set. Nothing cross-checks fields, so derived facts such as
 * price differences must be computed and null-checked by the caller.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * No constructor is declared, so a new instance has all four fields null, data included, and
 * iterating getData() before it is set throws NullPointerException.
 */
public class OrderCourseListRes {

    private Integer code;
    private String msg;
    /**
     * Use Boolean.TRUE.equals(getSuccess()) to treat an unset flag as false, since unboxing null
     * throws.
     */
    private Boolean success;
    /**
     * The getter returns this list itself, so a caller that sorts or filters it in place changes
     * what every other holder of this response sees.
     */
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

    /**
     * Because this class is static, entries are built with new OrderCourseListRes.DataBean() and
     * need no outer instance. It does not implement Serializable, unlike the record type in
     * MyTestResponse.
     */
    public static class DataBean {

        /**
         * buyAble and integralBuyAble are Boolean, while isDelete, isFree and isPutaway are
         * Integer. The first pair is tested as Boolean and the rest as numbers, each after a null
         * check.
         */
        private Boolean buyAble;
        private String buyBase;
        private Integer buyNum;
        private String classTime;
        private Integer classifyId;
        private String classifyName;
        private Integer classifyUpId;
        private String coverUrl;
        private String createBy;
        /**
         * createTime, updateTime, stopTime and classTime are raw strings that are not parsed here.
         * compareTo orders them as text, so time order needs either a parse or values that all
         * share one fixed-width layout.
         */
        private String createTime;
        private Integer hierarchyId;
        private Integer industryId;
        private Integer industryPid;
        private Boolean integralBuyAble;
        private Boolean isConfine;
        private Integer isDelete;
        private Integer isFree;
        private Integer isPutaway;
        private String labelId;
        private Integer lecturerId;
        private String lessonDetail;
        private String lessonForm;
        /**
         * lessonId is an Integer here but a String in OrderRequestBean.DataBean, so moving a
         * lesson into an order needs a conversion such as String.valueOf(42), which gives "42".
         * String.valueOf on a null Integer yields the text "null" rather than failing.
         */
        private Integer lessonId;
        /**
         * lessonMins, studyNum, buyNum and taskNum are boxed counts. Summing them with total +=
         * d.getLessonMins() unboxes each one and throws NullPointerException at the first entry
         * where the value is null.
         */
        private Integer lessonMins;
        /**
         * Both prices are Strings, so compareTo orders them as text: "9.00" sorts after "10.00"
         * because '9' is greater than '1'. Converting with new BigDecimal(value) keeps decimal
         * digits exact for comparing or subtracting. It throws NumberFormatException for
         * non-numeric text and NullPointerException for null.
         */
        private String lessonOriginPrice;
        private String lessonPlace;
        private String lessonPrice;
        private String lessonSchema;
        private String lessonScore;
        /**
         * lessonStatu is stored as text while lessonType is an Integer, so checks against it use
         * equals rather than ==, because == on two equal Strings can be false when they are
         * distinct objects.
         */
        private String lessonStatu;
        private String lessonTitle;
        private Integer lessonType;
        private String lessonVersion;
        private String releaseScope;
        private Integer roleId;
        private String stopTime;
        private Integer studyNum;
        private String studyType;
        private Integer taskNum;
        private String tenantId;
        private Integer tutorId;
        private String updateBy;
        private String updateTime;
        /**
         * Like orders in MyTestResponse, elements read back as Object and only null can be added
         * through this reference, so callers cast each element to the type they expect.
         */
        private List<?> sourcePath;

        public Boolean getBuyAble() {
            return buyAble;
        }

        public String getBuyBase() {
            return buyBase;
        }

        public Integer getBuyNum() {
            return buyNum;
        }

        public String getClassTime() {
            return classTime;
        }

        public Integer getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public Integer getClassifyUpId() {
            return classifyUpId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getHierarchyId() {
            return hierarchyId;
        }

        public Integer getIndustryId() {
            return industryId;
        }

        public Integer getIndustryPid() {
            return industryPid;
        }

        public Boolean getIntegralBuyAble() {
            return integralBuyAble;
        }

        /**
         * Bean introspection derives the property name isConfine from getIsConfine, keeping the is
         * prefix; the same holds for getIsDelete, getIsFree and getIsPutaway.
         */
        public Boolean getIsConfine() {
            return isConfine;
        }

        public Integer getIsDelete() {
            return isDelete;
        }

        public Integer getIsFree() {
            return isFree;
        }

        public Integer getIsPutaway() {
            return isPutaway;
        }

        public String getLabelId() {
            return labelId;
        }

        public Integer getLecturerId() {
            return lecturerId;
        }

        public String getLessonDetail() {
            return lessonDetail;
        }

        public String getLessonForm() {
            return lessonForm;
        }

        public Integer getLessonId() {
            return lessonId;
        }

        public Integer getLessonMins() {
            return lessonMins;
        }

        public String getLessonOriginPrice() {
            return lessonOriginPrice;
        }

        public String getLessonPlace() {
            return lessonPlace;
        }

        public String getLessonPrice() {
            return lessonPrice;
        }

        public String getLessonSchema() {
            return lessonSchema;
        }

        public String getLessonScore() {
            return lessonScore;
        }

        public String getLessonStatu() {
            return lessonStatu;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public Integer getLessonType() {
            return lessonType;
        }

        public String getLessonVersion() {
            return lessonVersion;
        }

        public String getReleaseScope() {
            return releaseScope;
        }

        public Integer getRoleId() {
            return roleId;
        }

        public String getStopTime() {
            return stopTime;
        }

        public Integer getStudyNum() {
            return studyNum;
        }

        public String getStudyType() {
            return studyType;
        }

        public Integer getTaskNum() {
            return taskNum;
        }

        public String getTenantId() {
            return tenantId;
        }

        public Integer getTutorId() {
            return tutorId;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<?> getSourcePath() {
            return sourcePath;
        }

        public void setBuyAble(Boolean buyAble) {
            this.buyAble = buyAble;
        }

        public void setBuyBase(String buyBase) {
            this.buyBase = buyBase;
        }

        public void setBuyNum(Integer buyNum) {
            this.buyNum = buyNum;
        }

        public void setClassTime(String classTime) {
            this.classTime = classTime;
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

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHierarchyId(Integer hierarchyId) {
            this.hierarchyId = hierarchyId;
        }

        public void setIndustryId(Integer industryId) {
            this.industryId = industryId;
        }

        public void setIndustryPid(Integer industryPid) {
            this.industryPid = industryPid;
        }

        public void setIntegralBuyAble(Boolean integralBuyAble) {
            this.integralBuyAble = integralBuyAble;
        }

        public void setIsConfine(Boolean isConfine) {
            this.isConfine = isConfine;
        }

        public void setIsDelete(Integer isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsFree(Integer isFree) {
            this.isFree = isFree;
        }

        public void setIsPutaway(Integer isPutaway) {
            this.isPutaway = isPutaway;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public void setLecturerId(Integer lecturerId) {
            this.lecturerId = lecturerId;
        }

        public void setLessonDetail(String lessonDetail) {
            this.lessonDetail = lessonDetail;
        }

        public void setLessonForm(String lessonForm) {
            this.lessonForm = lessonForm;
        }

        public void setLessonId(Integer lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonMins(Integer lessonMins) {
            this.lessonMins = lessonMins;
        }

        public void setLessonOriginPrice(String lessonOriginPrice) {
            this.lessonOriginPrice = lessonOriginPrice;
        }

        public void setLessonPlace(String lessonPlace) {
            this.lessonPlace = lessonPlace;
        }

        public void setLessonPrice(String lessonPrice) {
            this.lessonPrice = lessonPrice;
        }

        public void setLessonSchema(String lessonSchema) {
            this.lessonSchema = lessonSchema;
        }

        public void setLessonScore(String lessonScore) {
            this.lessonScore = lessonScore;
        }

        public void setLessonStatu(String lessonStatu) {
            this.lessonStatu = lessonStatu;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public void setLessonType(Integer lessonType) {
            this.lessonType = lessonType;
        }

        public void setLessonVersion(String lessonVersion) {
            this.lessonVersion = lessonVersion;
        }

        public void setReleaseScope(String releaseScope) {
            this.releaseScope = releaseScope;
        }

        public void setRoleId(Integer roleId) {
            this.roleId = roleId;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public void setStudyNum(Integer studyNum) {
            this.studyNum = studyNum;
        }

        public void setStudyType(String studyType) {
            this.studyType = studyType;
        }

        public void setTaskNum(Integer taskNum) {
            this.taskNum = taskNum;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTutorId(Integer tutorId) {
            this.tutorId = tutorId;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setSourcePath(List<?> sourcePath) {
            this.sourcePath = sourcePath;
        }
    }
}
