/*
 * Expands a push notification so the message's full content shows under its title, but only when
 * MinSdkChecker reports that Notification builds are supported.
 */
package app.push.style;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigTextStyleNotification extends BasePushNotification {

    public BigTextStyleNotification(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public void applyBigTextStyle(Notification.Builder builder, MessageV3 messageV3) {
        // When this check fails, no style is set and the builder is left unchanged.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            // setBigContentTitle sets the title used in the expanded view, and bigText supplies
            // the long body shown there.
            Notification.BigTextStyle style = new Notification.BigTextStyle();
            CharSequence mTitle = messageV3.getTitle();
            style.setBigContentTitle(mTitle);
            CharSequence mText = messageV3.getContent();
            style.bigText(mText);
            builder.setStyle(style);
        }
    }
}
