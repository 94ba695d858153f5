/*
 * Checks changing the bound phone from settings while logged in as the student account. A new
 * number gets an SMS code, and the change reaches the server, the local user row and the settings
 * screen. Taken, malformed and empty numbers, and wrong codes, leave everything as it was. setUp
 * logs in through the API first, so the Me tab opens settings for a logged-in user.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;

import org.junit.Before;
import org.junit.Test;


/** Change the bound phone (job 66): checked, SMS code, stored on the server and the local user. */
public class ChangePhoneActivityTest extends MeTabSupport {
    private SettingActivity settings;
    private ChangePhoneActivity phone;

    @Before
    public void setUp() {
        TestSupport.login("student", "123456");
        settings = openFromMe(startOnMeTab(), R.id.tv_setting, SettingActivity.class);
        settings.findViewById(R.id.layout_phone).performClick();
        phone = next(settings, ChangePhoneActivity.class);
    }

    private void type(int field, String text) {
        ((EditText) phone.findViewById(field)).setText(text);
    }

    private void sendCode(String number) {
        type(R.id.edit_phone, number);
        phone.findViewById(R.id.tv_send_message).performClick();
    }

    @Test
    public void aNewPhoneShowsInSettingsAndTheLocalUser() {
        // This is the student's number before any change; the server's login also reports it in
        // the last test.
        assertEquals("当前绑定手机号：13800000001", ((TextView) phone.findViewById(R.id.tv_bind_phone)).getText().toString());
        sendCode("13900000009");
        TestSupport.idleUntil(() -> "验证码已发送".equals(toast()));
        // The code is read from the backend replacement's log, where it writes every SMS code it
        // sends.
        type(R.id.edit_code, smsCode("13900000009"));
        phone.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(phone::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        // Settings started the phone screen for a result, and the test hands RESULT_OK back to it
        // against that same request intent; the next line checks that settings then shows the new
        // number.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertEquals("13900000009", settings.binding.tvPhone.getText().toString());
        assertEquals("13900000009", TTApplication.daoSession.userEntityDao.queryBuilder().unique().phone);
        // The local row keeps its account; only the phone changes.
        assertEquals("student", TTApplication.daoSession.userEntityDao.queryBuilder().unique().account);
        // A fresh login asks the server, so the new number must have been saved there and not only
        // locally.
        assertEquals("13900000009", TestSupport.login("student", "123456").getPhone());
    }

    @Test
    public void aTakenOrMalformedNumberGetsNoCode() {
        sendCode("13800000002");
        TestSupport.idleUntil(() -> "新号码已注册！".equals(toast()));
        sendCode("1380000");
        // These toasts are checked right after the click with no idling, so the format and empty
        // checks answer without waiting on the backend.
        assertEquals("手机号格式不正确", toast());
        sendCode("");
        assertEquals("请输入手机号码", toast());
        // No code was logged for the taken number, so the server refused it before sending any
        // code.
        assertNull(smsCode("13800000002"));
    }

    @Test
    public void aWrongCodeChangesNothing() {
        sendCode("13900000008");
        TestSupport.idleUntil(() -> "验证码已发送".equals(toast()));
        phone.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入验证码", toast());
        // Picks a code sure to differ from the one sent: 111111 if the sent code happens to be
        // 000000, otherwise 000000.
        type(R.id.edit_code, smsCode("13900000008").equals("000000") ? "111111" : "000000");
        phone.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(() -> "验证码错误或已过期".equals(toast()));
        assertFalse(phone.isFinishing());
        // Both the local row and the server still hold the old number.
        assertEquals("13800000001", TTApplication.daoSession.userEntityDao.queryBuilder().unique().phone);
        assertEquals("13800000001", TestSupport.login("student", "123456").getPhone());
    }
}
