// Stand-in for the DingPaaS SDK (not served by the registry): a room's basic information.
package com.alibaba.dingpaas.room;

public final class RoomInfo {
    public String roomId;
    public String title;
    public String notice;
    public String ownerId;
}
