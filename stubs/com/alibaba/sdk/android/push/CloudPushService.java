// Stand-in for the Aliyun push SDK (not served by the registry): the push channel of the app.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** The service that receives notifications and messages. */
    void setPushIntentService(Class<? extends AliyunMessageIntentService> service);

    void register(Context context, CommonCallback callback);
}
