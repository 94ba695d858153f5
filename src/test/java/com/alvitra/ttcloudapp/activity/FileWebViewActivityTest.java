/*
 * Opens a document task from a course and checks the preview screen. It checks the title, that the
 * WebView loaded a URL built on the configured preview base, and that fetching that URL returns a
 * page with the document's heading. Finally it reopens the chapter to check that the task now
 * counts as done.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.course.CourseSupport.find;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.next;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.openCourse;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.reloaded;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tap;
import static com.alvitra.ttcloudapp.activity.course.CourseSupport.tapTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A document task opens the preview of its document on the preview server of the settings. */
@RunWith(RobolectricTestRunner.class)
public class FileWebViewActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aDocumentTaskShowsItsPreviewAndCountsAsStudied() throws Exception {
        TestSupport.login("student", "123456");
        CourseContentActivity course = openCourse("安全生产基础");
        // The task is tapped inside reloaded, and the preview screen started by that tap is then
        // read with next().
        reloaded(course, () -> tapTask(course, "第一章 法律法规", "安全生产法全文"));
        FileWebViewActivity doc = next(course, FileWebViewActivity.class);
        assertEquals("安全生产法全文", doc.binding.tvTitle.getText().toString());
        // Robolectric's shadow records the last URL given to the WebView, since no page is really
        // rendered.
        String url = shadowOf(doc.binding.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(doc.getString(R.string.preview_base_url) + "onlinePreview?url="));
        // The preview URL is fetched with a plain OkHttp client, after trimming surrounding
        // whitespace. try-with-resources closes the response body afterwards.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url.trim()).build()).execute()) {
            assertTrue(page.body().string().contains("<h1>安全生产法全文</h1>"));
        }
        // Tapping the chapter again shows its tasks, and the document task is now marked finished.
        tap(course, "第一章 法律法规");
        assertNotNull(find(course.getWindow().getDecorView(), "已完成"));
    }
}
