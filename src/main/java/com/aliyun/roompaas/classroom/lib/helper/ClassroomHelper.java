/*
 * Extends the shared room helper with class-specific steps: it saves and reads the entered class
 * id through the class preference store, builds a display title from an owner name, and fetches
 * the RTC plugin service for a class before use. The preparation step does nothing for an empty id
 * or a failed channel lookup.
 */
package com.aliyun.roompaas.classroom.lib.helper;

import android.text.TextUtils;

import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.classroom.lib.sp.ClassSp;
import com.aliyun.roompaas.roombase.RoomHelper;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.uibase.helper.SpHelper;

import java.util.Locale;

/**
 * 课堂助手类
 *
 */
public class ClassroomHelper extends RoomHelper {

    public static String getEnteredClassId() {
        return SpHelper.getInstance(ClassSp.class).getClassID();
    }

    public static void setEnteredClassId(String classId) {
        SpHelper.getInstance(ClassSp.class).setClassID(classId);
    }

    public static String asClassroomTitle(String classroomOwnerName) {
        // For an owner name such as "Teacher", the result is that name followed at once by the
        // suffix in the format string; a null name is written as "null".
        return String.format(Locale.getDefault(), "%s的课堂", classroomOwnerName);
    }

    public static void prepareClassroomPluginEnvironment(String classroomId) {
        if (TextUtils.isEmpty(classroomId)) {
            return;
        }
        Result<RoomChannel> roomChannelResult = RoomEngine.getInstance().getRoomChannel(classroomId);
        // A failed lookup is ignored quietly, leaving no plugin service requested for that class.
        if (roomChannelResult.success) {
            // The returned service is not kept; only the request itself is made here.
            roomChannelResult.value.getPluginService(RtcService.class);
        }
    }
}
