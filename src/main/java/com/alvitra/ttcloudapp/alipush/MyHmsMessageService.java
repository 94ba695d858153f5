/*
 * Receives Huawei HMS push callbacks and only logs them at error level after passing each one to
 * the superclass. Delivered and sent events log their id string, and received messages log the
 * message id; nothing is forwarded to the rest of the app.
 */
package com.alvitra.ttcloudapp.alipush;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHmsMessageService extends HmsMessageService {

	@Override
	public void onDeletedMessages() {
		super.onDeletedMessages();
		Log.e("MyHmsMessageService","onDeletedMessages");
	}

	@Override
	public void onMessageDelivered(String s, Exception e) {
		super.onMessageDelivered(s, e);
		Log.e("MyHmsMessageService","onMessageDelivered:"+s);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		Log.e("MyHmsMessageService","onMessageReceived:"+remoteMessage.getMessageId());
	}

	@Override
	public void onMessageSent(String s) {
		super.onMessageSent(s);
		Log.e("MyHmsMessageService","onMessageSent:"+s);
	}

}
