/*
 * Exercises the course detail screen against a backend that is started before and stopped after
 * every test. Courses are reached through CourseSupport, which launches MainActivity, taps a
 * home-tab title and builds the CourseContentActivity that was started. Cart, buying and joining
 * are checked through the toast, the launcher's cart badge or the next screen started. Video tests
 * first register a fake duration with ShadowMediaPlayer for the URL the app will request, then
 * advance the main looper to stand in for playback time.
 */
package com.alvitra.ttcloudapp.activity.course;

import static com.alvitra.ttcloudapp.activity.course.CourseSupport.find;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.next;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.openCourse;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.startMain;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tap;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tapTask;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.NoLoginActivity;
import com.alvitra.ttcloudapp.activity.ShopActivity;
import com.alvitra.ttcloudapp.activity.SubmitOrderActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.Backend;

/** The course screen from the launcher: detail, cart, buying, joining, and the recorded video it plays. */
@RunWith(RobolectricTestRunner.class)
public class CourseContentActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static View screen(CourseContentActivity course) {
        return course.getWindow().getDecorView();
    }

    @Test
    public void detailShowsPriceLearnersTeachersAndRecommendedCourses() {
        CourseContentActivity course = openCourse("安全生产基础");
        // The message of each assertNotNull is the text itself, so a failure names the missing
        // string.
        for (String shown : new String[]{"安全生产基础", "免费", "¥99.00", "121人在学习", "概要", "列表", "资料", "评价", "李明", "安全生产法律法规与基础知识。"}) {
            assertNotNull(shown, find(screen(course), shown));
        }
        // A free course (免费) offers the buy button but no cart button.
        assertTrue(course.binding.buyButton.isShown());
        assertFalse(course.binding.cartButton.isShown());
        tap(course, "应急救援实务");
        // Tapping a recommended course starts another course screen; 应急救援实务 carries lessonId 2 in
        // the seed data.
        assertEquals(2, next(course, CourseContentActivity.class).lessonId);
    }

    @Test
    public void addingToTheCartGrowsTheCartCountAndTheCartShowsTheCourse() {
        TestSupport.login("student", "123456");
        MainActivity main = startMain();
        CourseContentActivity course = openCourse(main, "低压电工作业");
        assertEquals("购买截止时间：2099-12-31 23:59:59", course.binding.stopTimeView.getText().toString());
        course.binding.cartButton.performClick();
        toast("已加入购物车！");
        // The launcher from the same test shows the cart badge; after one add it reads "1".
        // contentEquals is used because getText returns a CharSequence.
        TestSupport.idleUntil(() -> "1".contentEquals(main.shopBadgeView.getText()));
        course.binding.layoutShop.performClick();
        ShopActivity cart = next(course, ShopActivity.class);
        TestSupport.idleUntil(() -> find(cart.getWindow().getDecorView(), "低压电工作业") != null);
        // shown again, the course says it is in the cart and cannot be added twice
        CourseContentActivity again = openCourse(main, "低压电工作业");
        assertEquals("已加入购物车", again.binding.cartButton.getText().toString());
        assertFalse(again.binding.cartButton.isClickable());
    }

    @Test
    public void buyingNowOpensTheOrderOfTheCourse() {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("低压电工作业");
        course.binding.payButton.performClick();
        SubmitOrderActivity order = next(course, SubmitOrderActivity.class);
        // The order screen is opened with type "buy" for a direct purchase.
        assertEquals("buy", order.getIntent().getStringExtra("type"));
        TestSupport.idleUntil(() -> find(order.getWindow().getDecorView(), "低压电工作业") != null);
    }

    @Test
    public void aLoggedOutUserIsAskedToLogInToBuyOrJoin() {
        // Logged out, each of the three actions starts NoLoginActivity. next() asserts the class
        // and consumes that intent before the next tap.
        CourseContentActivity paid = openCourse("低压电工作业");
        paid.binding.payButton.performClick();
        next(paid, NoLoginActivity.class);
        paid.binding.cartButton.performClick();
        next(paid, NoLoginActivity.class);
        CourseContentActivity free = openCourse("安全生产基础");
        free.binding.buyButton.performClick();
        next(free, NoLoginActivity.class);
    }

    @Test
    public void aJoinedFreeCourseShowsInMyCourses() {
        TestSupport.login("teacher", "123456");
        MainActivity main = startMain();
        CourseContentActivity course = openCourse(main, "安全生产基础");
        course.binding.buyButton.performClick();
        toast("加入成功");
        // The bought label shows right after the join toast, with no reload.
        assertTrue(course.binding.boughtLabel.isShown());
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_study);
        TestSupport.idleUntil(() -> find(main.getWindow().getDecorView(), "安全生产基础") != null);
    }

    /**
     * Builds the URL from api_base_url + "media/" + id + ".mp4" and gives it a duration. The
     * second MediaInfo argument, 0, is the preparation delay, so the fake player is ready at once.
     */
    private static void play(String videoId, int durationMs) {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "media/" + videoId + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    private static void playFor(Duration time) {
        // idleFor advances the main looper's clock, which moves the shadow player forward;
        // idleUntil then lets posted work settle.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        TestSupport.idleUntil(() -> true);
    }

    private static CourseContentActivity openVideo() {
        CourseContentActivity course = openCourse("安全生产基础");
        tapTask(course, "第一章 法律法规", "安全生产法解读");
        // videoData becomes non-null once the tapped task's video has loaded.
        TestSupport.idleUntil(() -> course.videoData != null);
        return course;
    }

    @Test
    public void aRecordedVideoShowsThePlayerInPlaceOfTheCover() {
        play("v101", 10000);
        TestSupport.login("student", "123456");
        CourseContentActivity course = openVideo();
        // The player's subtitle field is cast to View only to check that it is shown.
        assertTrue(((View) course.binding.player.subtitle).isShown());
        assertFalse(course.binding.coverImage.isShown());
    }

    @Test
    public void aFinishedVideoMarksItsTaskStudied() {
        play("v101", 10000);
        TestSupport.login("student", "123456");
        CourseContentActivity course = openVideo();
        assertFalse(course.isStudied);
        // 11 seconds is past the 10-second duration, so playback completes.
        playFor(Duration.ofSeconds(11));
        TestSupport.idleUntil(() -> find(screen(course), "已完成") != null);
        assertTrue(course.isStudied);
    }

    @Test
    public void savedProgressResumesAndAVideoNotStudiedCannotBeSkipped() {
        play("v101", 60000);
        TestSupport.login("student", "123456");
        CourseContentActivity course = openVideo();
        playFor(Duration.ofMillis(5500));
        // maxSeekPosition is the furthest point reached; after 5.5 s it must be at least 5000.
        long reached = course.maxSeekPosition;
        assertTrue(reached >= 5000);
        SeekBar seekBar = (SeekBar) course.binding.player.seekBar;
        // Seeking to 50000, past what was reached, leaves the position at reached. Seeking back to
        // 1000 is kept as is.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50000, true);
        assertEquals(reached, course.playbackPosition);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1000, true);
        assertEquals(1000, course.playbackPosition);
        // From 1000, another 2.5 s reaches at least 3500 ms, which is 3 in whole seconds.
        playFor(Duration.ofMillis(2500));
        long saved = course.playbackPosition / 1000;
        assertTrue(saved >= 3);
        // Pausing, stopping and destroying the last started screen is the step after which
        // progress is read back. The reopened screen's furthest point equals saved * 1000, so
        // progress is kept in whole seconds.
        CourseSupport.last.pause().stop().destroy();

        CourseContentActivity again = openVideo();
        assertEquals(saved * 1000, again.maxSeekPosition);
        playFor(Duration.ofMillis(1500));
        // Playback resumes from the saved point, not from zero.
        assertTrue(again.playbackPosition >= saved * 1000);
    }
}
