/*
 * Holds a three-level tree of mutable values. The outer object has code, msg, success and a list
 * of DataBean entries, and each DataBean has its own list of LessonListBean entries. Nothing here
 * computes, validates or copies: every getter returns the field as stored and every setter
 * overwrites it, so the code that fills the tree and the code that reads it share the same
 * objects. All fields are boxed types or references, so anything never set reads back as null,
 * both lists included. No constructor is declared, so all three classes get the implicit
 * no-argument one and start empty.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * code, msg and success are three independent fields. Nothing ties success to code, so a reader
 * must check whichever one it relies on, and any of them may be null.
 */
public class CourseModelBean {

    /**
     * Boxed Integer: comparing two codes with == compares references, which only matches by value
     * inside the small cached range of Integer.valueOf, so use equals. Unboxing a null into int
     * throws NullPointerException.
     */
    private Integer code;
    private String msg;
    /**
     * Boolean wrapper with three states. if (getSuccess()) unboxes and throws NullPointerException
     * when it was never set, while Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    private Boolean success;
    /**
     * Stays null until setData runs, which differs from an empty list, so iterate only after a
     * null check.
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

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * object's data too.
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

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list show
     * through getData, and passing null clears the entries.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so new CourseModelBean.DataBean() works without an outer instance. An
     * entry holds no link back to the CourseModelBean whose list contains it, and the same entry
     * can sit in several lists at once.
     */
    public static class DataBean {

        /**
         * id is a String here, while classifyId and the lesson-level ids are Integer, so matching
         * ids across the two levels needs a conversion such as String.valueOf.
         */
        private String id;
        private String title;
        /**
         * sortType is a String and sort an Integer. They are separate values, and neither is used
         * to order lessonList or the outer data list, which keep the order they were set in.
         */
        private String sortType;
        private Integer type;
        private String postImg;
        private Integer recommendFlage;
        private Integer sort;
        /**
         * Separate from LessonListBean.classifyId. Setting this one never updates the lessons
         * inside lessonList, so the two can disagree.
         */
        private Integer classifyId;
        /**
         * A second nesting level, null until setLessonList is called and independent of whether
         * the outer data list is set. A reader walking data and then lessonList needs a null check
         * at each level.
         */
        private List<LessonListBean> lessonList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSortType() {
            return sortType;
        }

        public Integer getType() {
            return type;
        }

        public String getPostImg() {
            return postImg;
        }

        public Integer getRecommendFlage() {
            return recommendFlage;
        }

        public Integer getSort() {
            return sort;
        }

        public Integer getClassifyId() {
            return classifyId;
        }

        public List<LessonListBean> getLessonList() {
            return lessonList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setPostImg(String postImg) {
            this.postImg = postImg;
        }

        public void setRecommendFlage(Integer recommendFlage) {
            this.recommendFlage = recommendFlage;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setClassifyId(Integer classifyId) {
            this.classifyId = classifyId;
        }

        public void setLessonList(List<LessonListBean> lessonList) {
            this.lessonList = lessonList;
        }

        /**
         * Also static nested, so it is built on its own as new
         * CourseModelBean.DataBean.LessonListBean() and knows nothing of the DataBean holding it.
         */
        public static class LessonListBean {

            private Integer lessonId;
            private Integer classifyUpId;
            private Integer classifyId;
            private Integer industryPid;
            private Integer industryId;
            private Integer hierarchyId;
            private String lessonTitle;
            private Integer lessonType;
            /**
             * lessonPrice, lessonOriginPrice and lessonScore are Strings, so any sum or comparison
             * needs parsing first, for example new BigDecimal(getLessonPrice()). Text that isn't a
             * number fails at that parse, never when set here.
             */
            private String lessonPrice;
            private String lessonOriginPrice;
            private String lessonScore;
            private Integer studyNum;
            private String studyType;
            private String lessonDetail;
            private String lessonForm;
            private String lessonPlace;
            private Integer lecturerId;
            /**
             * buyAble, integralBuyAble and isConfine are Boolean wrappers with getX accessors, not
             * isX. A null one unboxes to NullPointerException when used directly as an if
             * condition.
             */
            private Boolean buyAble;
            private String buyBase;
            private Boolean integralBuyAble;
            private String coverUrl;
            private String labelId;
            /**
             * roleId is Integer but tenantId is a String. The two are unrelated fields with no
             * check against each other.
             */
            private Integer roleId;
            private String tenantId;
            /**
             * createTime, updateTime, classTime and stopTime are plain Strings. No parsing or
             * ordering happens here, so their format is whatever the setter received.
             */
            private String createTime;
            private String createBy;
            private String updateBy;
            private String releaseScope;
            private String tutorId;
            /**
             * lessonStatu and lessonVersion are Strings with no allowed set of values enforced;
             * any text, empty or null, is stored as given.
             */
            private String lessonStatu;
            private String lessonVersion;
            private String classTime;
            private String stopTime;
            private String lessonSchema;
            private Integer lessonMins;
            /**
             * isPutaway, isFree and isDelete are Integer, unlike the Boolean fields above, so they
             * must be compared by value rather than used as conditions, and unboxing a null
             * throws.
             */
            private Integer isPutaway;
            private Integer isFree;
            private String updateTime;
            private Integer isDelete;
            private Boolean isConfine;

            /**
             * Accessors below are sorted alphabetically by property name rather than in field
             * order, and each getter returns its field as is.
             */
            public Boolean getBuyAble() {
                return buyAble;
            }

            public String getBuyBase() {
                return buyBase;
            }

            public String getClassTime() {
                return classTime;
            }

            public Integer getClassifyId() {
                return classifyId;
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

            public String getTenantId() {
                return tenantId;
            }

            public String getTutorId() {
                return tutorId;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Setters follow the same alphabetical order. Each only assigns, so the order of calls
             * never changes the result, and a later call to the same setter replaces the earlier
             * value.
             */
            public void setBuyAble(Boolean buyAble) {
                this.buyAble = buyAble;
            }

            public void setBuyBase(String buyBase) {
                this.buyBase = buyBase;
            }

            public void setClassTime(String classTime) {
                this.classTime = classTime;
            }

            public void setClassifyId(Integer classifyId) {
                this.classifyId = classifyId;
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

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setTutorId(String tutorId) {
                this.tutorId = tutorId;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
