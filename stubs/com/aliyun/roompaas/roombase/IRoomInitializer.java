// Stand-in for the RoomPaaS SDK room base (not served by the registry): initialises the SDK and signs the user in.
package com.aliyun.roompaas.roombase;

import android.content.Context;

import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;

public interface IRoomInitializer<P> extends IDestroyable {
    void setBizType(String bizType);

    void init(Context context, P param, Callback<Void> callback);

    void initAndLogin(Callback<Void> callback);
}
