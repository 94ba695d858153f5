/*
 * Keeps the latest document data string from the board and derives two flags from it, read-only
 * and replay, for subclasses that supply the listener callbacks.
 */
package com.aliyun.roompaas.whiteboard.js;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.whiteboard.BoardEventListener;

public abstract class BoardEventListenerImpl implements BoardEventListener {

    private int permission;
    private boolean replay;
    private String docData;

    /**
     * 当前是否为只读模式
     */
    public boolean isReadOnly() {
        // A permission value of 1 means read-only; any other value, including the default 0 before
        // any update, means writable.
        return permission == 1;
    }

    /**
     * 是否为回放
     */
    public boolean isReplay() {
        return replay;
    }

    public void updateDocData(String docData) {
        this.docData = docData;
        JSONObject docDataJSON = JSON.parseObject(docData);
        // Keys absent from a later update leave the earlier flag values unchanged.
        if (docDataJSON != null) {
            if (docDataJSON.containsKey("permission")) {
                permission = docDataJSON.getInteger("permission");
            }
            if (docDataJSON.containsKey("replay")) {
                replay = docDataJSON.getBoolean("replay");
            }
        }
    }
}
