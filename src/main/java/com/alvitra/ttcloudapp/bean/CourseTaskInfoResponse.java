/*
 * Holds one task record inside the same code, msg and success envelope as the other response
 * classes, with data pointing to a single DataBean. DataBean is a flat set of String and Integer
 * fields spanning lesson, video, teacher, region, test and task details. It computes nothing, and
 * each accessor only reads or assigns its own field. Only DataBean implements Serializable, so it
 * can be passed where a Serializable is required while the outer response cannot. Every field is
 * null until its setter runs.
 */
package com.alvitra.ttcloudapp.bean;

import java.io.Serializable;

/**
 * No Serializable marker here, so writing this object with ObjectOutputStream throws
 * NotSerializableException; serialize getData() instead.
 */
public class CourseTaskInfoResponse {

    private Integer code;
    /**
     * Separate from DataBean.msg. Setting one leaves the other untouched, so a reader must pick
     * which message it shows.
     */
    private String msg;
    private Boolean success;
    /**
     * Null until setData runs, so every read through getData() needs a null check first.
     */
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
     * Serializable without a declared serialVersionUID, so Java derives one from the class's
     * shape. Adding, removing or retyping a field changes it, and bytes written before the change
     * then fail to read back with InvalidClassException. All fields are String or Integer, both
     * Serializable, so no field blocks serialization.
     */
    public static class DataBean implements Serializable {

        /**
         * lessonId, userTaskId and taskId are Integer, while id, classId, videoId, teacherId and
         * paperId are Strings. Matching across them needs a conversion, and equals between an
         * Integer and a String is always false.
         */
        private Integer lessonId;
        private String taskTitle;
        private String taskType;
        private String videoId;
        /**
         * teacherId and helpTeacher are both Strings set separately, and nothing relates one to
         * the other.
         */
        private String teacherId;
        private String videoName;
        private String videoDetail;
        /**
         * qualifiedStatus, testStatus, readStatus and the is-prefixed fields are Integer, not
         * Boolean, so they are compared by value, and unboxing a missing one into int throws
         * NullPointerException.
         */
        private Integer qualifiedStatus;
        private Integer testStatus;
        private String typeName;
        /**
         * startTime, endTime and recordedStime are plain Strings. Nothing here parses them or
         * checks that the start comes before the end.
         */
        private String startTime;
        private String endTime;
        private String recordedStime;
        private String classId;
        private String name;
        private String description;
        private String coverUrl;
        /**
         * avatar and realName are stored as given, with no link to teacherId.
         */
        private String avatar;
        private String realName;
        /**
         * province, city and district are stored apart from provinceName, cityName and
         * districtName. Setting one of a pair never fills the other, so the two can disagree.
         */
        private String province;
        private String city;
        private String district;
        private String provinceName;
        private String cityName;
        private String districtName;
        private Integer isRecommend;
        private String classifyName;
        private String industryName;
        /**
         * liveType and typeName are free text with no fixed set of values enforced here.
         */
        private String liveType;
        private String videoUrl;
        /**
         * videoDuration is text, so arithmetic on it needs parsing first, and a value that isn't a
         * number fails at that point rather than on set.
         */
        private String videoDuration;
        private Integer isReplay;
        /**
         * maxUser, resitCount, resitGap and taskLength are Strings, while questionNum and testNum
         * are Integer. Numeric use of the String ones needs parsing, and the Integer ones need a
         * null check.
         */
        private String maxUser;
        private String id;
        private Integer isRequired;
        /**
         * isResit sits beside resitCount and resitGap, but nothing here requires those two to be
         * set when isResit is, or cleared when it is not.
         */
        private Integer isResit;
        private String resitCount;
        private String resitGap;
        private Integer isViewGrades;
        private Integer isViewAnswer;
        private String offlinePlace;
        private String paperId;
        /**
         * questionNum and testNum are independent of paperId, and setting a paper id fills neither
         * count.
         */
        private Integer questionNum;
        private String taskLength;
        private Integer readStatus;
        private Integer userTaskId;
        private Integer taskId;
        private String msg;
        /**
         * aliVideoId and videoId are separate fields with no link between them, so either can be
         * set without the other.
         */
        private String aliVideoId;
        private String lessonTitle;
        /**
         * lessonCoverUrl is separate from coverUrl, and lessonTitle from taskTitle, videoName and
         * name. Each has its own setter, and none falls back to another when null.
         */
        private String lessonCoverUrl;
        private String videoFeature;
        private String helpTeacher;
        private Integer testNum;

