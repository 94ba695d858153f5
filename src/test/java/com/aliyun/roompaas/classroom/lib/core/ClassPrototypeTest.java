/*
 * Tests the checks ClassPrototype.setup makes before it starts the classroom screen. An unknown
 * class, a teacher who did not create the class, no active network, and a second setup while a
 * class is open each end in onError, with no ClassroomActivity started. When the creator
 * re-enters, setup succeeds and the started intent carries the class id. ClassroomSupport supplies
 * setup, enter and opened; each test runs against its own Backend, and tearDown destroys the
 * session before stopping it.
 */
package com.aliyun.roompaas.classroom.lib.core;

import static com.aliyun.roompaas.classroom.lib.activity.ClassroomSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvitra.ttcloudapp.TestSupport;
import com.aliyun.roompaas.base.error.Errors;
import com.aliyun.roompaas.base.error.Warnings;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.classroom.lib.helper.ClassroomHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Joining a class (ClassPrototype.setup, as the live task calls it) and the checks before the screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ClassPrototypeTest {
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private final User owner = teacher("teacher", "王老师");

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        ClassPrototype.INSTANCE.destroy();
        backend.stop();
    }

    @Test
    public void aStudentCannotEnterAClassThatDoesNotExist() {
        assertEquals(Errors.CLASS_NOT_EXIST.getMessage(), setup(student("student", "小明"), "class-404"));
        // opened() returns null when no ClassroomActivity start was queued, so the refused setup
        // opened nothing.
        assertNull(opened());
    }

    @Test
    public void onlyTheTeacherWhoCreatedTheClassOpensItAsTeacher() {
        enter(owner, null);
        String classId = ClassroomHelper.getEnteredClassId();
        // The class was created by "teacher", so a different teacher id is refused with the
        // creator mismatch.
        assertEquals(Errors.CLASS_CREATOR_UID_NOT_MATCH.getMessage(), setup(teacher("teacher2", "李老师"), classId));
        assertNull(opened());

        // ClassroomSupport.setup destroys the open session first, so the creator's second setup is
        // not refused as a duplicate.
        assertNull(setup(owner, classId));
        assertEquals(classId, opened().getStringExtra(ClassConst.PARAM_KEY_CLASS_ID));
    }

    @Test
    public void setupIsRefusedWithoutNetworkAndWhileAClassIsOpen() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored, because enter below needs it.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(Errors.NETWORK_DOWN.getMessage(), setup(owner, null));
        assertNull(opened());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        enter(owner, null);
        // setup is called directly rather than through ClassroomSupport.setup, which would destroy
        // the open session and remove the condition under test.
        final String[] error = new String[1];
        ClassPrototype.INSTANCE.setup(app, owner.param, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(String s) {
                error[0] = s;
            }
        });
        TestSupport.idleUntil(() -> error[0] != null);
        // This error is compared with Warnings.PROCESSING.toString(), while the other refusals are
        // compared with an Errors message.
        assertEquals(Warnings.PROCESSING.toString(), error[0]);
        assertNull(opened());
    }
}
