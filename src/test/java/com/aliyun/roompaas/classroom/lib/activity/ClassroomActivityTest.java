/*
 * Drives the classroom screen end to end with a teacher and students, all played by one process.
 * Each user joins through ClassroomSupport.enter, which runs ClassPrototype.setup and builds that
 * user's screen. actAs switches the process to whichever user acts next, so clicks and callbacks
 * run under that user's identity. Assertions read views, dialogs, toasts, logs and the class
 * records the backend returns. tearDown destroys the ClassPrototype session before stopping the
 * per-test Backend, so no session carries into the next test.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static com.aliyun.roompaas.classroom.lib.activity.ClassroomSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.TestSupport;
import com.aliyun.roompaas.base.callback.Callbacks;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;
import com.aliyun.roompaas.classroom.lib.fragment.feature.LessonListFragment;
import com.aliyun.roompaas.classroom.lib.fragment.feature.StudentListFragment;
import com.aliyun.roompaas.classroom.lib.helper.ClassroomHelper;
import com.aliyun.roompaas.classroom.lib.model.RtcUser;
import com.aliyun.roompaas.rtc.exposable.RtcUserStatus;
import com.aliyun.roompaas.uibase.util.ViewUtil;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteBoardOption;
import com.aliyun.roompaas.whiteboard.js.JSSdkUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import backend.Backend;

/** The classroom screen's jobs, each user entering through ClassPrototype.setup as the live task does. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomActivityTest {
    private Backend backend;
    /**
     * JUnit makes a new instance for each test, so these users start every test with no screen or
     * controller.
     */
    private final User teacher = teacher("teacher", "王老师");
    private final User student = student("student", "小明");

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // The session is destroyed while the backend it talks to is still running.
        ClassPrototype.INSTANCE.destroy();
        backend.stop();
    }

    /** The teacher opens a new class, starts it and the student comes in while the lesson runs. */
    private String startedClassWithStudent() {
        enter(teacher, null);
        // The teacher entered with a null class id, so this reads the id of the class that setup
        // created.
        String classId = ClassroomHelper.getEnteredClassId();
        click(teacher, R.id.classroom_start_class);
        // The student enters only after the start, so they join a lesson that is already running.
        enter(student, classId);
        return classId;
    }

    private static View liveView(User user) {
        // Returns null when the mini view holds no surface; the tests take a non-null result as a
        // shown stream.
        return ViewUtil.findFirstSurfaceViewAtLevel0(user.screen.findViewById(R.id.fixedLeftHeadMiniView));
    }

    /**
     * Returns null when the user is missing from the owner's list entirely. This differs from
     * RtcUserStatus.LEAVE, which means the user is listed but not connected; the kick test relies
     * on the difference.
     */
    private static RtcUserStatus statusOf(User owner, User user) {
        for (RtcUser rtcUser : owner.screen.getUserList()) {
            if (rtcUser.userId.equals(user.id)) {
                return rtcUser.status;
            }
        }
        return null;
    }

    /** The teacher (re)opens the member list from the bottom bar. */
    private View studentList() {
        // The list lives on the teacher's screen, so the process must act as the teacher before
        // clicking.
        actAs(teacher);
        StudentListFragment shown = fragment(teacher, StudentListFragment.class);
        // An open list is dismissed first, so the click opens a fresh one whose rows show the
        // current statuses.
        if (shown != null) {
            shown.dismiss();
            idle();
        }
        click(teacher, R.id.featureButtonStudent);
        // If the click opens no StudentListFragment, fragment() returns null and this line throws.
        return fragment(teacher, StudentListFragment.class).getView();
    }

    /**
     * The teacher leaves with the exit button and ends the class. Robolectric's back press marks the screen finished
     * without calling its finish(), which the confirmed back press calls on a device, so the test calls it.
     */
    private void endClass() {
        click(teacher, R.id.exitClassroom);
        assertEquals("结束课堂？", dialogMessage());
        answer(BUTTON_NEGATIVE);
        teacher.screen.finish();
        // answer() presses a button on the dialog shown last, so this answers the dialog that
        // appeared after finish(), not the first confirmation.
        answer(BUTTON_POSITIVE); // 下课
    }

    /** The board's scale as the screen reports it. */
    private static float scale(User user) {
        // A one-element array carries the value out of the callback. An error leaves the slot
        // null, and unboxing it for the float return then fails the test.
        final Float[] scale = new Float[1];
        user.screen.getScale(new Callback<Float>() {
            @Override
            public void onSuccess(Float value) {
                scale[0] = value;
            }

            @Override
            public void onError(String s) {
            }
        });
        // idle() lets the callback run before the slot is read.
        idle();
        return scale[0];
    }

    private static View linkMicFunction(User user, int index) {
        // getChildAt counts only the children that are attached. Index 0 and 1 toggle a selected
        // icon, 2 switches the camera and 3 hangs up, as the link-mic test shows.
        return ((RecyclerView) user.screen.findViewById(R.id.linkMicFunctions)).getChildAt(index);
    }

    @Test
    public void teacherPreviewsStartsPausesResumesSharesCopiesIdAndEndsClass() {
        enter(teacher, null);
        String classId = ClassroomHelper.getEnteredClassId();
        // The teacher already has a local surface before the class starts.
        assertNotNull(liveView(teacher));
        assertEquals(View.VISIBLE, teacher.screen.findViewById(R.id.classroom_start_class).getVisibility());

        click(teacher, R.id.copyClassId);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(classId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("教室ID已拷贝至剪切板", ShadowToast.getTextOfLatestToast());

        click(teacher, R.id.classroom_start_class);
        assertEquals(View.GONE, teacher.screen.findViewById(R.id.classroom_start_class).getVisibility());
        assertEquals("暂停直播", text(teacher, R.id.classroom_pause_class));
        // The class record the backend returns holds status 1 once started and status 2 once
        // ended.
        assertEquals(1, classDetail(classId).status);

        click(teacher, R.id.classroom_share_class);
        // Screen sharing is seen here only through its log line.
        assertTrue(logged("startScreenShare: sharing"));
        click(teacher, R.id.classroom_pause_class);
        assertEquals("恢复直播", text(teacher, R.id.classroom_pause_class));
        // A second press on the pause button brings back the first label, so the button toggles.
        click(teacher, R.id.classroom_pause_class);
        assertEquals("暂停直播", text(teacher, R.id.classroom_pause_class));

        endClass();
        assertTrue(teacher.screen.isFinishing());
        assertEquals(2, classDetail(classId).status);
        // Once the class ends, the room's first lesson has an end time set.
        assertTrue(lessons(teacher.screen.getRoomId()).get(0).endTime > 0);
    }

    @Test
    public void studentWaitsForTheClassThenWatchesTheLiveStream() {
        enter(teacher, null);
        enter(student, ClassroomHelper.getEnteredClassId());
        // Before the start, the student sees the waiting hint, the link-mic button shows its
        // not-started label and the chat input is disabled.
        assertEquals(View.VISIBLE, student.screen.findViewById(R.id.classNotStartHintGroup).getVisibility());
        assertEquals("老师暂未开课，请稍候", text(student, R.id.classStatusHintTV));
        assertEquals("未开课", text(student, R.id.linkMicButton));
        assertFalse(student.screen.findViewById(R.id.inputTV).isEnabled());

        // The process last acted as the student through enter, so it switches back before the
        // teacher clicks.
        actAs(teacher);
        click(teacher, R.id.classroom_start_class);
        assertEquals(View.GONE, student.screen.findViewById(R.id.classNotStartHintGroup).getVisibility());
        // The start reaches the student's screen as a chat notice, and the waiting hint is hidden.
        assertTrue(texts(student.screen.findViewById(R.id.chatList)).contains("老师开启推流"));
        assertNotNull(liveView(student));
        assertEquals("申请连麦", text(student, R.id.linkMicButton));
        assertTrue(student.screen.findViewById(R.id.inputTV).isEnabled());
    }

    @Test
    public void turningToFullScreenKeepsTheStudentInTheRoom() {
        startedClassWithStudent();
        // The student applies first, so the pending application can be checked after the turn.
        click(student, R.id.linkMicButton);
        click(student, R.id.fullScreenIcon);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, student.screen.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land"); // the device turns as asked
        // configurationChange recreates the activity unless the activity handles the change
        // itself. The assertSame below shows the same instance survived.
        student.controller.configurationChange();
        idle();
        assertSame(student.screen, student.controller.get());
        assertEquals("取消申请", text(student, R.id.linkMicButton));
        // The teacher's chat shows no leave notice, so the student never left the room during the
        // turn.
        assertFalse(texts(teacher.screen.findViewById(R.id.chatList)).contains("小明离开了房间"));
    }

    @Test
    public void studentAppliesForLinkMicCancelsAndIsRefused() {
        startedClassWithStudent();
        click(student, R.id.linkMicButton);
        assertEquals("取消申请", text(student, R.id.linkMicButton));
        // The teacher's list shows the pending application with its agree and refuse choices.
        assertTrue(texts(studentList()).containsAll(List.of("小明", "申请连麦", "同意", "拒绝")));

        // studentList() left the process acting as the teacher.
        actAs(student);
        click(student, R.id.linkMicButton);
        // Cancelling an application asks for confirmation first.
        answer(BUTTON_POSITIVE); // 撤销连麦申请
        assertEquals("申请连麦", text(student, R.id.linkMicButton));
        // Once the application is cancelled, the teacher's list holds the student as LEAVE.
        assertEquals(RtcUserStatus.LEAVE, statusOf(teacher, student));
        // With no application pending, the teacher is offered to invite the student instead.
        assertTrue(texts(studentList()).contains("邀请"));

        actAs(student);
        click(student, R.id.linkMicButton);
        // The teacher refuses the application; the student's button returns to its apply label
        // without joining.
        clickText(studentList(), "拒绝");
        assertEquals("申请连麦", text(student, R.id.linkMicButton));
        assertFalse(student.screen.isJoined());
        assertEquals(RtcUserStatus.LEAVE, statusOf(teacher, student));
    }

    @Test
    public void studentIsLetInTogglesMicAndCameraSwitchesCameraAndHangsUp() {
        startedClassWithStudent();
        click(student, R.id.linkMicButton);
        // The teacher agrees through the list, which acts as the teacher; the student's state is
        // checked after switching back.
        clickText(studentList(), "同意");
        actAs(student);
        assertTrue(student.screen.isJoined());
        assertEquals("连麦中", text(student, R.id.linkMicButton));
        assertEquals(RtcUserStatus.ACTIVE, statusOf(teacher, student));
        assertTrue(texts(studentList()).contains("下麦"));

        actAs(student);
        click(linkMicFunction(student, 0));
        assertTrue(linkMicFunction(student, 0).findViewById(R.id.funIcon).isSelected());
        // Index 2 switches the camera while index 1 is not selected; the test sees the switch only
        // through the log.
        click(linkMicFunction(student, 2));
        assertTrue(logged("switchCamera: back"));
        click(linkMicFunction(student, 1));
        assertTrue(linkMicFunction(student, 1).findViewById(R.id.funIcon).isSelected());
        // With index 1 selected, index 2 is disabled.
        assertFalse(linkMicFunction(student, 2).isEnabled());

        click(linkMicFunction(student, 3));
        // Hanging up asks for confirmation first.
        answer(BUTTON_POSITIVE); // 结束与教师连麦
        assertFalse(student.screen.isJoined());
        assertEquals("申请连麦", text(student, R.id.linkMicButton));
        // After hanging up, the student falls back to watching, so the live surface is still
        // present.
        assertNotNull(liveView(student));
        assertEquals(RtcUserStatus.LEAVE, statusOf(teacher, student));
        assertTrue(texts(teacher.screen.findViewById(R.id.chatList)).contains("小明下麦了"));
    }

    @Test
    public void studentIsInvitedKickedOffTheMicRefusesAndIsRemovedFromTheRoom() {
        startedClassWithStudent();
        // An invitation reaches the student as a dialog that they must accept before joining.
        clickText(studentList(), "邀请");
        actAs(student);
        assertEquals("老师邀请您连麦", dialogMessage());
        answer(BUTTON_POSITIVE); // 接受
        assertTrue(student.screen.isJoined());
        assertEquals("连麦中", text(student, R.id.linkMicButton));

        // Removing the student from the mic also shows them a dialog, and they fall back to
        // watching the stream.
        clickText(studentList(), "下麦");
        actAs(student);
        assertEquals("您已被老师移出连麦", dialogMessage());
        assertFalse(student.screen.isJoined());
        assertEquals("申请连麦", text(student, R.id.linkMicButton));
        assertNotNull(liveView(student));

        clickText(studentList(), "邀请");
        actAs(student);
        // Refusing an invitation leaves the student out of the call and marks them LEAVE on the
        // teacher's list.
        answer(BUTTON_NEGATIVE); // 拒绝
        assertFalse(student.screen.isJoined());
        assertEquals(RtcUserStatus.LEAVE, statusOf(teacher, student));

        // the room's administrator (here through the owner's channel) removes the student from the room
        teacher.screen.roomChannel.kickUser(student.id, new Callbacks.Log("admin", "kick"));
        // The kick is delivered through callbacks, so the main thread must run before the
        // student's screen reacts.
        idle();
        assertTrue(student.screen.isFinishing());
        // After the kick the student is gone from the teacher's list entirely, not just marked
        // LEAVE.
        assertNull(statusOf(teacher, student));
        assertTrue(texts(teacher.screen.findViewById(R.id.chatList)).contains("小明被管理员移除房间"));
    }

    @Test
    public void chatCommentsReachEveryoneAndLaterEntrantsSeeTheHistory() {
        String classId = startedClassWithStudent();
        click(student, R.id.inputTV);
        // Empty input is refused with a toast. The dialog stays open, so the next answerInput
        // types into the same dialog.
        answerInput("");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        answerInput("老师好");
        // The sender sees their own message under a self label, while the teacher sees it under
        // the sender's nick.
        assertTrue(texts(student.screen.findViewById(R.id.chatList)).contains("我: 老师好"));
        assertTrue(texts(teacher.screen.findViewById(R.id.chatList)).contains("小明: 老师好"));

        User late = student("student2", "小红");
        // enter ends the previous session through setup, and the new student still receives the
        // earlier message as history.
        enter(late, classId);
        assertTrue(texts(late.screen.findViewById(R.id.chatList)).contains("小明: 老师好"));
    }

    @Test
    public void theOwnerEditsAndDeletesTheRoomNotice() {
        enter(teacher, null);
        enter(student, ClassroomHelper.getEnteredClassId());
        // The notice edit control is hidden for a student.
        assertEquals(View.GONE, student.screen.findViewById(R.id.updateNotice).getVisibility());

        actAs(teacher);
        click(teacher, R.id.updateNotice);
        // The notice editor is the dialog shown last, and its text comes from the first EditText
        // found in it.
        EditText input = editTextIn((AlertDialog) ShadowDialog.getLatestDialog());
        input.setText("下午三点开课");
        answer(BUTTON_POSITIVE);
        assertEquals("下午三点开课", text(student, R.id.noticeContent));
        assertEquals("下午三点开课", text(teacher, R.id.noticeContent));

        click(teacher, R.id.deleteNotice);
        // Deleting the notice hides its content on the student's screen too.
        assertEquals(View.GONE, student.screen.findViewById(R.id.noticeContent).getVisibility());
    }

    @Test
    public void studentReplaysAnEndedLessonFromTheLessonList() {
        enter(teacher, null);
        String classId = ClassroomHelper.getEnteredClassId();
        click(teacher, R.id.classroom_start_class);
        // The class is started and then ended before the student enters, so there is a finished
        // lesson to replay.
        endClass();

        enter(student, classId);
        assertEquals("本节课已结束", text(student, R.id.classStatusHintTV));
        click(student, R.id.featureButtonLessonList);
        View list = fragment(student, LessonListFragment.class).getView();
        // The lesson is listed under the teacher's nick and a lesson number.
        assertTrue(texts(list).contains("王老师的课堂 1"));
        clickText(list, "王老师的课堂 1");
        assertEquals(View.VISIBLE, student.screen.findViewById(R.id.featureButtonLessonStopPlay).getVisibility());
        assertEquals(View.GONE, student.screen.findViewById(R.id.featureButtonLessonList).getVisibility());
        // Replaying a lesson plays a URL with the rtc-record scheme, not the live stream.
        assertTrue(student.screen.ofLivePlayerService().getLastTriggerPlayUrl().startsWith("rtc-record://"));

        click(student, R.id.featureButtonLessonStopPlay);
        // Stopping the replay clears the last play URL and brings back the list button and the
        // waiting hint.
        assertNull(student.screen.ofLivePlayerService().getLastTriggerPlayUrl());
        assertEquals(View.VISIBLE, student.screen.findViewById(R.id.featureButtonLessonList).getVisibility());
        assertEquals(View.VISIBLE, student.screen.findViewById(R.id.classNotStartHintGroup).getVisibility());
    }

    @Test
    public void theOwnerDrawsOnTheWhiteboardAndStudentsOnlyWatch() {
        enter(teacher, null);
        View board = teacher.screen.findViewById(R.id.fixedCenterBigView);
        assertEquals(View.VISIBLE, board.findViewById(R.id.whiteboard_toolbar_layout_parent).getVisibility());
        // The page indicator reads current/total. Adding a page moves to it (2/2), and previous
        // and next step between the pages.
        assertEquals("1/1", pageInfo(teacher));
        click(teacher, R.id.addScene);
        assertEquals("2/2", pageInfo(teacher));
        click(teacher, R.id.preScene);
        assertEquals("1/2", pageInfo(teacher));
        click(teacher, R.id.nextScene);
        assertEquals("2/2", pageInfo(teacher));

        // No callback is passed, so idle() lets the scale change apply before it is read.
        teacher.screen.setScale(2f, null);
        idle();
        assertEquals(2f, scale(teacher), 0.001f);
        click(teacher, R.id.zoom_in);
        // One zoom step changes the scale by 0.1: 2 becomes 2.1, and zoom_out brings it back to 2.
        // The 0.001 delta absorbs float rounding.
        assertEquals(2.1f, scale(teacher), 0.001f);
        click(teacher, R.id.zoom_out);
        assertEquals(2f, scale(teacher), 0.001f);

        enter(student, ClassroomHelper.getEnteredClassId());
        // A student's screen hides the whiteboard toolbar.
        assertEquals(View.GONE, student.screen.findViewById(R.id.whiteboard_toolbar_layout_parent).getVisibility());
    }

    @Test
    public void theBoardConfigStaysJsonWhereDecimalsTakeAComma() throws Exception {
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma. If the config were formatted with the
        // default locale, 22.5 would come out as 22,5, and parsing the JSON or checking the value
        // would fail.
        Locale.setDefault(Locale.GERMANY);
        try {
            JSONObject size = new JSONObject(JSSdkUtil.assembleConfigDataAsSchemaWithOption(new WhiteBoardOption(), new com.alibaba.fastjson.JSONObject()))
                    .getJSONObject("schema").getJSONObject("size");
            assertEquals(22.5, size.getDouble("height"), 0);
        } finally {
            // The default locale is process-wide, so it is restored even when the assertion fails.
            Locale.setDefault(before);
        }
    }
}
