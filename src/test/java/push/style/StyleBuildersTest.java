/*
 * Checks what the expanded-style builders put on a Notification.Builder, under Robolectric, for
 * push messages parsed from JSON. Before each test a Backend is started through TestSupport, and
 * after the test it is stopped. The styled helper builds the notification and reads the template
 * name, which stays null when the builder set no style.
 */
package push.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alvitra.ttcloudapp.TestSupport;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Backend;

/** The expanded looks of a Meizu push notification. */
@RunWith(RobolectricTestRunner.class)
public class StyleBuildersTest {
    private Backend backend;
    private Context app;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Only the package name and the JSON payload vary between tests. Every other parse argument is
     * fixed at null, false or 0.
     */
    private static MessageV3 message(String json) {
        return MessageV3.parse("com.alvitra.ttcloudapp", null, null, null, null, null, json, false, 0);
    }

    /**
     * Notification.Builder records the attached style's class name under EXTRA_TEMPLATE, so a null
     * here means buildStyle left the builder unstyled.
     */
    private String styled(BigPictureStyleBuilder style, MessageV3 message) {
        Notification.Builder builder = new Notification.Builder(app, "android");
        style.buildStyle(builder, message);
        return builder.build().extras.getString(Notification.EXTRA_TEMPLATE);
    }

    @Test
    public void bigTextShowsTheTitleAndTheExpandableText() {
        Notification.Builder builder = new Notification.Builder(app, "android");
        new BigTextStyleBuilder(app, new PushNotificationBuilder()).buildStyle(builder,
                message("{\"title\":\"New course\",\"content\":\"Java\",\"style\":{\"expandableText\":\"Java basics, 12 lessons\"}}"));
        Notification notification = builder.build();
        assertEquals("New course", notification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertEquals("Java basics, 12 lessons", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void bigPictureNeedsAStyleAnImageThatLoadsAndDataSaverOff() throws Exception {
        // A real 8x8 PNG on disk gives a file: URI that loads without any network access.
        File png = File.createTempFile("course", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        BigPictureStyleBuilder style = new BigPictureStyleBuilder(app, new PushNotificationBuilder());
        String withImage = "{\"title\":\"New course\",\"style\":{\"expandableImageUrl\":\"" + png.toURI() + "\"}}";

        assertEquals(Notification.BigPictureStyle.class.getName(), styled(style, message(withImage)));
        // A file that does not exist beside the real one makes the image load fail, so no style
        // may be set.
        assertNull(styled(style, message("{\"title\":\"New course\",\"style\":{\"expandableImageUrl\":\""
                + new File(png.getParentFile(), "missing.png").toURI() + "\"}}")));
        // With no style object in the message, the builder must not style the notification.
        assertNull(styled(style, message("{\"title\":\"New course\"}")));

        // Turning on Data Saver through the shadow changes state for the rest of the test, so this
        // check comes last. After it, the same loadable image must give no style.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        assertNull(styled(style, message(withImage)));
    }
}
