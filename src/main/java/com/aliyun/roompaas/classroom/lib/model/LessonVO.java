/*
 * Describes one recorded lesson and decides whether it has everything needed for playback.
 */
package com.aliyun.roompaas.classroom.lib.model;

import com.aliyun.roompaas.base.util.Utils;

public class LessonVO {
    public String roomId;
    public String lessonId;
    public String lessonTitle;
    public String conferenceId;
    public String docKey;
    public String recordId;
    /**
     * Boxed, so a missing time can be told apart from 0; isLessonInvalidToPlay rejects both.
     */
    public Long endTime;
    public Long createTime;

    /**
     * Returns true for a null object, for either time being null or not above 0, or when
     * Utils.anyEmpty flags any of the six id and title strings. For example, createTime 0 makes a
     * lesson invalid even when every string is set.
     */
    public static boolean isLessonInvalidToPlay(LessonVO lessonVO) {
        if (lessonVO == null || lessonVO.createTime == null || lessonVO.createTime <= 0 || lessonVO.endTime == null || lessonVO.endTime <= 0
            || Utils.anyEmpty(lessonVO.roomId, lessonVO.lessonId, lessonVO.lessonTitle,
            lessonVO.conferenceId, lessonVO.docKey, lessonVO.recordId
        )) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LessonVO{");
        sb.append("roomId='").append(roomId).append('\'');
        sb.append(", lessonId='").append(lessonId).append('\'');
        sb.append(", lessonTitle='").append(lessonTitle).append('\'');
        sb.append(", conferenceId='").append(conferenceId).append('\'');
        sb.append(", docKey='").append(docKey).append('\'');
        sb.append(", recordId='").append(recordId).append('\'');
        sb.append(", createTime=").append(createTime);
        sb.append(", endTime=").append(endTime);
        sb.append('}');
        return sb.toString();
    }
}
