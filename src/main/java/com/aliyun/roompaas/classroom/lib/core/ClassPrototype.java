/*
 * Drives the classroom entry flow through a single enum instance. setup checks the status, the
 * parameter and the network, runs initAndLogin through a lazily built room initializer, and then
 * asks the scene-class service for the class detail. A found class is opened directly; a missing
 * one is created unless the caller is a student. Either way the result is kept in classModel and
 * the classroom activity is launched through RoomRouter. The atomic status blocks a second setup
 * while one is under way, every marking failure path sets it to FAIL, and destroy resets the
 * initializer, injected user, status and model.
 */
package com.aliyun.roompaas.classroom.lib.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.dingpaas.sceneclass.CreateClassRsp;
import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;
import com.alibaba.dingpaas.sceneclass.StartClassRsp;
import com.alibaba.dingpaas.sceneclass.StopClassRsp;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.callback.UICallback;
import com.aliyun.roompaas.base.error.Errors;
import com.aliyun.roompaas.base.error.Warnings;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.PosCallback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomSceneClass;
import com.aliyun.roompaas.biz.exposable.model.Result;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.base.CLASSROOM_ROLE;
import com.aliyun.roompaas.classroom.lib.helper.ClassUserHelper;
import com.aliyun.roompaas.classroom.lib.model.ClassModel;
import com.aliyun.roompaas.roombase.BaseOpenParam;
import com.aliyun.roompaas.roombase.Const;
import com.aliyun.roompaas.roombase.IRoomInitializer;
import com.aliyun.roompaas.roombase.RoomHelper;
import com.aliyun.roompaas.roombase.RoomInitializer;
import com.aliyun.roompaas.roombase.RoomRouter;
import com.dingtalk.mars.comm.NetStatusUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 课堂总控
 */
public enum ClassPrototype implements IDestroyable {
    INSTANCE;

    public static final String TAG = "ClassPrototype";

    /**
     * Guards setup re-entry. Only values above NONE (ING, SUCCESS) reject a new setup, so both
     * FAIL (-1) and NONE allow a retry. Nothing in this class sets SUCCESS, so after a successful
     * open the status stays ING until destroy or an outside updateStatus call.
     */
    private final AtomicInteger status = new AtomicInteger(Status.NONE);

    private IRoomInitializer<ClassInitParam> roomInitializer;
    /**
     * Set by setupProcess or createClass from the server response. parseCurrentClassId reads it,
     * so startClass, stopClass and the bundle built in openExisting all depend on a setup having
     * reached that point.
     */
    private ClassModel classModel;

    /**
     * Forwarded to the classroom under PARAM_KEY_WB_ENV_PRE; nothing in this class assigns it, so
     * it is passed as false.
     */
    private boolean whiteBoardEnvTypePre = false;

    ClassPrototype() {
    }

    @Override
    public void destroy() {
        // Drops the released initializer so the next ofInitializer call builds a fresh one and
        // sets its biz type again.
        Utils.destroy(roomInitializer);
        roomInitializer = null;
        ClassUserHelper.inject(null);
        status.set(Status.NONE);
        classModel = null;
    }

    public void init(Context context, ClassInitParam classInitParam) {
        init(context, classInitParam, null);
    }

