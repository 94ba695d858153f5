// Stand-in for the Aliyun push SDK (not served by the registry). The real SDK registers the device
// with Aliyun's push servers; here registration stays on the device: it gives the device an id
// and answers the callback, and nothing is pushed from outside.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static CloudPushService service;

    public static void init(Context context) {
        service = new CloudPushService() {
            private String deviceId;

            @Override
            public void setPushIntentService(Class<? extends AliyunMessageIntentService> intentService) {
            }

            @Override
            public void register(Context context, CommonCallback callback) {
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
                callback.onSuccess(deviceId);
            }
        };
    }

    /** Null before {@link #init}, as the SDK must be initialised first. */
    public static CloudPushService getCloudPushService() {
        return service;
    }
}
