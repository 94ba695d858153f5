/*
 * Tests the settings screen reached from the Me tab. It covers what the screen shows for a
 * logged-in user, the day/night choice and its overlay on the main screen, logging out, and
 * cancelling the account. The logout and cancel tests subscribe to the out_login LiveEventBus
 * channel before acting and wait for a posted value. They then check that the stored user row and
 * the Blade-Auth token are cleared.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.prefs.SpUtils;
import okhttp3.FormBody;

/** Settings (jobs 63, 64, 68, 69) and the night overlay of the main screen (job 16). */
public class SettingActivityTest extends MeTabSupport {
    @Test
    public void settingsShowThePhoneAccountFontAndDayMode() {
        TestSupport.login("student", "123456");
        SettingActivity settings = openFromMe(startOnMeTab(), R.id.tv_setting, SettingActivity.class);
        // Waiting for tvUserStatus to read "已设置" gives the screen time to fill in the logged-in
        // user's data before the other fields are read.
        TestSupport.idleUntil(() -> settings.binding.tvUserStatus.getText().toString().equals("已设置"));
        assertEquals("13800000001", settings.binding.tvPhone.getText().toString());
        assertEquals("student", settings.binding.tvPwd.getText().toString());
        assertEquals("标准", settings.binding.tvTextSize.getText().toString());
        assertEquals("白天模式", settings.binding.tvDayModel.getText().toString());
    }

    @Test
    public void nightModeDimsSettingsAndTheMainScreenUntilAnotherModeIsChosen() {
        // There is no login here: the day mode is changed without a user.
        MainActivity main = startOnMeTab();
        SettingActivity settings = openFromMe(main, R.id.tv_setting, SettingActivity.class);
        settings.findViewById(R.id.layout_day_model).performClick();
        settings.dayModelDialog.findViewById(R.id.tv_day_black).performClick();
        // Choosing night mode also adds a view to the main screen, seen as main.contentView
        // becoming non-null, besides settings.overlayView.
        TestSupport.idleUntil(() -> main.contentView != null);
        assertNotNull(settings.overlayView);
        // The choice is stored as 2 under DayOrNight. The default of 1 in this read only matters
        // if nothing was stored.
        assertEquals(2, SpUtils.getInstance().preferences.getInt("DayOrNight", 1));
        assertEquals("夜间模式", settings.binding.tvDayModel.getText().toString());

        settings.findViewById(R.id.layout_day_model).performClick();
        settings.dayModelDialog.findViewById(R.id.tv_follow_system).performClick();
        // Follow system removes both overlays again.
        TestSupport.idleUntil(() -> main.contentView == null);
        assertNull(settings.overlayView);
        assertEquals("跟随系统", settings.binding.tvDayModel.getText().toString());
        // A newly opened settings screen shows the same label, so the choice outlives this screen.
        assertEquals("跟随系统", ((TextView) openFromMe(main, R.id.tv_setting, SettingActivity.class)
                .findViewById(R.id.tv_day_model)).getText().toString());
    }

    @Test
    public void loggingOutClearsTheUserTokenAndBadgesAndTheMeTabShowsNobody() {
        TestSupport.login("student", "123456");
        // Two lessons in the cart give the shop badge a count of 2 for the logout to clear.
        OrderTestSupport.api().addShopCart(new FormBody.Builder().add("lessonId", "4").build()).blockingFirst();
        OrderTestSupport.api().addShopCart(new FormBody.Builder().add("lessonId", "6").build()).blockingFirst();
        List<Object> loggedOut = new ArrayList<>();
        // Subscribes before logging out so the posted value is caught; the wait below ends on it.
        LiveEventBus.get("out_login").observeForever(loggedOut::add);
        MainActivity main = startOnMeTab();
        TestSupport.idleUntil(() -> main.shopBadgeView.isShown() && main.meBadgeView.isShown());
        assertEquals("2", main.shopBadgeView.getText().toString());
        assertEquals("3", main.meBadgeView.getText().toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        SettingActivity settings = openFromMe(main, R.id.tv_setting, SettingActivity.class);
        settings.findViewById(R.id.btn_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestSupport.idleUntil(() -> !loggedOut.isEmpty());

        assertTrue(settings.isFinishing());
        // The stored user row is gone and the auth token reads as empty.
        assertNull(TTApplication.daoSession.userEntityDao.queryBuilder().unique());
        assertEquals("", SpUtils.getInstance().preferences.getString("Blade-Auth", ""));
        backToMain();
        // Once back on the main screen, both badges are hidden and the name falls back to the
        // not-logged-in text.
        assertEquals(View.GONE, main.shopBadgeView.getVisibility());
        assertEquals(View.GONE, main.meBadgeView.getVisibility());
        assertEquals(main.getString(R.string.screens_not_logged_in),
                ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // settings without a user hide the account rows
        SettingActivity again = openFromMe(main, R.id.tv_setting, SettingActivity.class);
        assertEquals(View.GONE, again.binding.btnOut.getVisibility());
        assertEquals(View.GONE, again.binding.layoutPhone.getVisibility());
    }

    @Test
    public void cancellingTheAccountRemovesItOnTheServerAndLogsOut() {
        TestSupport.login("student", "123456");
        List<Object> loggedOut = new ArrayList<>();
        LiveEventBus.get("out_login").observeForever(loggedOut::add);
        SettingActivity settings = openFromMe(startOnMeTab(), R.id.tv_setting, SettingActivity.class);
        // layout_logout is the cancel-account row, unlike btn_out in the logout test.
        settings.findViewById(R.id.layout_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        TestSupport.idleUntil(() -> !loggedOut.isEmpty());

        // The value posted on out_login for a cancellation is "已注销".
        assertEquals("已注销", loggedOut.get(0));
        assertTrue(settings.isFinishing());
        assertNull(TTApplication.daoSession.userEntityDao.queryBuilder().unique());
        assertEquals("", SpUtils.getInstance().preferences.getString("Blade-Auth", ""));
        // The server no longer has the account, so logging in with its old password fails and
        // TestSupport.login throws.
        assertThrows(RuntimeException.class, () -> TestSupport.login("student", "123456"));
    }
}
