/*
 * Receives the Alibaba push callbacks once TTApplication.registerPush has set this class through
 * setPushIntentService. Notifications and pass-through messages are logged and shown as a toast
 * with the title and body on two lines. Open, click-without-action, in-app receipt and removal
 * events are only logged.
 */
package com.alvitra.ttcloudapp.alipush;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import app.util.ToastUtil;

import java.util.Map;

/**
 * 自定义的 IntentService 需要继承 AliyunMessageIntentService。
 * onNotification: 推送通知的回调方法
 * onMessage: 推送消息的回调方法
 * onNotificationOpened: 推送通知被打开的回调方法
 * onNotificationClickedWithNoAction: 推送通知被点击的回调方法
 * onNotificationRemoved: 推送通知被删除的回调方法
 */
public class MyMessageIntentService extends AliyunMessageIntentService {

	@Override
	public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
		Log.i("MyMessageIntentService", "收到一条推送通知 ： " + title + ", summary:" + summary);
		ToastUtil.show(title + "\n" + summary);
	}

	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
		// A null title or content is shown as the text null in both the log and the toast, because
		// Java string concatenation renders null that way.
		Log.i("MyMessageIntentService", "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
		ToastUtil.show(cPushMessage.getTitle() + "\n" + cPushMessage.getContent());
	}

	/**
	 * Here the extras arrive as a single string rather than the Map given to onNotification, and
	 * that string is logged as received.
	 */
	@Override
	public void onNotificationOpened(Context context, String s, String s1, String extraMap) {
		Log.i("MyMessageIntentService", "onNotificationOpened ："+"  : "+s+" : "+s1+" : "+extraMap);
	}

	@Override
	public void onNotificationClickedWithNoAction(Context context, String s, String s1, String extraMap) {
		Log.i("MyMessageIntentService", "onNotificationClickedWithNoAction ："+"  : "+s+" : "+s1+" : "+extraMap);
	}

	@Override
	public void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
		Log.i("MyMessageIntentService", "onNotificationReceivedInApp ："+"  : "+s+" : "+s1+"  "+map+" : "+i+" : "+s2+" : "+s3);
	}

	@Override
	public void onNotificationRemoved(Context context, String s) {
		Log.i("MyMessageIntentService", "onNotificationRemoved ： "+s);
	}
}
