/*
 * Requests turning the camera on or off in a conference, given the conference ID and a boolean.
 */
package com.alibaba.dingpaas.rtc;

public final class OperateCameraReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 摄像头开关状态
     */
    public boolean open;

    /**
     * The empty confId default is replaced at once, so a null argument is stored as null.
     */
    public OperateCameraReq(String confId, boolean open) {
        this.confId = "";
        this.open = false;
        this.confId = confId;
        this.open = open;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getOpen() {
        return this.open;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OperateCameraReq{confId=");
        builder.append(this.confId);
        builder.append(",open=");
        builder.append(this.open);
        builder.append("}");
        return builder.toString();
    }

    /**
     * With no arguments the request holds an empty confId and open false.
     */
    public OperateCameraReq() {
        this.confId = "";
        this.open = false;
    }
}
