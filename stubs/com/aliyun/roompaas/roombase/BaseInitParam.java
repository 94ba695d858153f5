// Stand-in for the RoomPaaS SDK room base (not served by the registry): the app's SDK settings and the user who
// signs in.
package com.aliyun.roompaas.roombase;

import java.io.Serializable;

public class BaseInitParam implements Serializable {
    public String appId;
    public String appKey;
    public String serverHost;
    public String serverSecret;
    public String userId;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{appId=" + appId + ", serverHost=" + serverHost + ", userId=" + userId + "}";
    }
}
