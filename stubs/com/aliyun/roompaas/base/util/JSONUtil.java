// Stand-in for the RoomPaaS SDK base library (not served by the registry): JSON reading helpers.
package com.aliyun.roompaas.base.util;

import com.alibaba.fastjson.JSONObject;

public class JSONUtil {
    /** The string value of key, or "" when the object or the key is missing. */
    public static String parseStringParam(JSONObject object, String key) {
        String value = object != null ? object.getString(key) : null;
        return value != null ? value : "";
    }
}
