// Stand-in for the RoomPaaS SDK room base (not served by the registry): what opening a room needs from the app.
package com.aliyun.roompaas.roombase;

import java.io.Serializable;

public class BaseOpenParam implements Serializable {
    public String nick;
}