        /**
         * Getters follow field declaration order and return each field as stored, null included.
         */
        public Integer getLessonId() {
            return lessonId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoDetail() {
            return videoDetail;
        }

        public Integer getQualifiedStatus() {
            return qualifiedStatus;
        }

        public Integer getTestStatus() {
            return testStatus;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRecordedStime() {
            return recordedStime;
        }

        public String getClassId() {
            return classId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRealName() {
            return realName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public Integer getIsRecommend() {
            return isRecommend;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public Integer getIsReplay() {
            return isReplay;
        }

        public String getMaxUser() {
            return maxUser;
        }

        public String getId() {
            return id;
        }

        public Integer getIsRequired() {
            return isRequired;
        }

        public Integer getIsResit() {
            return isResit;
        }

        public String getResitCount() {
            return resitCount;
        }

        public String getResitGap() {
            return resitGap;
        }

        public Integer getIsViewGrades() {
            return isViewGrades;
        }

        public Integer getIsViewAnswer() {
            return isViewAnswer;
        }

        public String getOfflinePlace() {
            return offlinePlace;
        }

        public String getPaperId() {
            return paperId;
        }

        public Integer getQuestionNum() {
            return questionNum;
        }

        public String getTaskLength() {
            return taskLength;
        }

        public Integer getReadStatus() {
            return readStatus;
        }

        public Integer getUserTaskId() {
            return userTaskId;
        }

        public Integer getTaskId() {
            return taskId;
        }

        public String getMsg() {
            return msg;
        }

        public String getAliVideoId() {
            return aliVideoId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getLessonCoverUrl() {
            return lessonCoverUrl;
        }

        public String getVideoFeature() {
            return videoFeature;
        }

        public String getHelpTeacher() {
            return helpTeacher;
        }

        public Integer getTestNum() {
            return testNum;
        }

        /**
         * Setters also follow field order. Each accepts null and overwrites without a check, so
         * the last call for a field wins.
         */
        public void setLessonId(Integer lessonId) {
            this.lessonId = lessonId;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoDetail(String videoDetail) {
            this.videoDetail = videoDetail;
        }

        public void setQualifiedStatus(Integer qualifiedStatus) {
            this.qualifiedStatus = qualifiedStatus;
        }

        public void setTestStatus(Integer testStatus) {
            this.testStatus = testStatus;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRecordedStime(String recordedStime) {
            this.recordedStime = recordedStime;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setIsRecommend(Integer isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setIsReplay(Integer isReplay) {
            this.isReplay = isReplay;
        }

        public void setMaxUser(String maxUser) {
            this.maxUser = maxUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRequired(Integer isRequired) {
            this.isRequired = isRequired;
        }

        public void setIsResit(Integer isResit) {
            this.isResit = isResit;
        }

        public void setResitCount(String resitCount) {
            this.resitCount = resitCount;
        }

        public void setResitGap(String resitGap) {
            this.resitGap = resitGap;
        }

        public void setIsViewGrades(Integer isViewGrades) {
            this.isViewGrades = isViewGrades;
        }

        public void setIsViewAnswer(Integer isViewAnswer) {
            this.isViewAnswer = isViewAnswer;
        }

        public void setOfflinePlace(String offlinePlace) {
            this.offlinePlace = offlinePlace;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public void setQuestionNum(Integer questionNum) {
            this.questionNum = questionNum;
        }

        public void setTaskLength(String taskLength) {
            this.taskLength = taskLength;
        }

        public void setReadStatus(Integer readStatus) {
            this.readStatus = readStatus;
        }

        public void setUserTaskId(Integer userTaskId) {
            this.userTaskId = userTaskId;
        }

        public void setTaskId(Integer taskId) {
            this.taskId = taskId;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setAliVideoId(String aliVideoId) {
            this.aliVideoId = aliVideoId;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public void setLessonCoverUrl(String lessonCoverUrl) {
            this.lessonCoverUrl = lessonCoverUrl;
        }

        public void setVideoFeature(String videoFeature) {
            this.videoFeature = videoFeature;
        }

        public void setHelpTeacher(String helpTeacher) {
            this.helpTeacher = helpTeacher;
        }

        /**
         * Last accessor of DataBean. Because serialVersionUID is derived, a new field added after
         * it, with its getter and setter, also changes the serialized form.
         */
        public void setTestNum(Integer testNum) {
            this.testNum = testNum;
        }
    }
}