    public void setup(Context context, final OpenClassParam openClassParam, final Callback<String> callback) {
        final Context appCtx = context.getApplicationContext();
        Logger.i(TAG, "setup: status=" + status.get() + ",param=" + openClassParam);
        // 统一在UI线程回调
        final Callback<String> uiCallback = new UICallback<>(callback);
        // Rejects while a setup is running or has finished. This return uses logMsgAndInvokeErr,
        // not the marking variant, so the running setup's ING status is left untouched.
        // Warnings.PROCESSING is not an Errors value, so its text comes from Utils.string.
        if (status.get() > Status.NONE) {
            logMsgAndInvokeErr(uiCallback, Warnings.PROCESSING);
            return;
        }
        if (openClassParam == null) {
            logMsgAndInvokeErrAndMarkStatus(uiCallback, Errors.PARAM_ERROR);
            return;
        }
        // Injected before the network check, so the role queries made later in setupProcess run
        // after this param is in place. A failed setup leaves it injected until destroy or the
        // next setup.
        ClassUserHelper.inject(openClassParam);
        // 1、前置判断网络情况，如果网络没开，直接提示
        boolean networkConnected = NetStatusUtil.isConnected(appCtx);
        if (!networkConnected) {
            logMsgAndInvokeErrAndMarkStatus(uiCallback, Errors.NETWORK_DOWN);
            return;
        }
        // 2、初始化
        updateStatus(Status.ING);
        ofInitializer().initAndLogin(new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                setupProcess(appCtx, openClassParam, uiCallback);
            }

            @Override
            public void onError(String error) {
                logMsgAndInvokeErrAndMarkStatus(uiCallback, "setup: end--invalid status: init error" + error);
            }
        });
    }

    public void startClass() {
        // Resolves the scene-class service and the current class id, then fires startClass. The
        // outcome is only logged, and no result reaches the caller.
        pureActionWithSceneClass("startClass", new PosCallback<Pair<String, RoomSceneClass>>() {
            @Override
            public void onSuccess(Pair<String, RoomSceneClass> value) {
                value.second.startClass(value.first, new Callback<StartClassRsp>() {
                    @Override
                    public void onError(String s) {
                        logErr("startClass" + s);
                    }

                    @Override
                    public void onSuccess(StartClassRsp startClassRsp) {
                        Logger.i(TAG, "startClass onSuccess:" + startClassRsp);
                    }
                });
            }
        });
    }

    /**
     * Works like startClass but stops the class; it has the same preconditions and only logs the
     * outcome.
     */
    public void stopClass() {
        pureActionWithSceneClass("stopClass", new PosCallback<Pair<String, RoomSceneClass>>() {
            @Override
            public void onSuccess(Pair<String, RoomSceneClass> value) {
                value.second.stopClass(value.first, new Callback<StopClassRsp>() {
                    @Override
                    public void onError(String s) {
                        logErr("stopClass" + s);
                    }

                    @Override
                    public void onSuccess(StopClassRsp stopClassRsp) {
                        Logger.i(TAG, "stopClass onSuccess:" + stopClassRsp);
                    }
                });
            }
        });
    }

    public void updateStatus(@Status int st) {
        status.set(st);
    }

    private void pureActionWithSceneClass(
            String functionName,
            PosCallback<Pair<String, RoomSceneClass>> posCallback) {
        Logger.i(TAG, "pureActionWithSceneClass: " + functionName);
        // Both checks only log and return without calling posCallback. A missing service or an
        // empty class id (no completed setup, or a call after destroy) therefore makes the action
        // do nothing.
        final Result<RoomSceneClass> rs = RoomEngine.getInstance().getRoomSceneClass();
        if (!rs.success || rs.value == null) {
            logErr(functionName + " error: " + Errors.INNER_STATE_ERROR);
            return;
        }
        String classId = parseCurrentClassId();
        if (TextUtils.isEmpty(classId)) {
            logErr(functionName + " error: classModel invalid" + classModel);
            return;
        }
        Logger.i(TAG, "pureActionWithSceneClass: " + functionName + ", param: classId=" + classId);
        // Packs the class id as first and the service as second, which is the order the start and
        // stop callbacks unpack.
        Utils.callSuccess(posCallback, new Pair<>(classId, rs.value));
    }

    public void init(
            Context context,
            ClassInitParam classInitParam,
            final Callback<Void> callback) {
        Logger.i(TAG, "init: " + classInitParam);
        // Uses the same lazily created initializer as setup, so calling init first lets setup's
        // initAndLogin reuse it.
        ofInitializer().init(context, classInitParam, callback);
    }

    private IRoomInitializer<ClassInitParam> ofInitializer() {
        if (roomInitializer == null) {
            roomInitializer = new RoomInitializer<>();
            roomInitializer.setBizType("standard_class");
        }
        return roomInitializer;
    }

    private void setupProcess(
            final Context context,
            final OpenClassParam openClassParam,
            final Callback<String> callback) {
        Logger.i(TAG, "setupProcess: " + openClassParam);
        final String uid = Const.getCurrentUserId();
        final String classId = openClassParam.classId;
        final Result<RoomSceneClass> rs = RoomEngine.getInstance().getRoomSceneClass();
        if (!rs.success || rs.value == null) {
            logMsgAndInvokeErrAndMarkStatus(callback,
                    "getRoomSceneClass error: " + Errors.INNER_STATE_ERROR);
            return;
        }
        rs.value.getClassDetail(classId, new Callback<GetClassDetailRsp>() {
            @Override
            public void onSuccess(GetClassDetailRsp rsp) {
                Logger.i(TAG, "getClassDetail onSuccess: " + rsp);
                // classModel is replaced before the role check, so even a rejected non-creator
                // leaves the fetched class as the current model.
                classModel = ClassModel.convert(rsp);
                // Students may join any existing class, but other roles must be its creator. For
                // example, a teacher whose current user id differs from createUserId is refused
                // with CLASS_CREATOR_UID_NOT_MATCH.
                if (!ClassUserHelper.isClassRoleStudent() &&
                        !uid.equals(classModel.createUserId)) {
                    logMsgAndInvokeErrAndMarkStatus(callback, Errors.CLASS_CREATOR_UID_NOT_MATCH);
                    return;
                }
                openExisting(callback, context, ClassInfo.convert(rsp), parseValidNick(openClassParam, uid));
            }

            @Override
            public void onError(String s) {
                Logger.i(TAG, "getClassDetail onError: " + s);
                // Any detail error is treated as a missing class. Students cannot create one, so
                // they fail here, while other roles go on to create a class titled from the
                // requested id.
                if (ClassUserHelper.isClassRoleStudent()) {
                    logMsgAndInvokeErrAndMarkStatus(callback, Errors.CLASS_NOT_EXIST);
                    return;
                }
                createClass(context, rs.value, openClassParam, uid, classId, callback);
            }
        });
    }

    private void createClass(
            final Context context,
            final RoomSceneClass roomSceneClass,
            final OpenClassParam openClassParam,
            final String uid,
            final String originClassId,
            final Callback<String> callback) {
        Logger.i(TAG, "createClass: " + openClassParam);
        // For example, classId "123" is all digits and is replaced by RoomHelper.asRoomTitle(uid),
        // while "math-a" is kept as the title. The isEmpty guard keeps a null or empty id away
        // from isDigitsOnly, so that id is passed as the title unchanged.
        String title1 = originClassId;
        // 纯数字的classId不直接作为标题，改用由uid生成的房间标题
        if (!TextUtils.isEmpty(title1) && TextUtils.isDigitsOnly(title1)) {
            title1 = RoomHelper.asRoomTitle(uid);
        }
        roomSceneClass.createClass(title1, parseValidNick(openClassParam, uid), new Callback<CreateClassRsp>() {
            @Override
            public void onError(String s) {
                logMsgAndInvokeErrAndMarkStatus(callback, "创建失败：" + s);
            }

            @Override
            public void onSuccess(CreateClassRsp rsp) {
                // A null response with no error still counts as a failure and marks FAIL.
                if (rsp == null) {
                    logMsgAndInvokeErrAndMarkStatus(callback, "createClass response null");
                    return;
                }
                // 更新当前model
                classModel = ClassModel.convert(rsp);
                Logger.i(TAG, "createClass onSuccess: " + classModel);
                openExisting(callback, context, ClassInfo.convert(rsp), parseValidNick(openClassParam, uid));
            }
        });
    }

    private void openExisting(
            final Callback<String> callback,
            Context context,
            ClassInfo classInfo,
            String nick) {
        Logger.i(TAG, "openExisting: roomId=" + classInfo.roomId);
        // The caller's success fires with null before the activity is launched. It reports that
        // setup got this far, not that the classroom actually opened.
        Utils.callSuccess(callback, null);
        final Bundle bundle = new Bundle();
        // The class id comes from classModel, which both callers set just before calling here.
        bundle.putString(ClassConst.PARAM_KEY_CLASS_ID, parseCurrentClassId());
        bundle.putBoolean(ClassConst.PARAM_KEY_WB_ENV_PRE, whiteBoardEnvTypePre);
        bundle.putString(ClassConst.PARAM_KEY_CLASS_VIDEO_WATERMARK_URL, ClassUserHelper.getVideoWatermarkUrl());
        // 主讲老师，这里优先取昵称，没有再取userId
        bundle.putString(ClassConst.PARAM_KEY_CLASS_CREATOR_NICKNAME,
                Utils.firstNotEmpty(classInfo.createNickName, classInfo.createUserId));

        // roomId and title come from the ClassInfo, nick comes from parseValidNick, and the whole
        // ClassInfo is passed along with the bundle.
        RoomRouter.open(ClassroomActivity.class, context, classInfo.roomId, classInfo.title, nick, bundle, classInfo);
    }

    private String parseCurrentClassId() {
        // Returns an empty string, never null, when no class is loaded; pureActionWithSceneClass
        // treats that as invalid through TextUtils.isEmpty.
        return classModel != null ? classModel.classId : "";
    }

    private String parseValidNick(OpenClassParam openClassParam, String uid) {
        // The param's nick goes ahead of uid; a null param contributes an empty string, leaving
        // uid as the other candidate.
        return Utils.acceptFirstNotEmpty(openClassParam != null ? openClassParam.nick : "", uid);
    }

    private <O, E> void logMsgAndInvokeErrAndMarkStatus(Callback<O> callback, E e) {
        logMsgAndInvokeErr(callback, e);
        // FAIL is negative, below NONE, so marking it lets setup be attempted again.
        updateStatus(Status.FAIL);
    }

    private <O, E> void logMsgAndInvokeErr(Callback<O> callback, E e) {
        String msg;
        // Errors values supply their own message. Anything else, such as a plain string or a
        // Warnings value, is turned into text by Utils.string.
        if (e instanceof Errors) {
            msg = ((Errors) e).getMessage();
        } else {
            msg = Utils.string(e);
        }
        logErr(msg);
        Utils.callError(callback, msg);
    }

    private void logErr(String msg) {
        Logger.e(TAG, "ErrorMessage: " + msg);
    }

    public static class OpenClassParam extends BaseOpenParam {
        @CLASSROOM_ROLE
        public String role = "Student";
        public String classId;
        public boolean screenSecure = false;
        public String videoWatermarkUrl;

        @Override
        public String toString() {
            return "OpenClassParam{" +
                      "role='" + role + '\'' +
                      ", classId='" + classId + '\'' +
                      ", screenSecure=" + screenSecure +
                      ", videoWatermarkUrl='" + videoWatermarkUrl + '\'' +
                      '}';
        }
    }

    /**
     * Order matters: setup compares with > NONE, so FAIL is kept below NONE while ING and SUCCESS
     * sit above it.
     */
    public @interface Status {
        int NONE = 0;
        int FAIL = -1;
        int ING = 1;
        int SUCCESS = 2;
    }
}
