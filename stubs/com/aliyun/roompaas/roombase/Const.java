// Stand-in for the RoomPaaS SDK room base (not served by the registry): intent keys and the signed-in user.
package com.aliyun.roompaas.roombase;

import com.aliyun.roompaas.biz.RoomEngine;

public class Const {
    public static final String PARAM_KEY_ROOM_ID = "roomId";
    public static final String PARAM_KEY_ROOM_TITLE = "roomTitle";
    public static final String PARAM_KEY_NICK = "nick";
    /** Prefix of the key a serializable extra travels under; the value's simple class name follows it. */
    public static final String PARAM_KEY_EXTRA_SERIALIZABLE = "extraSerializable_";

    public static String getCurrentUserId() {
        return RoomEngine.getInstance().getUserId();
    }
}
