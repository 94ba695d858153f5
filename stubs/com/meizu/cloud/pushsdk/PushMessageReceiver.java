// Stand-in for the Meizu push SDK (not served by the registry): its message receiver, which the
// manifest registers for the intents the Meizu push service sends. Each intent is offered to the
// app's push handlers; a handler that matches it parses its message, hands it on and reports it.
// The handlers' callbacks are written to the log.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.ArrayList;
import java.util.List;

import push.callback.PushCallback;
import push.core.AbstractMessageHandler;
import push.handler.ControlMessageHandler;
import push.handler.StatusMessageHandler;

public class PushMessageReceiver extends BroadcastReceiver implements PushCallback {

    @Override
    public void onReceive(Context context, Intent intent) {
        offer(context, intent, this);
    }

    /** Offers the intent to every handler; each that matches handles it. Returns how many matched. */
    public static int offer(Context context, Intent intent, PushCallback callback) {
        List<AbstractMessageHandler> handlers = new ArrayList<>();
        for (int type = 0; type < 4; type++) {
            handlers.add(new ControlMessageHandler(context, callback, type));
        }
        for (int type = 0; type < 3; type++) {
            handlers.add(new StatusMessageHandler(context, callback, type));
        }
        int matched = 0;
        for (AbstractMessageHandler handler : handlers) {
            if (handler.matches(intent)) {
                matched++;
                Object message = handler.parseMessage(intent);
                handler.dispatchMessage(message, null);
                handler.reportMessageEvent(message);
            }
        }
        return matched;
    }

    @Override
    public void onNotificationResponse(Context context, String message) {
        DebugLogger.i("PushMessageReceiver", "onNotificationResponse " + message);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
        DebugLogger.i("PushMessageReceiver", "onUnRegisterStatus " + status);
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
        DebugLogger.i("PushMessageReceiver", "onUnRegister " + success);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {
        DebugLogger.i("PushMessageReceiver", "onPushStatus " + status);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {
        DebugLogger.i("PushMessageReceiver", "onSubTagsStatus " + status);
    }
}
