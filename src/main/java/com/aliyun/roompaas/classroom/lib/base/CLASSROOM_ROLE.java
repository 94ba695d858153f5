package com.aliyun.roompaas.classroom.lib.base;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A user's role in a class. Only "Student" is compared (case-insensitively); every other role is treated as a
 * teacher, who must also own the class.
 */
@StringDef({CLASSROOM_ROLE.STUDENT, CLASSROOM_ROLE.TEACHER})
@Retention(RetentionPolicy.SOURCE)
public @interface CLASSROOM_ROLE {
    String STUDENT = "Student";
    String TEACHER = "Teacher";
}
