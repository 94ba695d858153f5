/*
 * Carries an on/off switch for a list of user IDs in a conference, tagged with an int type and
 * long version.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class MuteMessage {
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
     * 开关状态
     */
    public boolean open;

    /**
     * userList gets no default and is stored by reference, so a null argument stays null and later
     * edits to the caller's list are visible through getUserList.
     */
    public MuteMessage(int type, long version, String confId, ArrayList<String> userList, boolean open) {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.open = false;
        this.type = type;
        this.version = version;
        this.confId = confId;
        this.userList = userList;
        this.open = open;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getOpen() {
        return this.open;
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
     * The list prints through ArrayList.toString, for example userList=[u1, u2], or as
     * userList=null when unset.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MuteMessage{type=");
        builder.append(this.type);
        builder.append(",version=");
        builder.append(this.version);
        builder.append(",confId=");
        builder.append(this.confId);
        builder.append(",userList=");
        builder.append(this.userList);
        builder.append(",open=");
        builder.append(this.open);
        builder.append("}");
        return builder.toString();
    }

    /**
     * This constructor leaves userList null while the other fields get zero, empty or false
     * values.
     */
    public MuteMessage() {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.open = false;
    }
}
