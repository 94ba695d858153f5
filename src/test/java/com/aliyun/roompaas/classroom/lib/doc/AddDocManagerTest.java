/*
 * Drives the teacher's document import from start to finish under Robolectric against a fresh
 * backend replacement. Each of the first two tests builds a zip-format .pptx in the screen's
 * cache, delivers it through the chooser that the toolbar button opens, and then reads the
 * whiteboard's page counter or the latest toast. The third test skips the screen and calls the
 * room's DocumentService directly, to check that two overlapping conversions each answer with
 * their own pages. setUp enters the class as the teacher once the backend is up. tearDown destroys
 * the ClassPrototype singleton before stopping the backend, so no test sees another test's class.
 */
package com.aliyun.roompaas.classroom.lib.doc;

import static com.aliyun.roompaas.classroom.lib.activity.ClassroomSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alvitra.ttcloudapp.TestSupport;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.base.Triple;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.SampleRoomEventHandler;
import com.aliyun.roompaas.classroom.lib.core.ClassPrototype;
import com.aliyun.roompaas.document.exposable.DocumentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Backend;

/** The teacher adds a presentation to the whiteboard: pick a .pptx, upload, convert, one page per slide. */
@RunWith(RobolectricTestRunner.class)
public class AddDocManagerTest {
    private Backend backend;
    private final User teacher = teacher("teacher", "王老师");

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        enter(teacher, null);
    }

    @After
    public void tearDown() {
        ClassPrototype.INSTANCE.destroy();
        backend.stop();
    }

    /** A file named name holding the given zip entries (a .pptx keeps each slide as ppt/slides/slideN.xml). */
    private File file(String name, String... entries) throws Exception {
        File file = new File(teacher.screen.getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                // Every entry gets the same tiny slide body, so only the entry names decide
                // whether the file has slides, which the refused-file test relies on.
                zip.write("<p:sld/>".getBytes());
                zip.closeEntry();
            }
        }
        return file;
    }

    /** Presses the toolbar's document button and picks file in the chooser the screen opens. */
    private void pick(File file) {
        click(teacher, R.id.addDocument);
        ShadowActivity.IntentForResult chooser = shadowOf(teacher.screen).getNextStartedActivityForResult();
        // The screen starts a chooser for a result and carries the real content request inside it
        // as EXTRA_INTENT, so the assertions check that inner intent.
        Intent request = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.presentationml.presentation", request.getType());
        // The result is delivered against the chooser intent, the one the screen actually started,
        // with the file's Uri as data, as a picker would return it.
        shadowOf(teacher.screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aPickedPresentationBecomesWhiteboardPages() throws Exception {
        // A new class opens with a single blank page.
        assertEquals("1/1", pageInfo(teacher));
        pick(file("lesson.pptx", "ppt/presentation.xml", "ppt/slides/slide1.xml", "ppt/slides/slide2.xml",
                "ppt/slides/slide3.xml"));
        // Three slides added to the one existing page give 4 pages, and the counter reads 2 once
        // the view moves to the first new page; conversion finishes on other threads, so the loop
        // keeps idling until then.
        TestSupport.idleUntil(() -> {
            idle();
            return "2/4".equals(pageInfo(teacher));
        });
    }

    @Test
    public void aFileWithoutSlidesIsRefusedAndTheBoardStaysAsItWas() throws Exception {
        pick(file("notes.pptx", "notes.txt"));
        TestSupport.idleUntil(() -> {
            idle();
            // Any toast ends the wait; the next line then checks that it is the conversion error
            // and not some other message.
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("转换文件失败：convert error: -1", ShadowToast.getTextOfLatestToast());
        assertEquals("1/1", pageInfo(teacher));
    }

    /** What a callback is handed: a result, or "error: " and the message. */
    private static <T> Callback<T> into(final List<Object> answers) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T value) {
                answers.add(value);
            }

            @Override
            public void onError(String errorMsg) {
                answers.add("error: " + errorMsg);
            }
        };
    }

    /**
     * Returns the first answer as a String: on success that is the id convert takes, and on
     * failure it is the "error: " text.
     */
    private static String upload(DocumentService docs, File file) {
        List<Object> answers = new ArrayList<>();
        docs.upload(Uri.fromFile(file), into(answers));
        TestSupport.idleUntil(() -> {
            idle();
            return !answers.isEmpty();
        });
        return (String) answers.get(0);
    }

    @Test
    public void aSecondConversionIsAnsweredWithItsOwnPagesOnly() throws Exception {
        DocumentService docs = teacher.screen.roomChannel.getPluginService(DocumentService.class);
        String first = upload(docs, file("first.pptx", "ppt/slides/slide1.xml", "ppt/slides/slide2.xml",
                "ppt/slides/slide3.xml"));
        String second = upload(docs, file("second.pptx", "ppt/slides/slide1.xml", "ppt/slides/slide2.xml"));
        List<String> converted = new ArrayList<>();
        // Registered after both uploads, so it counts only events that follow the convert calls;
        // each event records its source document id.
        teacher.screen.roomChannel.addEventHandler(new SampleRoomEventHandler() {
            @Override
            public void onDocConversionTaskStatus(int status, String sourceDocId, String targetDocId) {
                converted.add(sourceDocId);
            }
        });
        List<Object> answers = new ArrayList<>();
        // Both conversions start before either can finish, so the two tasks overlap; the first
        // one's answers go to a list that nothing reads.
        docs.convert(first, "jpg", into(new ArrayList<>()));
        docs.convert(second, "jpg", into(answers));
        TestSupport.idleUntil(() -> {
            idle();
            return converted.size() == 2;
        });
        // One more pass after the second event lets any answer still queued on the main looper
        // arrive, so a stray extra answer would fail the size check.
        idle();
        assertEquals(1, answers.size());
        // The answer is a Triple whose third part holds the pages: 2 for the second file, where
        // the first file's 3 would show a mix-up.
        assertEquals(2, ((List<?>) ((Triple<?, ?, ?>) answers.get(0)).getThird()).size());   // second's two slides
    }
}
