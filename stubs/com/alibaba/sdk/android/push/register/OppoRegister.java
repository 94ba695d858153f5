// Stand-in for the Aliyun push SDK's vendor channel (not served by the registry): the vendor's
// push service cannot be had, so registering opens no channel.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
