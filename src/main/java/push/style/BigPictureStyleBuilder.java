/*
 * Gives a push notification the big-picture style only when all of these hold: the SDK check
 * passes, the message has a notification style with a non-empty expandable image URL, images are
 * not disabled, and the bitmap loads. In every other case the builder is left unchanged, so the
 * notification keeps its default look.
 */
package push.style;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import app.push.style.BasePushNotification;

public class BigPictureStyleBuilder extends BasePushNotification {
    public BigPictureStyleBuilder(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    public void buildStyle(Notification.Builder builder, MessageV3 messageV3) {
        if(MinSdkChecker.isSupportNotificationBuild()){
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
            if(messageV3.getNotificationStyle() != null && !isImageDisabled()) {
                if(!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())) {
                    // loadBitmap comes from the base class; a null result skips the style instead
                    // of showing an empty picture.
                    Bitmap expBitmap =loadBitmap(messageV3.getNotificationStyle().getExpandableImageUrl());
                    if (expBitmap != null) {
                        bigPictureStyle.setBigContentTitle(messageV3.getTitle());
                        bigPictureStyle.bigPicture(expBitmap);
                        builder.setStyle(bigPictureStyle);
                    }
                }
            }
        }
    }
}
