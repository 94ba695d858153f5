/*
 * Gives a push notification the big-text style, using the message title and its expandable text,
 * whenever the SDK check passes.
 */
package push.style;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import app.push.style.BasePushNotification;

public class BigTextStyleBuilder extends BasePushNotification {

    public BigTextStyleBuilder(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    public void buildStyle(Notification.Builder builder, MessageV3 messageV3) {
        // When the check fails, the builder keeps its default style.
        if(MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(messageV3.getTitle());
            // getNotificationStyle() is dereferenced without a check, so this builder needs
            // messages that carry a notification style.
            bigTextStyle.bigText(messageV3.getNotificationStyle().getExpandableText());
            builder.setStyle(bigTextStyle);
        }
    }
}
