// Stand-in for the Aliyun push SDK (not served by the registry): the service that receives what
// is pushed. An intent that carries a "title" extra is handed to onNotification (with a "summary"
// extra and the other string extras as its map), or to onMessage when it also carries "content".
// A NOTIFICATION_OPENED intent goes to onNotificationOpened (title, summary, "extraMap" as text),
// a NOTIFICATION_REMOVED one to onNotificationRemoved with its "msgId".
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    public abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    public abstract void onMessage(Context context, CPushMessage message);

    public abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    public abstract void onNotificationRemoved(Context context, String messageId);

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        if ("com.alibaba.push2.action.NOTIFICATION_REMOVED".equals(intent.getAction())) {
            onNotificationRemoved(this, extras.getString("msgId"));
            return;
        }
        if ("com.alibaba.push2.action.NOTIFICATION_OPENED".equals(intent.getAction())) {
            onNotificationOpened(this, extras.getString("title"), extras.getString("summary"), extras.getString("extraMap"));
            return;
        }
        if (!extras.containsKey("title")) {
            return;
        }
        if (extras.containsKey("content")) {
            onMessage(this, new CPushMessage(extras.getString("title"), extras.getString("content")));
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals("title") && !key.equals("summary") && extras.get(key) instanceof String) {
                extraMap.put(key, extras.getString(key));
            }
        }
        onNotification(this, extras.getString("title"), extras.getString("summary"), extraMap);
    }
}
