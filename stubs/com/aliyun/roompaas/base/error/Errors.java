// Stand-in for the RoomPaaS SDK base library (not served by the registry): the error messages the SDK reports.
package com.aliyun.roompaas.base.error;

public enum Errors {
    PARAM_ERROR("param error"),
    NETWORK_DOWN("network unavailable"),
    CLASS_NOT_EXIST("class not exist"),
    CLASS_CREATOR_UID_NOT_MATCH("class creator uid not match"),
    INNER_STATE_ERROR("inner state error");

    private final String message;

    Errors(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
