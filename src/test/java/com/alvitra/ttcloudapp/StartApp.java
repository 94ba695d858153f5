/*
 * Starts the backend replacement and the app's launcher activity, then lets the first screen
 * settle. It renders that screen into a 480 by 800 PNG and prints the texts of its visible
 * TextViews. If the launcher started another activity, that one is built too and its texts are
 * printed. The backend is stopped in a finally block, whatever the outcome.
 */
package com.alvitra.ttcloudapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * The start (README): the backend replacement, then the app from the manifest's launcher under
 * Robolectric. Writes target/screenshots/start.png and prints the texts shown. Run it with
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = TestSupport.startBackend();
        try {
            // The launcher is found from the manifest through the package manager, so the test
            // follows whichever activity the app declares as its entry.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityController<? extends Activity> main = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            // A condition that is already true makes idleUntil run the main looper exactly once;
            // the sleep between the two passes gives network threads time to answer before the
            // second pass delivers their results.
            TestSupport.idleUntil(() -> true);
            Thread.sleep(1000);
            TestSupport.idleUntil(() -> true);
            View screen = main.get().getWindow().getDecorView();
            int w = 480, h = 800;
            // EXACTLY specs force the decor view to 480 by 800 before layout and draw, so the
            // image always has that fixed size.
            screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/start.png");
            // mkdirs creates the screenshots folder when it is missing, and a false return from
            // compress fails the test rather than leaving a broken file.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("Screen of " + main.get().getClass().getSimpleName() + " written to " + png);
            System.out.println("Texts shown: " + TestSupport.texts(screen));
            // getNextStartedActivity takes the intent off the shadow's queue; null means the
            // launcher opened nothing on top of itself.
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null) {
                Activity over = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("Shown over it, " + over.getClass().getSimpleName() + ": "
                        + TestSupport.texts(over.getWindow().getDecorView()));
            }
        } finally {
            backend.stop();
        }
    }
}
