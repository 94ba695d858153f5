/*
 * Receives a tapped push notification through the Alibaba popup-activity callback, forwards its
 * title and summary as extras to MainActivity, then finishes itself.
 */
package com.alvitra.ttcloudapp.alipush;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alvitra.ttcloudapp.activity.MainActivity;

import java.util.Map;

public class FZPushActivity extends AndroidPopupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	//实现onSysNoticeOpened方法
	@Override
	public void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
		Log.e("FZPushActivity", "title：" + title + " content：" + summary);
		Intent intent=new Intent(FZPushActivity.this,MainActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("summary",summary);
		startActivity(intent);
		// Finishing right after startActivity leaves MainActivity on top instead of this relay
		// screen.
		finish();
	}

}
