package app.push.style;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Base of the notification styles: a style sets the expanded look of a pushed message's
 * notification on its builder.
 */
public abstract class BasePushNotification implements NotificationStyle {
    protected final Context context;
    protected final PushNotificationBuilder pushNotificationBuilder;

    public BasePushNotification(Context context, PushNotificationBuilder pushNotificationBuilder) {
        this.context = context;
        this.pushNotificationBuilder = pushNotificationBuilder;
    }

    public void buildStyle(Notification.Builder builder, MessageV3 messageV3) {
    }

    public void applyBigTextStyle(Notification.Builder builder, MessageV3 messageV3) {
    }

    /**
     * Images are not loaded while the user's data saver is on.
     */
    protected boolean isImageDisabled() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return Build.VERSION.SDK_INT >= 24 && manager != null
                && manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /**
     * The image at the URL, or null when it cannot be loaded.
     */
    protected Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
