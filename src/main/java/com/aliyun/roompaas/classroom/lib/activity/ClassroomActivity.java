/*
 * Runs the classroom screen. It enters a room, then picks a flow by role: the teacher who owns the
 * room previews and publishes RTC video, and everyone else plays the live stream or a lesson
 * replay. Delegates, the view model and fragments are built lazily by the of* getters, so the
 * first call fixes each one's constructor arguments. The flags isJoined, isApplied and
 * isLessonOnGoing are shared by the RTC callbacks, the live and room event handlers and the button
 * handlers. updateLinkMicStatus() turns those flags into the link-mic button state. init() must
 * run with a non-null roomChannel before the room-entry and event callbacks can use the services
 * and views it sets up.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.alibaba.dingpaas.room.RoomDetail;
import com.alibaba.dingpaas.rtc.ConfUserModel;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.roompaas.base.IActivityResult;
import com.aliyun.roompaas.base.base.Consumer;
import com.aliyun.roompaas.base.callback.Callbacks;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.NegCallback;
import com.aliyun.roompaas.base.exposable.PosCallback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.monitor.MonitorHubChannel;
import com.aliyun.roompaas.base.util.CollectionUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.beauty_base.BeautyStrategy;
import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.event.KickUserEvent;
import com.aliyun.roompaas.biz.exposable.event.RoomInOutEvent;
import com.aliyun.roompaas.classroom.BuildConfig;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.base.link.FunIndex;
import com.aliyun.roompaas.classroom.lib.base.link.LinkMicStatus;
import com.aliyun.roompaas.classroom.lib.core.ClassConst;
import com.aliyun.roompaas.classroom.lib.core.ClassInfo;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;
import com.aliyun.roompaas.classroom.lib.delegate.chat.ChatDelegate;
import com.aliyun.roompaas.classroom.lib.delegate.chat.ISystemMessage;
import com.aliyun.roompaas.classroom.lib.delegate.lesson.LessonApiCaller;
import com.aliyun.roompaas.classroom.lib.delegate.lesson.LessonDelegate;
import com.aliyun.roompaas.classroom.lib.delegate.record.IRecord;
import com.aliyun.roompaas.classroom.lib.delegate.record.RecordOperator;
import com.aliyun.roompaas.classroom.lib.delegate.room.NoticeDelegate;
import com.aliyun.roompaas.classroom.lib.delegate.rtc.IRtcDelegateReceiver;
import com.aliyun.roompaas.classroom.lib.delegate.rtc.RtcDelegate;
import com.aliyun.roompaas.classroom.lib.delegate.whiteboard.WhiteBoardDelegate;
import com.aliyun.roompaas.classroom.lib.doc.AddDocManager;
import com.aliyun.roompaas.classroom.lib.fragment.feature.LessonListFragment;
import com.aliyun.roompaas.classroom.lib.fragment.feature.LinkMicFunBtnDelegate;
import com.aliyun.roompaas.classroom.lib.fragment.feature.StudentListFragment;
import com.aliyun.roompaas.classroom.lib.helper.ClassUserHelper;
import com.aliyun.roompaas.classroom.lib.helper.ClassroomHelper;
import com.aliyun.roompaas.classroom.lib.manager.IVisibilityChange;
import com.aliyun.roompaas.classroom.lib.manager.RtcUserManager;
import com.aliyun.roompaas.classroom.lib.manager.orien.OrientationManager;
import com.aliyun.roompaas.classroom.lib.model.LessonVO;
import com.aliyun.roompaas.classroom.lib.model.RtcUser;
import com.aliyun.roompaas.classroom.lib.view.FeatureButton;
import com.aliyun.roompaas.classroom.lib.viewmodel.WhiteBoardVM;
import com.aliyun.roompaas.classroom.lib.viewmodel.inter.IWhiteBoardOperate;
import com.aliyun.roompaas.document.exposable.DocumentService;
import com.aliyun.roompaas.live.SampleLiveEventHandler;
import com.aliyun.roompaas.live.exposable.LiveService;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;
import com.aliyun.roompaas.roombase.Const;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.rtc.exposable.RtcUserStatus;
import com.aliyun.roompaas.rtc.exposable.event.ConfUserEvent;
import com.aliyun.roompaas.uibase.util.AnimUtil;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ClipboardUtil;
import com.aliyun.roompaas.uibase.util.DialogUtil;
import com.aliyun.roompaas.uibase.util.ExStatusBarUtils;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.roompaas.uibase.view.NetworkImageView;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;
import com.aliyun.roompaas.whiteboard.exposable.WhiteboardService;
import com.dingtalk.mars.comm.NetStatusUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Acts as the callback target for several collaborators: the whiteboard operations, link-mic
 * function toggles, system chat messages, RTC delegate events and orientation changes all arrive
 * here and end up changing the shared flags or the views.
 */
