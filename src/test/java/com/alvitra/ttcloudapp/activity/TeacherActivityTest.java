/*
 * Opens a teacher from the home tab's banner and checks the profile and the paged course list on
 * the teacher screen. openTeacher moves the banner to a position, taps the page on show, and waits
 * for the first page of courses, so each test starts from a loaded screen.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.fragment.CatalogueSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.fragment.CatalogueSupport;
import com.alvitra.ttcloudapp.fragment.HomeFragment;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A recommended teacher opened from the home tab: profile, courses paged, a course opened. */
@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the teacher the home tab's teacher banner shows at index (0 first). */
    private static TeacherActivity openTeacher(int index) {
        MainActivity main = CatalogueSupport.startMain();
        Banner banner = (Banner) ((HomeFragment) main.currentFragment).binding.banner;
        // The banner's pages are offset by one, so teacher index 0 sits at page 1. The switch is
        // made without animation, and the idle pass lets the pager lay the page out before the
        // tap.
        banner.setCurrentItem(index + 1, false);
        TestSupport.idleUntil(() -> true);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child, so
        // the holder at the current item gives the view to click.
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pager.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        TeacherActivity teacher = CatalogueSupport.next(main, TeacherActivity.class);
        TestSupport.idleUntil(() -> teacher.adapter.getItemCount() > 0);
        return teacher;
    }

    @Test
    public void theTeacherBannerOpensTheTeacherWithProfileAndCourses() {
        TeacherActivity teacher = openTeacher(0);
        // The banner passes the teacher's id and image path to the teacher screen as extras.
        assertEquals("1", teacher.getIntent().getStringExtra("id"));
        assertEquals("teacher/1.png", teacher.getIntent().getStringExtra("image"));
        assertEquals("李明", teacher.binding.tvName.getText().toString());
        assertEquals("注册安全工程师", teacher.binding.tvQualifications.getText().toString());
        assertEquals(View.GONE, teacher.binding.rlNoContent.getVisibility());
        assertEquals(3, teacher.adapter.getItemCount());

        // Tapping a course by its title opens the course page with that lesson's id.
        CatalogueSupport.tap(teacher.binding.recyclerView, "应急救援实务");
        CourseContentActivity course = CatalogueSupport.next(teacher, CourseContentActivity.class);
        assertEquals(2, course.getIntent().getIntExtra("lessonId", 0));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfCourses() {
        TeacherActivity teacher = openTeacher(1);
        assertEquals("赵强", teacher.binding.tvName.getText().toString());
        // The first load fills ten courses, and loading more appends the remaining two for a total
        // of twelve.
        assertEquals(10, teacher.adapter.getItemCount());
        CatalogueSupport.loadMore(teacher.binding.recyclerView);
        assertEquals(12, teacher.adapter.getItemCount());
        assertNotNull(find(teacher.binding.recyclerView, "高处作业第11讲"));
    }
}
