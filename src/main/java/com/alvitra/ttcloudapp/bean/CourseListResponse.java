/*
 * Models a reply that carries a list of items, where each DataBean can hold child DataBeans of the
 * same type, forming a tree of any depth. Almost all item fields are Strings, including ids and
 * indicator values; studyState is an Integer and myListPosition is a primitive int. Both classes
 * implement Serializable, so a whole tree can be serialized as long as each children list's
 * runtime type is serializable too. Setters store references and getters return them unchanged, so
 * lists are shared rather than copied.
 */
package com.alvitra.ttcloudapp.bean;

import java.io.Serializable;
import java.util.List;

public class CourseListResponse implements Serializable{

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * Holds only the outermost items; nested items sit in each item's children, so counting every
     * item needs recursion, for example two items with one child each make four nodes.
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
     * Recursive node: children is a list of this same class, so walking the tree needs recursion
     * or a stack, and at any level children may be null rather than empty.
     */
    public static class DataBean implements Serializable{

        private String district;
        private String docUrl;
        private String endTime;
        private String ext;
        private String id;
        /**
         * isRequired, isTest and isLock are Strings, not Booleans, so a test compares text.
         * expected.equals(getIsLock()) returns false when the field is null, while
         * getIsLock().equals(expected) throws.
         */
        private String isRequired;
        private String isTest;
        /**
         * lessonId, id, parentId and taskId are Strings here, so matching lessonId against the
         * Integer lessonId in CourseDetailResponse needs a conversion:
         * "7".equals(String.valueOf(7)) is true, but "7".equals(7) is false.
         */
        private String lessonId;
        private String offlinePlace;
        private String parentId;
        private String province;
        private String startTime;
        private String taskId;
        private String taskSort;
        private String taskTitle;
        private String taskType;
        private String userTaskId;
        private String videoDuration;
        private String city;
        private String isLock;
        /**
         * The only Integer among the item's values; check it for null before unboxing.
         */
        private Integer studyState;

        public String getDistrict() {
            return district;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExt() {
            return ext;
        }

        public String getId() {
            return id;
        }

        public String getIsRequired() {
            return isRequired;
        }

        public String getIsTest() {
            return isTest;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getOfflinePlace() {
            return offlinePlace;
        }

        public String getParentId() {
            return parentId;
        }

        public String getProvince() {
            return province;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskSort() {
            return taskSort;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getUserTaskId() {
            return userTaskId;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getCity() {
            return city;
        }

        public String getIsLock() {
            return isLock;
        }

        public Integer getStudyState() {
            return studyState;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRequired(String isRequired) {
            this.isRequired = isRequired;
        }

        public void setIsTest(String isTest) {
            this.isTest = isTest;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setOfflinePlace(String offlinePlace) {
            this.offlinePlace = offlinePlace;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskSort(String taskSort) {
            this.taskSort = taskSort;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setUserTaskId(String userTaskId) {
            this.userTaskId = userTaskId;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public void setStudyState(Integer studyState) {
            this.studyState = studyState;
        }

        /**
         * Null unless setChildren was called with a list. The list is stored as given, so this
         * node shares it with the caller.
         */
        private List<DataBean> children;

        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }

        /**
         * Primitive int, so it starts at 0 and is never null. An item whose position was never set
         * reads 0, the same as one set to 0, so this field alone cannot tell the two apart.
         */
        private int myListPosition;

        public int getMyListPosition() {
            return myListPosition;
        }

        /**
         * No bounds check: any int, negative ones included, is stored as given.
         */
        public void setMyListPosition(int myListPosition) {
            this.myListPosition = myListPosition;
        }
    }
}
