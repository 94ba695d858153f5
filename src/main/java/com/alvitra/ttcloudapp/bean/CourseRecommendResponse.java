/*
 * Holds a recommended-course reply whose data list reuses the lesson entry type nested in
 * CourseModelBean, so these entries have the same fields and accessors as those lessons.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * @Describe 推荐课程的响应体，条目与首页课程条目同型
 */
public class CourseRecommendResponse {

    private Integer code;
    private String msg;
    private Boolean success;
    /**
     * Typed by the nested path CourseModelBean.DataBean.LessonListBean; moving or renaming that
     * class changes this field and both accessors.
     */
    private List<CourseModelBean.DataBean.LessonListBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<CourseModelBean.DataBean.LessonListBean> getData() {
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

    public void setData(List<CourseModelBean.DataBean.LessonListBean> data) {
        this.data = data;
    }
}
