/*
 * Has the same shape as the passive-mute message but a positiveMute switch: a conference ID, a
 * list of user IDs, an int type and a long version.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class PositiveMuteMicMessage {
    /**
     * 类型
     */
    public int type;
    /**
     * version
     */
    public long version;
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * userId列表
     */
    public ArrayList<String> userList;
    /**
     * positive控制开关状态
     */
    public boolean positiveMute;

    /**
     * Each primitive and confId is reset and then assigned from its argument, so the stored values
     * equal the inputs; userList is kept by reference, so the caller's later edits show through
     * getUserList.
     */
    public PositiveMuteMicMessage(int type, long version, String confId, ArrayList<String> userList,
            boolean positiveMute) {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.positiveMute = false;
        this.type = type;
        this.version = version;
        this.confId = confId;
        this.userList = userList;
        this.positiveMute = positiveMute;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getPositiveMute() {
        return this.positiveMute;
    }

    public int getType() {
        return this.type;
    }

    public ArrayList<String> getUserList() {
        return this.userList;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * With userList [u1] and positiveMute false, toString ends with
     * userList=[u1],positiveMute=false}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PositiveMuteMicMessage{type=");
        builder.append(this.type);
        builder.append(",version=");
        builder.append(this.version);
        builder.append(",confId=");
        builder.append(this.confId);
        builder.append(",userList=");
        builder.append(this.userList);
        builder.append(",positiveMute=");
        builder.append(this.positiveMute);
        builder.append("}");
        return builder.toString();
    }

    /**
     * userList stays null with this constructor, while type, version and positiveMute get zero or
     * false values and confId an empty string.
     */
    public PositiveMuteMicMessage() {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.positiveMute = false;
    }
}
