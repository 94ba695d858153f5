// Stand-in for the Aliyun push SDK's Huawei channel (not served by the registry): the vendor's
// push service cannot be had, so registering opens no channel.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
