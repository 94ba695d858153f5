/*
 * Declares the five callbacks through which push results reach the app: a notification's message
 * text, unregister status and success flag, push switch status and subscribed-tag status, each
 * given a Context.
 */
package push.callback;

import android.content.Context;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * Receives what the push message handlers parsed from a Meizu push intent.
 */
public interface PushCallback {
    void onNotificationResponse(Context context, String message);

    void onUnRegisterStatus(Context context, UnRegisterStatus status);

    void onUnRegister(Context context, boolean success);

    void onPushStatus(Context context, PushSwitchStatus status);

    void onSubTagsStatus(Context context, SubTagsStatus status);
}
