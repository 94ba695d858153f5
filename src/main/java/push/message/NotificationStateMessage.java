package push.message;

import com.meizu.cloud.pushsdk.handler.MessageV3;

/**
 * The state a pushed notification was shown in, with its id and package.
 */
public class NotificationStateMessage {
    public final MessageV3 messageV3;
    public int notifyId;
    public String notificationPackage;
    public int state;

    public NotificationStateMessage(MessageV3 messageV3) {
        this.messageV3 = messageV3;
    }
}
