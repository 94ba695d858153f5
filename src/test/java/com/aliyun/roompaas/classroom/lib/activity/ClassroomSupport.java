package com.aliyun.roompaas.classroom.lib.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.dingpaas.sceneclass.GetClassDetailRsp;
import com.alibaba.dingpaas.sceneclass.LessonModel;
import com.alvitra.ttcloudapp.TestSupport;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.base.CLASSROOM_ROLE;
import com.aliyun.roompaas.classroom.lib.core.ClassInitParam;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;
import com.aliyun.roompaas.classroom.lib.helper.ClassUserHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/**
 * The classroom tests' users. Each user has a device of their own in real life; here one process plays them all, so
 * a test switches the process to a user (the role ClassUserHelper keeps in a static field, the signed-in SDK user)
 * before acting as them.
 */
public final class ClassroomSupport {
    private ClassroomSupport() {
    }

    public static final class User {
        public final String id;
        public final ClassPrototype.OpenClassParam param = new ClassPrototype.OpenClassParam();
        public ClassroomActivity screen;
        public ActivityController<ClassroomActivity> controller;

        User(String id, String role, String nick) {
            this.id = id;
            param.role = role;
            param.nick = nick;
        }
    }

    public static User teacher(String id, String nick) {
        return new User(id, CLASSROOM_ROLE.TEACHER, nick);
    }

    public static User student(String id, String nick) {
        return new User(id, CLASSROOM_ROLE.STUDENT, nick);
    }

    /** What the live task does to join a class: init with the user, then setup; the error, or null on success. */
    public static String setup(User user, String classId) {
        // the previous user's session ends, as on another device it would not exist
        ClassPrototype.INSTANCE.destroy();
        Application app = RuntimeEnvironment.getApplication();
        ClassInitParam init = new ClassInitParam();
        init.userId = user.id;
        ClassPrototype.INSTANCE.init(app, init);
        user.param.classId = classId;
        final String[] result = new String[1];
        ClassPrototype.INSTANCE.setup(app, user.param, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                result[0] = "";
            }

            @Override
            public void onError(String s) {
                result[0] = s;
            }
        });
        TestSupport.idleUntil(() -> result[0] != null);
        return result[0].isEmpty() ? null : result[0];
    }

    /** Joins the class and opens the screen setup opened. */
    public static ClassroomActivity enter(User user, String classId) {
        assertNull(setup(user, classId));
        user.controller = Robolectric.buildActivity(ClassroomActivity.class, opened()).setup();
        user.screen = user.controller.get();
        idle();
        return user.screen;
    }

    /** The classroom screen started since the last call, if any (other starts, such as permission requests, are skipped). */
    public static Intent opened() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && ClassroomActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    public static void actAs(User user) {
        ClassUserHelper.inject(user.param);
        RoomEngine.getInstance().login(user.id, new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onError(String s) {
            }
        });
        idle();
    }

    /** Runs what is due on the main thread, letting the clock run past animations, delays and click guards. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(User user, int id) {
        click(user.screen.findViewById(id));
    }

    public static String text(User user, int id) {
        return String.join("", texts(user.screen.findViewById(id)));
    }

    /** Presses the button (AlertDialog.BUTTON_POSITIVE or _NEGATIVE) of the dialog shown last. */
    public static void answer(int button) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    public static List<String> texts(View view) {
        return TestSupport.texts(view);
    }

    /** Clicks the shown view under root whose text is text. */
    public static void clickText(View root, String text) {
        View found = find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
        assertNotNull(text, found);
        click(found.isClickable() ? found : (View) found.getParent());
    }

    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String dialogMessage() {
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    public static EditText editTextIn(Dialog dialog) {
        return (EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText);
    }

    /** Types text into the input dialog shown last and presses its send button. */
    public static void answerInput(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        editTextIn(dialog).setText(text);
        click(find(dialog.getWindow().getDecorView(), v -> v instanceof Button));
    }

    public static <F extends Fragment> F fragment(User user, Class<F> type) {
        for (Fragment fragment : user.screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** The whiteboard's page indicator, current/total. */
    public static String pageInfo(User user) {
        return text(user, R.id.pageInfo);
    }

    /** What the class scene (the server) holds about the class. */
    public static GetClassDetailRsp classDetail(String classId) {
        final GetClassDetailRsp[] detail = new GetClassDetailRsp[1];
        RoomEngine.getInstance().getRoomSceneClass().value.getClassDetail(classId, answer(detail));
        TestSupport.idleUntil(() -> detail[0] != null);
        return detail[0];
    }

    public static List<LessonModel> lessons(String roomId) {
        final List<?>[] lessons = new List<?>[1];
        RoomEngine.getInstance().getRoomSceneClass().value.listLesson(roomId, answer(lessons));
        TestSupport.idleUntil(() -> lessons[0] != null);
        return (List<LessonModel>) lessons[0];
    }

    private static <T> Callback<T> answer(final Object[] into) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T value) {
                into[0] = value;
            }

            @Override
            public void onError(String s) {
                throw new AssertionError(s);
            }
        };
    }
}