public class ClassroomActivity extends BaseClassActivity implements IWhiteBoardOperate, LinkMicFunAdapter.FunctionCheckedListener,
    ISystemMessage, IRtcDelegateReceiver, OrientationManager.OrientationChangeListener {
    private static final String TAG = ClassroomActivity.class.getSimpleName();

    private WhiteboardService whiteboardService;
    private DocumentService docService;
    private RtcService rtcService;

    private ClassInfo classInfo;
    private String classId;
    private String classCreateNickName;
    private String videoWatermarkUrl;

    /**
     * Read once in parseParams. When true, onCreate asks AppUtil to set the secure window flag.
     */
    private boolean screenSecure;
    private boolean isWhiteBoardEnvTypePre;
    /**
     * True while this user is in the RTC channel. playLive() refuses to run while it is set, so
     * every path that leaves RTC clears it before calling playLive().
     */
    private boolean isJoined;
    /**
     * True while a link-mic request is pending. toggleApplyJoinRtc() flips it through
     * onApplyJoinRtc, so a second press sends a cancel.
     */
    private boolean isApplied;
    private boolean isPublished;
    /**
     * Set by the two scene switches. When false, updateLinkMicStatus() forces status 0, and
     * onBackPressed skips its confirm dialog.
     */
    private boolean isLessonOnGoing;

    /**
     * The lesson-list and student buttons. They are hidden together while a replay plays and shown
     * again when it stops.
     */
    private View[] toHideViewInReplayMode;
    /**
     * Starts as IRecord.NULL so onPause, onResume and onDestroy can call it without a null check.
     * onEnterRoomSuccess swaps in a RecordOperator for the teacher-owner only.
     */
    private IRecord recorder = IRecord.NULL;

    private OrientationManager orientationManager;
    /**
     * Receivers for onActivityResult. Only addDocManager is added to it in this class.
     */
    private Set<IActivityResult> activityResultSet = new HashSet<>(1);

    private ClassroomView classroomView; //修改UI的封装类

    //UI Widget
    private View featureButtonGroup;
    private View featureButtonStudent;
    private View featureButtonChat;

    private FeatureButton featureButtonLessonList;
    private FeatureButton featureButtonLessonStopPlay;

    private NetworkImageView watermark;

    //Fragment
    private StudentListFragment studentListFragment;
    private LessonListFragment lessonListFragment;

    //Delegate
    public NoticeDelegate noticeDelegate;
    private LessonDelegate lessonDelegate;
    private LinkMicFunBtnDelegate linkMicSettingDelegate;
    private WhiteBoardDelegate whiteBoardDelegate;
    private LessonApiCaller lessonApiCaller;
    private AddDocManager addDocManager;
    private ChatDelegate chatDelegate;
    private RtcDelegate rtcDelegate;

    private RtcUserManager rtcUserManager;
    private WhiteBoardVM whiteBoardVM;
    private Dialog dialog;

    /**
     * Stops with finish() when the base init left roomChannel null. Otherwise it inflates the
     * layout, wires the buttons, gets the plugin services and registers the event handlers.
     */
    @Override
    public void init(){
        super.init();
        if(roomChannel == null){
            finish();
            return;
        }

        setContentView(R.layout.icr_activity_classroom);

        // Must be created before ofRtcDelegate() and ofWhiteBoardDelegate() run, since both read
        // containers from classroomView when they build their delegate.
        classroomView = new ClassroomView(this);

        featureButtonGroup = findViewById(R.id.featureButtonGroup);
        featureButtonStudent = findViewById(R.id.featureButtonStudent);
        featureButtonChat = findViewById(R.id.featureButtonChat);
        featureButtonLessonList = findViewById(R.id.featureButtonLessonList);
        featureButtonLessonStopPlay = findViewById(R.id.featureButtonLessonStopPlay);

        watermark = findViewById(R.id.video_watermark);
        watermark.setImageUrl(videoWatermarkUrl);
        findViewById(R.id.beauty).setOnClickListener(
                (View view) -> onBeauty()
        );

        // The Runnable given here runs through AnimUtil.animOut on the button group. Refreshing
        // the list before the dialog opens means the fragment shows the current rtcUserManager
        // data.
        bindFeatureButtonClickResponse(featureButtonStudent, () -> {
            refreshStudentView();
            Utils.showDialogFragment(this, ofStudentListFragment());
        });
        bindFeatureButtonClickResponse(featureButtonLessonList, () -> Utils.showDialogFragment(this, ofLessonListFragment()));

        // All three services come from the room channel's plugins. Lifecycle methods and
        // onStartClass use them later; the lifecycle methods check whiteboardService for null.
        whiteboardService = roomChannel.getPluginService(WhiteboardService.class);
        docService = roomChannel.getPluginService(DocumentService.class);
        rtcService = roomChannel.getPluginService(RtcService.class);

        // Registered before any room is entered, so enter, leave and kick events update the user
        // list and the chat.
        roomChannel.addEventHandler(new RoomEventHandlerImpl());
        ofChatDelegate().addEventHandler();
        liveService.addEventHandler(new LiveEventHandlerImpl());

        ofRtcDelegate().addEventHandler();

        // Must exist before updateUser, refreshStudentView and the room event handler run;
        // getUserList returns null until it does.
        rtcUserManager = new RtcUserManager(roomChannel);

        toHideViewInReplayMode = new View[]{
                featureButtonLessonList,
                featureButtonStudent
        };

        // The stop-replay button undoes onLessonClick: it stops the lesson replay, shows the
        // not-started hint again, hides itself and brings back the hidden feature buttons.
        ViewUtil.bindClickActionWithClickCheck(featureButtonLessonStopPlay,
            ()-> {
                ofLessonDelegate(rtcService, liveService, ofWhiteBoardVM(),
                    ofWhiteBoardDelegate()).stopLesson();
                showUpClassNotStartHint();
                AnimUtil.animOut(View.GONE, featureButtonLessonStopPlay);
                AnimUtil.animIn(toHideViewInReplayMode);
        });

        // Retry runs asReloadAction(), which replays live and reloads the whiteboard only when the
        // network is connected.
        classroomView.setRetryAction(asReloadAction());

        // The prototype status is set to 2 here and back to 0 in onDestroy.
        ClassPrototype.INSTANCE.updateStatus(2);

        AppUtil.adjustFullScreenOrNotForOrientationAuto(getWindow());
        orientationManager = OrientationManager.getInstance(this).with(this).enableIfPossible();
    }

    /**
     * These static helpers let other classes in the package trigger private flows of a given
     * activity.
     */
    static void runPlayLive(ClassroomActivity activity) {
        activity.playLive();
    }

    static void runLeaveRtcAndPlayLive(ClassroomActivity activity) {
        activity.runLeaveRtcAndPlayLive();
    }

    static void runToggleApplyJoinRtc(ClassroomActivity activity) {
        activity.toggleApplyJoinRtc();
    }

    /**
     * leaveRtcProcess() clears isJoined before playLive() runs. Otherwise playLive() would return
     * early and no stream would be shown.
     */
    private void runLeaveRtcAndPlayLive() {
        ofRtcDelegate().leaveRtcProcess();
        leaveRtcProcess();
        playLive();
    }

    /**
     * For the teacher-owner, it stops the push, ends the lesson, stops the class timer and stops
     * recording before leaving RTC. It calls super.finish() so the flow does not re-enter this
     * class's finish(), which for the teacher-owner only opens a dialog.
     */
    private void leaveChannelAndFinish(boolean isLessonOver) {
        Logger.i(TAG, "leaveChannelAndFinish: " + isLessonOver);
        if (isTeacherAndOwner()) {
            //停止推流
            ofLivePusherService().stopLive(new Callbacks.Log(TAG, "destroy live"));
            //结束当前课程
            ofLessonApiCaller().endLesson();
            //关闭上课计时
            ClassPrototype.INSTANCE.stopClass();
            // 停止录制
            recorder.stopRecording();
        }
        ofRtcDelegate().leaveRtc(isLessonOver);
        super.finish();
    }

    private void leaveRtcProcess() {
        isJoined = false;
        isApplied = false;
        ofLinkMicFunctionDelegate().funLeaveRtc();
        updateLinkMicStatus();
    }

    /**
     * isJoined is checked before the request and again in onSuccess, because the user may join RTC
     * while tryPlay is pending. A late success must not replace the RTC render. On success, the
     * scene depends on whether the RTC delegate reports an active RTC session.
     */
    private void playLive() {
        if (isJoined) {
            Logger.e(TAG, "playLive: end--invalid param: isJoined");
            return;
        }

        ofLivePlayerService().tryPlay(new Callback<View>() {
            @Override
            public void onError(String s) {
                showToast(s);
            }
            @Override
            public void onSuccess(View view) {
                if (isJoined) {
                    Logger.e(TAG, "livePlayerService.tryPlay: end--invalid param: isJoined");
                    return;
                }
                updateRoadRender(view);
                if (!ofRtcDelegate().hasRtc()) {
                    switchToNoLessonScene();
                } else {
                    switchToLessonPresentingScene();
                }
            }
        });

    }

    /**
     * The hint and toast appear only when the hint is not already visible, so repeated calls do
     * not stack toasts. notStarted picks the toast text. onRtcEnd passes false, and a ClassInfo
     * with status 0 passes true.
     */
    private void switchToNoLessonScene(boolean notStarted) {
        isLessonOnGoing = false;
        if (!isClassNotStartHintUiVisible()) {
            showUpClassNotStartHint(notStarted);
            showToast(notStarted ? "老师暂未开课" : "老师已下课");
        }
        AnimUtil.animIn(featureButtonLessonList);
        classroomView.hideMiniPlayerIfVital();
        updateLinkMicStatus();
    }

    private void switchToNoLessonScene() {
        switchToNoLessonScene(true);
    }

    /**
     * When the stop-replay button is visible, a replay was running. The button is hidden and the
     * student and link-mic buttons return. The lesson replay is then stopped in every case, so a
     * live lesson replaces any replay.
     */
    private void switchToLessonPresentingScene() {
        isLessonOnGoing = true;
        hideClassNotStartHint();
        AnimUtil.animOut(View.GONE, featureButtonLessonList);
        classroomView.showMiniPlayerIfVital();

        if (ViewUtil.isVisible(featureButtonLessonStopPlay)) {
            AnimUtil.animOut(View.GONE, featureButtonLessonStopPlay);
            AnimUtil.animIn(featureButtonStudent, ofLinkMicFunctionDelegate().ofView());
        }
        //上课停止回放
        ofLessonDelegate().stopLesson();
        updateLinkMicStatus();
    }

    /**
     * Puts the local RTC preview view into the render container through updateRoadRender,
     * replacing any player view there.
     */
    private void previewAndJoin() {
        View view = ofRtcDelegate().startRtcPreview();
        updateRoadRender(view);
    }

    /**
     * The biz type is set before base parsing. A ClassInfo extra is kept only when it is really a
     * ClassInfo; otherwise classInfo stays null and onEnterRoomSuccess decides the scene from the
     * RTC status.
     */
    @Override
    public void parseParams(Intent intent) {
        setBizType(BIZ_TYPE);

        super.parseParams(intent);

        classId = intent.getStringExtra(ClassConst.PARAM_KEY_CLASS_ID);
        classCreateNickName = intent.getStringExtra(ClassConst.PARAM_KEY_CLASS_CREATOR_NICKNAME);
        screenSecure = intent.getBooleanExtra(ClassConst.PARAM_KEY_CLASS_SCREEN_SECURE, false);
        isWhiteBoardEnvTypePre = intent.getBooleanExtra(ClassConst.PARAM_KEY_WB_ENV_PRE, false);
        videoWatermarkUrl = intent.getStringExtra(ClassConst.PARAM_KEY_CLASS_VIDEO_WATERMARK_URL);
        Serializable serializableExtra = intent.getSerializableExtra(Const.PARAM_KEY_EXTRA_SERIALIZABLE + "ClassInfo");
        classInfo = serializableExtra instanceof ClassInfo ? (ClassInfo) serializableExtra : null;
    }

    /**
     * screenSecure comes from parseParams and is read here after super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExStatusBarUtils.setStatusBarColor(this, AppUtil.getColor(R.color.white));
        if(screenSecure) {
            AppUtil.setFlagSecure(this);
        }
    }

    @Override
    public void onEnterRoomSuccess(RoomDetail roomDetail) {
        // 非学生身份, 且不是房主时, 不允许进入教室
        boolean flag = false;
        // Rejects a user who is not a student and does not own the room. If roomChannel is null
        // the flag stays false and entry goes on.
        if(!ClassUserHelper.isClassRoleStudent() && roomChannel != null && !roomChannel.isOwner()){
            flag = true;
        }
        if(flag){
            onEnterRoomError("已存在房间，请重试");
            return;
        }

        ClassroomHelper.setEnteredClassId(classId);

        Fragment chatFragment = ofChatDelegate().offerChatFragment();
        Utils.replaceWithFragment(this, R.id.chatContentVG, chatFragment);

        //加载历史评论
        ofChatDelegate().loadComment();

        updateTextContent();
        ofNoticeDelegate().updateNotice(roomDetail);
        loadUser(false);
        // The teacher-owner gets the start-class button and a local preview right away, and the
        // not-started hint is hidden.
        if (isTeacherAndOwner()) {
            classroomView.startClass.setVisibility(View.VISIBLE);
            previewAndJoin();

            //老师默认上课
            hideClassNotStartHint();
        } else {
            ofRtcDelegate().leaveSeatChannelIfVital();
            Consumer<Boolean> onFail = (Boolean notStarted) -> switchToNoLessonScene(notStarted);
            // ClassInfo status 1 plays live. Any other value shows the no-lesson scene, with
            // notStarted true only for status 0; for example, status 2 shows the ended-class
            // variant.
            if (classInfo != null) {
                if (classInfo.status == 1) {
                    playLive();
                } else {
                    switchToNoLessonScene(classInfo.status == 0);
                }
            } else {
                //没有课堂信息时, 根据 rtc 状态切换场景
                ofRtcDelegate().switchSceneByRtcStatus(this::playLive, onFail);
            }
            MonitorHubChannel.reportEnterClass(0, null);
        }

        // The document manager is built only after entry and registered for activity results, so
        // document picks come back to it.
        addDocManager = new AddDocManager(this, whiteboardService, docService);
        activityResultSet.add(addDocManager);
        ofWhiteBoardVM().whiteBoardProcess();
        // Recording is wired only for the teacher-owner; other users keep the no-op IRecord.NULL.
        recorder = isTeacherAndOwner() ? new RecordOperator(roomId, whiteboardService,
                rtcService,
                this) : IRecord.NULL;
        updateUIVisibilityViaRole(); //重新更新UI
    }

    private void refreshStudentView() {
        ofStudentListFragment().setData(rtcUserManager.getUserList());
    }

    /**
     * The toast shows only when copyText returns a non-negative status.
     */
    public void copyClassId(){
        int status = ClipboardUtil.copyText(classId);
        if(status >= 0){
            showToast("教室ID已拷贝至剪切板");
        }
    }

    /**
     * With no room channel it just closes. The teacher-owner gets a dialog whose one action ends
     * the class; dismissing it keeps the activity open. Other users leave RTC first if they
     * joined, and the exit report runs whether or not they joined.
     */
    @Override
    public void finish() {
        if (roomChannel == null) {
            super.finish();
            return;
        }
        if (isTeacherAndOwner()) {
            DialogUtil.showCustomDialog(context, "请选择您要执行的操作",
                    new Pair<CharSequence, Runnable>("下课", new Runnable() {
                        @Override
                        public void run() {
                            leaveChannelAndFinish(true);
                        }
                    }), null);
        } else {
            if (isJoined) {
                leaveChannelAndFinish(false);
            } else {
                super.finish();
            }
            MonitorHubChannel.reportExitClass(0, null);
        }
    }

    /**
     * connectOnly is passed to the manager as is. On success the student list fragment gets the
     * returned list; on failure a toast carries the error text.
     */
    private void loadUser(boolean connectOnly) {
        rtcUserManager.loadUserList(connectOnly, new Callback<List<RtcUser>>() {
            @Override
            public void onError(String s) {
                showToast("获取用户列表失败: " + s);
            }
            @Override
            public void onSuccess(List<RtcUser> rtcUserList) {
                ofStudentListFragment().setData(rtcUserList);
            }
        });
    }

    private LessonApiCaller ofLessonApiCaller(){
        if(lessonApiCaller == null){
            lessonApiCaller = new LessonApiCaller(roomId);
        }
        return lessonApiCaller;
    }

    /**
     * The first call fixes the user id, nick and containers for the life of the activity, so it
     * must come after classroomView exists.
     */
    private RtcDelegate ofRtcDelegate(){
        if(rtcDelegate == null){
            rtcDelegate = new RtcDelegate(this, this, getRoomUserId(), nick, roomChannel,
                rtcService, ofLivePlayerService(),
                classroomView.getRtcRenderContainer(), this, classroomView);
        }
        return rtcDelegate;
    }

    /**
     * Confirming calls toggleApplyJoinRtc(), which sends a cancel only while isApplied is still
     * true at that moment.
     */
    @Override
    public void cancelLinkMicApply() {
        DialogUtil.confirm(this, "撤销连麦申请", this::toggleApplyJoinRtc);
    }

    /**
     * In landscape the chat fragment is hidden and the link-mic buttons are told the new
     * orientation; portrait shows the chat again.
     */
    public void orientationChangeConcerning(boolean isLand){
        ofLinkMicFunctionDelegate().onConfigurationChanged(isLand);
        Utils.toggleFragmentVisibility(this, ofChatDelegate().offerChatFragment(), !isLand);
    }

    /**
     * Returns an empty string when there is no room channel. That value is baked into delegates
     * created while the channel is missing.
     */
    public String getRoomUserId(){
        return roomChannel != null ? roomChannel.getUserId() : "";
    }

    public boolean isJoined() {
        return isJoined;
    }

    private void onBeauty() {
        ofDialog().show();
    }

    /**
     * Success stores isApply as the new isApplied. Failure sets isApplied to the opposite of what
     * was asked; for example, a failed apply (isApply true) leaves isApplied false. The button
     * state is refreshed in both cases.
     */
    private void onApplyJoinRtc(final boolean isApply) {
        ofRtcDelegate().onApplyJoinRtc(isApply, new PosCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showToast(isApply ? "申请连麦已发送" : "取消申请连麦已发送");
                isApplied = isApply;
                updateLinkMicStatus();
            }
        }, new NegCallback() {
            @Override
            public void onError(String s) {
                showToast((isApply ? "申请连麦失败: " : "取消申请连麦失败: " ) + s);
                isApplied = !isApply;
                updateLinkMicStatus();
            }
        });
    }

    public void onInviteUser(RtcUser rtcUser) {
        ofRtcDelegate().onInviteUser(rtcUser);
    }

    public void onHandleUserApply(RtcUser rtcUser, boolean isAgree) {
        ofRtcDelegate().onHandleUserApply(rtcUser, isAgree);
    }

    public void onKickFromChannel(final String userId) {
        ofRtcDelegate().onKickFromChannel(userId);
    }

    /**
     * isPublished is set only by the publish-success callbacks, so this toggles between stopping
     * and starting the stream.
     */
    public void onPauseClass() {
        if (isPublished) {
            rtcDelegate.stopRoadPublish();
        } else {
            rtcDelegate.startRoadPublish();
        }
    }

    /**
     * Screen share is started only while the stream is published.
     */
    public void onScreenShareClass() {
        if (isPublished) {
            rtcService.startScreenShare();
        }
    }

    /**
     * An unplayable lesson stops with a toast. Otherwise the replay UI replaces the lesson-list
     * and student buttons, and the stop-replay button appears before playback starts.
     */
    public void onLessonClick(final LessonVO lesson) {
        Logger.i(TAG, "onLessonClick: " + lesson);
        if (LessonVO.isLessonInvalidToPlay(lesson)) {
            Logger.i(TAG, "onLessonClick: end: invalid param");
            showToast("课程不可播放");
            return;
        }
        hideClassNotStartHint();
        AnimUtil.animOut(View.GONE, toHideViewInReplayMode);
        AnimUtil.animIn(featureButtonLessonStopPlay);

        ofLessonDelegate(rtcService, liveService, ofWhiteBoardVM(), ofWhiteBoardDelegate()).playLesson(lesson);
    }

    /**
     * The arguments are used only on the first call. Later calls return the cached delegate and
     * ignore whatever is passed.
     */
    private LessonDelegate ofLessonDelegate(
            RtcService rtcService, LiveService liveService,
            WhiteBoardVM whiteBoardVM,
            WhiteBoardDelegate whiteBoardDelegate){
        if(lessonDelegate == null){
            lessonDelegate = new LessonDelegate(this, rtcService, liveService,
                    whiteBoardVM,
                    whiteBoardDelegate);
        }
        return lessonDelegate;
    }

    private LessonDelegate ofLessonDelegate(){
        return ofLessonDelegate(rtcService, liveService, ofWhiteBoardVM(), ofWhiteBoardDelegate());
    }

    /**
     * Building it also builds the whiteboard view model if needed. It reads classroomView, so it
     * must not be called before init creates the view.
     */
    private WhiteBoardDelegate ofWhiteBoardDelegate() {
        if(whiteBoardDelegate == null){
            whiteBoardDelegate = new WhiteBoardDelegate(this, ofWhiteBoardVM(), classroomView.fixedCenterBigView);
        }
        return whiteBoardDelegate;
    }

    /**
     * The Runnable given to the view model opens the whiteboard through the delegate. The
     * environment flag comes from the launch intent.
     */
    private WhiteBoardVM ofWhiteBoardVM() {
        if(whiteBoardVM == null){
            whiteBoardVM = new WhiteBoardVM(this, roomChannel,
                    new Runnable() {
                        @Override
                        public void run() {
                            ofWhiteBoardDelegate().openWhiteBoard();
                        }
                    },
                    isWhiteBoardEnvTypePre);
        }
        return whiteBoardVM;
    }

    @Override
    public void onUpdateSelfMicStatus(boolean isOpen) {
        ofLinkMicFunctionDelegate().updateMicStatus(isOpen);
    }

    @Override
    public void onUpdateSelfCameraStatus(boolean isOpen) {
        ofLinkMicFunctionDelegate().updateCameraStatus(isOpen);
    }

    /**
     * For the teacher-owner, a failed join shows a tip whose action calls finish(), which opens
     * the end-class dialog. Other users get a failed-link state and a recomputed button status.
     */
    @Override
    public void onRtcJoinRtcError(String s) {
        if (isTeacherAndOwner()) {
            DialogUtil.tips(context, "上麦失败: " + s, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            ofLinkMicFunctionDelegate().funFailToLink();
            updateLinkMicStatus();
        }
    }

    //上麦成功
    @Override
    public void onRtcJoinRtcSuccess() {
        //更新连麦按钮状态
        updateLinkMicStatus(3);
    }

    /**
     * The no-lesson scene runs first, with notStarted false so the ended-class hint and toast
     * appear. Then the link-mic state is reset.
     */
    @Override
    public void onRtcEnd() {
        switchToNoLessonScene(false);
        leaveRtcProcess();
    }

    /**
     * Both flags are cleared before playLive() because that method returns early while isJoined is
     * true.
     */
    @Override
    public void onRtcGetKickedOffline() {
        isJoined = false; //先更新连麦状态
        isApplied = false;
        playLive();
        loadUser(false); //刷新列表
        //更新连麦按钮状态
        ofLinkMicFunctionDelegate().funSuddenlyGetKickedByTeacher();
        ofLinkMicFunctionDelegate().funLeaveRtc();
        updateLinkMicStatus();
    }

    /**
     * Only the pending-request flag is cleared; the button status is not recomputed here.
     */
    @Override
    public void onRtcLinkRequestRejected() {
        //学生离开申请列表
        isApplied = false;

        ofLinkMicFunctionDelegate().funLinkRequestGetRejected();
    }

    @Override
    public void onRtcStart() {
        switchToLessonPresentingScene();
    }

    /**
     * Index 0 toggles the mic, 1 toggles the camera, 2 switches cameras and 3 asks before leaving
     * RTC and going back to live. Every index, unknown ones included, returns true.
     */
    @Override
    public boolean onFunctionChecked(@FunIndex int index, boolean isChecked) {
        switch (index) {
            case 0:
                ofRtcDelegate().toggleMic(isChecked);
                break;
            case 1:
                ofRtcDelegate().toggleCamera(isChecked);
                break;
            case 2:
                ofRtcDelegate().switchCamera();
                break;
            case 3:
                DialogUtil.confirm(this, "结束与教师连麦", this::runLeaveRtcAndPlayLive);
                break;
            default:
                break;
        }
        return true;
    }

    private void toggleApplyJoinRtc() {
        onApplyJoinRtc(!isApplied);
    }

    @Override
    public void linkMicApply() {
        toggleApplyJoinRtc();
    }

    /**
     * Marks this user as joined and reloads the user list with connectOnly set to true.
     */
    @Override
    public void onRtcRemoteJoinSuccess(ConfUserEvent confUserEvent) {
        isJoined = true;
        loadUser(true);
    }

    /**
     * Swaps the start button for the pause button and sets its label. isPublished drives
     * onPauseClass and onScreenShareClass.
     */
    @Override
    public void startRoadPublishSuccess() {
        isPublished = true;
        ViewUtil.setGone(classroomView.startClass);
        ViewUtil.setVisible(classroomView.pauseClass);
        ((Button)classroomView.pauseClass).setText("暂停直播");
    }

    @Override
    public void stopRoadPublishSuccess() {
        isPublished = false;
        ((Button)classroomView.pauseClass).setText("恢复直播");
    }

    /**
     * Sets the link-mic status and then pushes the current mic and camera closed states into
     * function slots 0 and 1, so the toggles match the RTC delegate.
     */
    private void updateLinkMicStatus(@LinkMicStatus int status) {
        ofLinkMicFunctionDelegate().updateStatus(status);

        ofLinkMicFunctionDelegate().updateFuncStatus(0, ofRtcDelegate().isSelfMicClosed());
        ofLinkMicFunctionDelegate().updateFuncStatus(1, ofRtcDelegate().isSelfCameraClosed());
    }

    /**
     * The status comes from the flags: no lesson gives 0; joined gives 3; applied but not joined
     * gives 2; otherwise 1. For example, a lesson in progress with isJoined false and isApplied
     * true gives 2.
     */
    private void updateLinkMicStatus() {
        //连麦按钮状态更新
        if (!isLessonOnGoing) {
            // 没有上课
            updateLinkMicStatus(0);
        } else if (isJoined || isApplied) {
            // 已加入 rtc 通道, 或已申请连麦
            updateLinkMicStatus(isJoined ? 3 : 2);
        } else {
            updateLinkMicStatus(1);
        }
    }

    /**
     * Removes the surface view that ViewUtil finds at the container's first level, then adds the
     * new view at index 0, matching the parent. A null view only removes the old one. The tag
     * stores the view's hash code under a resource key.
     */
    private void updateRoadRender(View view) {
        ViewGroup rtcRenderContainer = classroomView != null ? classroomView.getRtcRenderContainer() : null;
        View oldPlayerView = ViewUtil.findFirstSurfaceViewAtLevel0(rtcRenderContainer);
        ViewUtil.removeSelfSafely(oldPlayerView);

        if (view != null) {
            view.setTag(R.integer.viewTagMarkForRoadPlayerWrapper, view.hashCode());
        }
        ViewUtil.addChildMatchParentSafely(true, rtcRenderContainer, 0, view);
    }

    /**
     * Student-only buttons and the watermark are tied to not being the teacher-owner.
     * featureButtonGroup appears in two calls: for non-teachers it also depends on the
     * DEBUGGING_FEATURES build flag, and for the teacher-owner it goes with the share button.
     */
    private void updateUIVisibilityViaRole() {
        boolean isTeacherAndOwner = isTeacherAndOwner();
        //底部按钮
        ViewUtil.setVisibilityIfNecessary(!isTeacherAndOwner, View.VISIBLE,
                featureButtonLessonList, ofLinkMicFunctionDelegate().ofView(), watermark);
        ViewUtil.setVisibilityIfNecessary(!isTeacherAndOwner && BuildConfig.DEBUGGING_FEATURES, View.VISIBLE,
                featureButtonGroup);
        //分享按钮
        ViewUtil.setVisibilityIfNecessary(isTeacherAndOwner, View.VISIBLE,
                classroomView.shareClass, featureButtonGroup);
    }

    /**
     * Each registered receiver sees the result before the base class does; null entries are
     * skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityResult activityResult : activityResultSet) {
            if (null != activityResult) {
                activityResult.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<RtcUser> getUserList(){
        return rtcUserManager != null ? rtcUserManager.getUserList() : null;
    }

    /**
     * Does nothing for a null or empty collection, or before the user manager exists. Otherwise it
     * merges the users and refreshes the student list.
     */
    @Override
    public void updateUser(Collection<RtcUser> rtcUserCollection) {
        //连麦用户的处理
        if(rtcUserManager != null && Utils.isNotEmpty(rtcUserCollection)){
            rtcUserManager.updateUser(rtcUserCollection);
            refreshStudentView();
        }
    }

    public void onUserClick(RtcUser rtcUser) {
    }

    /**
     * The loop stops at the first user whose id matches the current user. If this user left, they
     * are marked not joined and the full list is reloaded. Otherwise the users who left are merged
     * back with status JOIN_FAILED.
     */
    @Override
    public void usersLeave(ConfUserEvent confUserEvent) {
        List<ConfUserModel> users = confUserEvent.userList;
        if (CollectionUtil.isEmpty(users)) {
            return;
        }

        boolean usersLeaveContainMe = false;
        for (ConfUserModel confUserModel : users) {
            usersLeaveContainMe = TextUtils.equals(confUserModel.userId, Const.getCurrentUserId());
            if (usersLeaveContainMe) {
                break;
            }
        }

        if (usersLeaveContainMe) {
            //自己离开
            isJoined = false;
            loadUser(false);
            updateLinkMicStatus();
        } else {
            //其他用户离开, 更新其状态
            updateUser(RtcDelegate.convertIntoRtcUserListWithStatus(confUserEvent, RtcUserStatus.JOIN_FAILED));
        }
    }

    /**
     * Built once and given this activity for both of its arguments, so mic, camera and apply
     * actions call back here.
     */
    private LinkMicFunBtnDelegate ofLinkMicFunctionDelegate() {
        if (linkMicSettingDelegate == null) {
            linkMicSettingDelegate = new LinkMicFunBtnDelegate();
            linkMicSettingDelegate.updateArguments(this, this);
        }
        return linkMicSettingDelegate;
    }

    @Override
    public void addSystemMessage(String s) {
        ofChatDelegate().addSystemMessage(s);
    }

    /**
     * The bottom dialog and its beauty controls are set up once; later presses reuse the same
     * dialog.
     */
    private Dialog ofDialog() {
        if(dialog == null){
            dialog = DialogUtil.createDialogOfBottom(context, WindowManager.LayoutParams.WRAP_CONTENT,
                    R.layout.ilr_view_float_live_queen_beauty, true);
            BeautyStrategy.INSTANCE.setUp((ViewGroup) dialog.findViewById(R.id.beautyContainer));
        }
        return dialog;
    }

    /**
     * Both list fragments share a dismiss action that animates the feature button group back in,
     * undoing the hide done when a button is pressed.
     */
    private StudentListFragment ofStudentListFragment() {
        if(studentListFragment == null){
            studentListFragment = new StudentListFragment();
            studentListFragment.updateArguments(this);
            studentListFragment.setDismissAction(assembleDismissAction());
        }
        return studentListFragment;
    }

    private LessonListFragment ofLessonListFragment() {
        if(lessonListFragment == null){
            lessonListFragment = new LessonListFragment();
            lessonListFragment.updateArguments(this, roomId);
            lessonListFragment.setDismissAction(assembleDismissAction());
        }
        return lessonListFragment;
    }

    /**
     * The chat delegate is created in init, before any room is entered, with the user id known at
     * that time and the shared dismiss action.
     */
    private ChatDelegate ofChatDelegate(){
        if(chatDelegate == null){
            chatDelegate = new ChatDelegate(this, getRoomUserId(),
                chatService, assembleDismissAction(), false);
        }
        return chatDelegate;
    }

    private Runnable assembleDismissAction(){
        return  new Runnable() {
            @Override
            public void run() {
                AnimUtil.animIn(featureButtonGroup);
            }
        };
    }

    /**
     * Passes the button's action and a Runnable that sets the group GONE to AnimUtil.animOut on
     * the feature button group.
     */
    private void bindFeatureButtonClickResponse(View featureButton, Runnable dismissAction){
        ViewUtil.bindClickActionWithClickCheck(
                featureButton,
                () -> AnimUtil.animOut(featureButtonGroup, dismissAction, new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.setGone(featureButtonGroup);
                    }
                }));
    }

    /**
     * When the notice is shown, the chat container's top margin becomes the collapsed notice
     * height; when it is hidden, the margin is 0. The animation duration is not used.
     */
    private NoticeDelegate ofNoticeDelegate(){
        if(noticeDelegate == null){
            noticeDelegate = new NoticeDelegate(roomChannel, (ViewStub)findViewById(R.id.noticeViewStub),
                    findViewById(R.id.updateNotice),
                    findViewById(R.id.deleteNotice),
                    new IVisibilityChange() {
                @Override
                public void onChange(boolean isShow, long animDuration) {
                    int targetRealMargin = 0;
                    if(isShow){
                        targetRealMargin = AppUtil.getDimensionPixelOffset(R.dimen.icl_classroom_notice_collapsed_height);
                    }
                    ViewUtil.changeTopMarginAbsolute(findViewById(R.id.chatContentVG), targetRealMargin);
                }
            });
        }
        return noticeDelegate;
    }

    public boolean isUserTeacher(String userId1){
        return ClassUserHelper.isUserOwnerOfRoom(roomChannel, userId1);
    }

    @Override
    public String getRoomId(){
        return this.roomId;
    }

    //流程控制
    public boolean isTeacherAndOwner(){
        return ClassUserHelper.isTeacherAndOwner(this, roomChannel);
    }

    /**
     * The title is the room id if it is all digits, otherwise the room title. Non-students get
     * their user id appended. The teacher nick line appears only when a creator nickname was
     * passed in.
     */
    public void updateTextContent() {
        ViewUtil.applyText(classroomView.title, (TextUtils.isDigitsOnly(roomId) ? roomId : roomTitle) +
                (!ClassUserHelper.isClassRoleStudent() ? "   | 老师 ID:" + getRoomUserId() : ""));
        if (!TextUtils.isEmpty(classCreateNickName)) {
            ViewUtil.setVisible(classroomView.teacherNick);
            ViewUtil.applyText(classroomView.teacherNick, classCreateNickName + "(教师)");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(whiteboardService!=null) {
            whiteboardService.onPauseWhiteBoard();
        }
        recorder.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(whiteboardService!=null) {
            whiteboardService.onResumeWhiteBoard();
        }
        recorder.onResume();
    }

    /**
     * After the base teardown it releases the whiteboard and the recorder, destroys the delegates
     * and views that were created, resets the prototype status to 0 and clears the orientation
     * manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(whiteboardService!=null) {
            whiteboardService.onDestroyWhiteBoard();
        }
        recorder.onDestroy();

        Utils.destroy( lessonDelegate, addDocManager, chatDelegate, recorder, classroomView,
                noticeDelegate, whiteBoardDelegate);

        ClassPrototype.INSTANCE.updateStatus(0);
        Utils.clear(orientationManager);
    }

    /**
     * Hiding the not-started hint also enables chat input; showing it disables input. The two stay
     * paired.
     */
    private void hideClassNotStartHint() {
        if (classroomView != null) {
            classroomView.hideClassNotStartHint();
        }
        ofChatDelegate().enableCommentInputForClassStarted();
    }

    private void showUpClassNotStartHint() {
        showUpClassNotStartHint(true);
    }

    private void showUpClassNotStartHint(boolean notStarted) {
        if (classroomView != null) {
            classroomView.showUpClassNotStartHint(notStarted);
        }
        ofChatDelegate().disableCommentInputForClassNotStart();
    }

    private boolean isClassNotStartHintUiVisible() {
        return classroomView != null && classroomView.isClassNotStartHintUiVisible();
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        ofWhiteBoardVM().setToolbarVisibility(visibility);
    }

    /**
     * Joins RTC only when not joined yet. The lesson start call and the class timer run either
     * way.
     */
    public void onStartClass(){
        if (!isJoined) {
            ofRtcDelegate().joinRtcWithConfig(1280, 720, nick);
            showToast("正在上麦, 请稍等...");
        }
        ofLessonApiCaller().startLesson(rtcService, whiteboardService);
        ClassPrototype.INSTANCE.startClass();
    }

    /**
     * With no lesson in progress, back behaves as usual. Otherwise a dialog asks first; its text
     * depends on room ownership, and confirming runs the base onBackPressed.
     */
    @Override
    public void onBackPressed(){
        if (!isLessonOnGoing) {
            super.onBackPressed();
            return;
        }
        RoomChannel rc = this.roomChannel;
        DialogUtil.showCustomDialog(this, rc != null && rc.isOwner() ? "结束课堂？":"您确定要离开教室吗？",
                new Runnable() {
                    @Override
                    public void run() {
                        ClassroomActivity.super.onBackPressed();
                    }
                }, null);
    }

    /**
     * Forwards player loading, render and error events to the view. It tells the whiteboard
     * delegate the network status: false on render start, true on a player error.
     */
    public class LiveEventHandlerImpl extends SampleLiveEventHandler {
        private LiveEventHandlerImpl() {
        }

        @Override
        public void onLoadingBegin() {
            if (classroomView != null) {
                classroomView.onLoadingBegin();
            }
        }

        @Override
        public void onLoadingEnd() {
            if (classroomView != null) {
                classroomView.onLoadingEnd();
            }
        }

        @Override
        public void onRenderStart() {
            if (classroomView != null) {
                classroomView.onRenderStart();
            }
            ofWhiteBoardDelegate().updateNetworkStatus(false);
        }

        @Override
        public void onPlayerError(ErrorInfo errorInfo) {
            if (classroomView != null) {
                classroomView.onPlayerError();
            }
            ofWhiteBoardDelegate().updateNetworkStatus(true);
        }

        /**
         * Only non-teacher users react when the teacher starts streaming: they get a system
         * message and start live playback.
         */
        @Override
        public void onLiveStarted(LiveCommonEvent liveCommonEvent) {
            if (!isTeacherAndOwner()) {
                addSystemMessage("老师开启推流");
                playLive();
            }
        }

        @Override
        public void onLiveStopped(LiveCommonEvent liveCommonEvent) {
            if (!isTeacherAndOwner()) {
                addSystemMessage("老师结束推流");
            }
        }
    }

    /**
     * Keeps the student list and chat in step with people entering, leaving and being kicked from
     * the room.
     */
    public class RoomEventHandlerImpl extends SampleRoomEventHandler {
        private RoomEventHandlerImpl() {
        }

        @Override
        public void onEnterOrLeaveRoom(final RoomInOutEvent roomInOutEvent) {
            // A user who enters is added with status LEAVE, meaning not linked. A user who leaves
            // is removed. The list is refreshed in both cases.
            if (roomInOutEvent.enter) {
                addSystemMessage(roomInOutEvent.nick + "进入了房间");
                rtcUserManager.addUser(RtcUserManager.asRtcUser(roomInOutEvent.userId, roomInOutEvent.nick, RtcUserStatus.LEAVE));
            } else {
                addSystemMessage(roomInOutEvent.nick + "离开了房间");
                rtcUserManager.removeUser(roomInOutEvent.userId);
            }
            refreshStudentView();
        }

        @Override
        public void onRoomUserKicked(KickUserEvent kickUserEvent) {
            // A kick aimed at this user closes the screen through finish(). Any other kick posts a
            // system message and drops that user from the list.
            if (TextUtils.equals(roomChannel.getUserId(), kickUserEvent.kickUser)) {
                showToast("您已被管理员移除房间");
                finish();
            } else {
                addSystemMessage(String.format("%s被管理员移除房间", kickUserEvent.kickUserName));
                rtcUserManager.removeUser(kickUserEvent.userId);
                refreshStudentView();
            }
        }
    }

    /*****************------IWhiteboardOperate------******************/
    @Override
    public void openWhiteBoard(final Callback<View> callback) {
        ofWhiteBoardVM().openWhiteBoard(callback);
    }

    @Override
    public void startWhiteboardRecording() {
    }

    @Override
    public void setScale(final float scale, final Runnable callback){
        ofWhiteBoardVM().setScale(scale, callback);
    }

    @Override
    public void getScale(final Callback<Float> callback){
      ofWhiteBoardVM().getScale(callback);
    }

    @Override
    public void setToolbarOrientation(ToolbarOrientation toolbarOrientation) {
        ofWhiteBoardVM().setToolbarOrientation(toolbarOrientation);
    }

    /*****************----结束 IWhiteboardOperate结束----******************/

//Methods relative to orientation change

    @Override
    public void onOrientationChanged(int rotation) {
        Logger.i("PorLand", "onOrientationChanged: " + rotation);
        // Returns early while the requested orientation is SCREEN_ORIENTATION_SENSOR. Otherwise it
        // tells the view whether rotation equals 2.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            Logger.e("PorLand", "onOrientationChanged: end--invalid param: ");
            return;
        }
        if (classroomView != null) {
            classroomView.triggerPorLandRefreshViaActivityOrientation(rotation == 2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.i("PorLand", "onConfigurationChanged: " + newConfig.orientation);
        AppUtil.adjustFullScreenOrNotForOrientation(getWindow(), newConfig.orientation);
        // 2 is Configuration.ORIENTATION_LANDSCAPE. The view and the chat and link-mic handling
        // get the same landscape flag.
        boolean isLandscapeMode = newConfig.orientation == 2;

        if (classroomView != null) {
            classroomView.onConfigurationChanged(isLandscapeMode);
        }

        orientationChangeConcerning(isLandscapeMode);
    }

    /**
     * Clears both link flags and sets status 1 directly rather than computing it from
     * isLessonOnGoing.
     */
    @Override
    public void refuseToLinkMicAfterInvitation() {
        isJoined = false;
        isApplied = false;
        updateLinkMicStatus(1);
    }

    /**
     * Used as the view's retry action. Without a network connection it shows a toast and returns
     * false. Otherwise it replays live, reloads the whiteboard and returns true.
     */
    private Callable<Boolean> asReloadAction() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if(!NetStatusUtil.isConnected(context)){
                    showToast(R.string.icr_network_unavailable_hint);
                    return false;
                }

                playLive();
                ofWhiteBoardDelegate().reload();
                return true;
            }
        };
    }
}
