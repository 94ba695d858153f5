/*
 * Drives the profile screen through Robolectric. Each test logs in as a seeded account and opens
 * the profile from the Me tab with profile(). It then clicks views and dialogs and waits with
 * TestSupport.idleUntil until the screen or the single stored user row, read by user(), changes.
 * The avatar tests fake a camera: they register an activity that resolves the capture intent and
 * serve a JPEG through the content resolver, then run the real crop screen and pass its result
 * back. pickerIdle runs before a picker opens, because PictureSelector keeps its last open time in
 * a static field between calls.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.bean.UserInfoResponse;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import app.entity.UserEntity;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** The profile (jobs 70 to 72): shown, name, sex and age edited, an avatar taken, cropped and uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest extends MeTabSupport {
    /** PictureSelector ignores a second open within 600 ms; its last open time outlives a test. */
    private static void pickerIdle() throws ReflectiveOperationException {
        // Zeroing the static lastClickTime by reflection, then setting the current time 1000 ms
        // past uptime, puts the next open outside the 600 ms window described above.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
    }

    /**
     * Logs in with the shared test password and opens the profile from the Me tab's user row. It
     * then waits until the phone text is non-empty, the sign that user info has loaded; assertions
     * made earlier would read empty fields.
     */
    private static UserInfoActivity profile(String account) {
        TestSupport.login(account, "123456");
        UserInfoActivity profile = openFromMe(startOnMeTab(), R.id.layout_user, UserInfoActivity.class);
        TestSupport.idleUntil(() -> profile.binding.tvPhone.getText().length() > 0);
        return profile;
    }

    /** The next screen the profile starts for a result with the given action or class, skipping others. */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, String what) {
        // Polls for up to 10 seconds of wall time. Each pass idles the app once and takes one
        // started-for-result intent, so an intent that matches neither the action nor the class
        // name is consumed and dropped.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            TestSupport.idleUntil(() -> true);
            ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            // && binds tighter than ||, so an intent with no component can still match by action
            // and is never dereferenced for its class name.
            if (started != null && (what.equals(started.intent.getAction()) || started.intent.getComponent() != null
                    && what.equals(started.intent.getComponent().getClassName()))) {
                return started;
            }
        }
        // Reached only when 10 seconds passed without a matching intent.
        throw new AssertionError("not started: " + what);
    }

    private static UserEntity user() {
        // unique() reads the one stored user row that the login wrote; every assertion on local
        // state goes through it.
        return TTApplication.daoSession.userEntityDao.queryBuilder().unique();
    }

    @Test
    public void aTeachersProfileShowsWithUnitPostAndDepartment() {
        // The teacher account's values come from the backend's seed data; it is the account whose
        // unit, post and department rows are filled.
        UserInfoActivity profile = profile("teacher");
        assertEquals("李明", profile.binding.tvName.getText().toString());
        assertEquals("男", profile.binding.tvSex.getText().toString());
        assertEquals("45", profile.binding.tvAge.getText().toString());
        assertEquals("13800000002", profile.binding.tvPhone.getText().toString());
        assertEquals("示范安全培训中心", profile.binding.tvUnit.getText().toString());
        assertEquals("讲师", profile.binding.tvPost.getText().toString());
        assertEquals("培训部", profile.binding.tvDept.getText().toString());
        assertEquals(View.VISIBLE, profile.binding.tvUnit.getVisibility());
    }

    @Test
    public void nameSexAndAgeAreSavedOnTheServerAndTheLocalUser() {
        UserInfoActivity profile = profile("student");
        // A blank name is confirmed first. realName is checked at once, without waiting, and must
        // still hold the old name 张三.
        profile.findViewById(R.id.img_name).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.dialog_input)).setText("");
        nameDialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("张三", user().realName);
        profile.findViewById(R.id.img_name).performClick();
        nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.dialog_input)).setText("张小三");
        nameDialog.findViewById(R.id.dialog_confirm).performClick();
        // The accepted name goes to the server before the local row changes, so this waits rather
        // than asserting at once.
        TestSupport.idleUntil(() -> "张小三".equals(user().realName));

        profile.findViewById(R.id.img_sex).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestSupport.idleUntil(() -> user().sex == 2);
        profile.findViewById(R.id.img_age).performClick();
        ((NumberPicker) profile.ageDialog.findViewById(R.id.number)).setValue(33);
        profile.ageDialog.findViewById(R.id.tv_save).performClick();
        TestSupport.idleUntil(() -> user().age == 33);

        assertEquals("张小三", profile.binding.tvName.getText().toString());
        assertEquals("女", profile.binding.tvSex.getText().toString());
        assertEquals("33", profile.binding.tvAge.getText().toString());
        // Reads the record back from the server through the app's own Retrofit client, blocking on
        // the first emission. This proves the edits reached the backend and not just the local
        // row.
        UserInfoResponse.DataBean server = CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication())
                .create(ApiService.class).getUserInfo().blockingFirst().getData();
        assertEquals("女", server.getSexName());
        assertEquals(Integer.valueOf(33), server.getAge());
        // A fresh login returns the server's user, whose real_name must carry the new name.
        assertEquals("张小三", TestSupport.login("student", "123456").getReal_name());
    }

    @Test
    public void anAvatarFromTheCameraIsCroppedSquareUploadedAndStoredOnTheUser() throws Exception {
        UserInfoActivity profile = profile("student");
        profile.findViewById(R.id.img_head).performClick();
        // Taking a picture first asks for the camera with request code 1, checked below.
        profile.photoDialog.findViewById(R.id.tv_take_pictures).performClick();
        // the app asks for the camera; the user allows it
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Storage is granted along with the camera, so the capture flow is not stopped by a second
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a fake activity for ACTION_IMAGE_CAPTURE so the package manager finds a camera
        // to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Granting the permission opens the picker, so the debounce is cleared before the result
        // is delivered.
        pickerIdle();
        // Robolectric does not answer a permission request, so the grant is delivered by calling
        // the handler directly.
        profile.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // the camera takes a 300x200 photo
        ShadowActivity.IntentForResult capture = startedForResult(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT is the URI the camera would write to. The JPEG registered for it below is
        // what the app reads back.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 300x200 photo makes a 1:1 crop cut the width down to the 200-pixel height, giving the
        // 200x200 checked below.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(output, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The result intent is empty; the photo is reached only through the output URI.
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        // the crop screen cuts it 1:1
        ShadowActivity.IntentForResult crop = startedForResult(profile, UCropActivity.class.getName());
        // The real UCropActivity runs with the intent the profile built. After setup() its result
        // is read directly, with no tap.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        // The cropped file's path comes from the OutputUri extra.
        Bitmap square = BitmapFactory.decodeFile(((Uri) cropped.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // Passes the crop screen's own result code and intent to the profile, which then uploads
        // the square image.
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), cropped);

        // The seeded avatar ends with avatar/1001.png; waiting for any other value means the
        // upload finished.
        TestSupport.idleUntil(() -> user().avatar != null && !user().avatar.endsWith("avatar/1001.png"));
        String stored = user().avatar;
        String uploaded = TestSupport.login("student", "123456").getAvatar();
        // The server keeps a relative path with a suffix after 1001-, while the local row holds a
        // longer value ending with that path.
        assertTrue(uploaded.startsWith("avatar/1001-"));
        assertTrue(stored.endsWith("/" + uploaded));
    }

    @Test
    public void theAlbumNeedsStoragePermissionAndOffersTheSettingsWhenRefused() throws Exception {
        UserInfoActivity profile = profile("student");
        profile.findViewById(R.id.img_head).performClick();
        profile.photoDialog.findViewById(R.id.tv_open_album).performClick();
        // The album asks only for read access to storage, with request code 2, distinct from the
        // camera's 1.
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // A refusal opens the settings offer, which runs inside AppSettingsDialogHolderActivity
        // started for a result.
        profile.onRequestPermissionsResult(2, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        startedForResult(profile, AppSettingsDialogHolderActivity.class.getName());

        // With storage now granted, the second album tap starts the picker screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pickerIdle();
        profile.findViewById(R.id.img_head).performClick();
        profile.photoDialog.findViewById(R.id.tv_open_album).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
