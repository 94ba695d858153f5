package com.aliyun.roompaas.classroom.lib.sp;

import com.aliyun.roompaas.uibase.helper.SpHelper;

/**
 * Stored classroom values: the id of the class last entered.
 */
public class ClassSp extends SpHelper {
    private static final String KEY_CLASS_ID = "classId";

    public String getClassID() {
        return getString(KEY_CLASS_ID);
    }

    public void setClassID(String classId) {
        putString(KEY_CLASS_ID, classId);
    }
}
