// Stand-in for Huawei's HMS push SDK (not served by the registry): the service that Huawei's push
// channel calls back. An intent delivered to it (com.huawei.push.action.MESSAGING_EVENT) is handed
// to the callbacks: its "event" extra ("sent", "delivered" with an optional "error", "deleted")
// picks the callback, and an intent without one is a received message; "message_id" names the
// message.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String messageId = intent.getStringExtra("message_id");
        String event = String.valueOf(intent.getStringExtra("event"));
        if (event.equals("sent")) {
            onMessageSent(messageId);
        } else if (event.equals("delivered")) {
            String error = intent.getStringExtra("error");
            onMessageDelivered(messageId, error == null ? null : new Exception(error));
        } else if (event.equals("deleted")) {
            onDeletedMessages();
        } else {
            onMessageReceived(new RemoteMessage(messageId));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
