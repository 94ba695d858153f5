// Stand-in for the DingPaaS SDK (not served by the registry): a room and the ids of its plugin instances
// (plugin id such as "live", "rtc" or "whiteboard" to instance id).
package com.alibaba.dingpaas.room;

import java.util.HashMap;

public final class RoomDetail {
    public RoomInfo roomInfo;
    public HashMap<String, String> pluginInstances = new HashMap<>();
}
