// Stand-in for the Aliyun push SDK (not served by the registry): the screen a vendor-channel
// notification opens. It hands the notification's "title" and "summary" extras, and the other
// string extras as a map, to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> extMap = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (!key.equals("title") && !key.equals("summary") && extras.get(key) instanceof String) {
                    extMap.put(key, extras.getString(key));
                }
            }
        }
        onSysNoticeOpened(extras == null ? null : extras.getString("title"),
                extras == null ? null : extras.getString("summary"), extMap);
    }
}
