/*
 * Holds the parameters used to open a class in one static field and answers role, ownership and
 * display questions from it. inject must run first; until then each getter returns a default:
 * false for screen security, an empty watermark string, and the student role. The ownership checks
 * also read the room channel, and each returns false if any link in that chain is null.
 */
package com.aliyun.roompaas.classroom.lib.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.room.RoomInfo;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;

/**
 * 学堂相关存储
 *
 */
public class ClassUserHelper {

    /**
     * Shared by every static method, so a later inject call replaces the values all of them
     * return.
     */
    private static ClassPrototype.OpenClassParam sOpenClassParam;

    /**
     * 初始化
     */
    public static void inject(ClassPrototype.OpenClassParam openClassParam) {
        sOpenClassParam = openClassParam;
    }

    /**
     * @return 用户是否禁止录屏，截屏
     */
    public static boolean getScreenSecure() {
        if (sOpenClassParam != null) {
            return sOpenClassParam.screenSecure;
        }
        return false;
    }

    /**
     * 学堂中视频水印配置信息
     *
     * @return 水印标识
     */
    public static String getVideoWatermarkUrl() {
        if (sOpenClassParam != null) {
            return sOpenClassParam.videoWatermarkUrl;
        }
        return "";
    }

    /**
     * @return 当前登录的用户在学堂内是否为学生角色
     */
    public static boolean isClassRoleStudent() {
        // Before inject the role counts as Student, so teacher-only checks stay false until
        // parameters arrive.
        String role = "Student";
        if (sOpenClassParam != null) {
            role = sOpenClassParam.role;
        }
        // The comparison ignores case, so "student" and "STUDENT" both count, while a null role
        // injected after setup yields false.
        return "Student".equalsIgnoreCase(role);
    }

    /**
     * 判断用户是否为当前课堂的老师，此处老师需要同时满足以下两点：
     * <br/>1. 课堂登录的角色是老师
     * <br/>2. 属于当前课堂的创建者
     *
     * @param roomChannel 课堂通道
     * @return true:是房主
     * <br/>false: 不是房主
     */
    public static boolean isTeacherAndOwner(Context context, RoomChannel roomChannel) {
        // Both the role check and the channel's own isOwner must pass; a null channel returns
        // false without calling isOwner.
        return !isClassRoleStudent() && roomChannel != null && roomChannel.isOwner();
    }

    /**
     * @return 是否是房间创建者
     */
    public static boolean isUserOwnerOfRoom(RoomChannel roomChannel, String userId) {
        // Missing input means not the owner: a null channel or an empty userId returns false
        // before the room detail is read.
        if (roomChannel == null || TextUtils.isEmpty(userId)) {
            return false;
        }
        RoomDetail roomDetail = roomChannel.getRoomDetail();
        if (roomDetail == null) {
            return false;
        }
        RoomInfo roomInfo = roomDetail.roomInfo;
        // TextUtils.equals counts two nulls as equal, but an empty userId was already rejected
        // above, so a null ownerId never matches.
        return roomInfo != null && TextUtils.equals(roomInfo.ownerId, userId);
    }
}
