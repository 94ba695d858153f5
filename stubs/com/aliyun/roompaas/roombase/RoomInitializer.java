// Stand-in for the RoomPaaS SDK room base (not served by the registry): init keeps the settings and initialises the
// engine; initAndLogin signs in the user the settings name; destroy signs out.
package com.aliyun.roompaas.roombase;

import android.content.Context;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.RoomEngine;

public class RoomInitializer<P extends BaseInitParam> implements IRoomInitializer<P> {
    private String bizType;
    private P param;

    @Override
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    @Override
    public void init(Context context, P param, Callback<Void> callback) {
        if (context == null || param == null) {
            Utils.callError(callback, "init param error");
            return;
        }
        this.param = param;
        RoomEngine.getInstance().init(context);
        Utils.callSuccess(callback, null);
    }

    @Override
    public void initAndLogin(final Callback<Void> callback) {
        if (param == null || !RoomEngine.getInstance().isInit()) {
            Utils.callError(callback, "not initialized (" + bizType + ")");
            return;
        }
        RoomEngine.getInstance().login(param.userId, callback);
    }

    @Override
    public void destroy() {
        RoomEngine.getInstance().logout();
        param = null;
    }
}
