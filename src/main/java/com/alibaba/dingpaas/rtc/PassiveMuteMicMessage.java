/*
 * Carries a passive-mute switch for a list of user IDs in a conference, tagged with an int type
 * and a long version; values are stored and printed without validation.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class PassiveMuteMicMessage {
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
    public String confId;
    /**
     * userId列表
     */
    public ArrayList<String> userList;
    /**
     * 被动静音开关状态
     */
    public boolean passiveMute;

    /**
     * Primitives and confId are first set to defaults and then overwritten, so the result matches
     * the arguments exactly; userList is stored by reference with no default.
     */
    public PassiveMuteMicMessage(int type, long version, String confId, ArrayList<String> userList, boolean passiveMute) {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.passiveMute = false;
        this.type = type;
        this.version = version;
        this.confId = confId;
        this.userList = userList;
        this.passiveMute = passiveMute;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getPassiveMute() {
        return this.passiveMute;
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
     * With userList [a, b] and passiveMute true, toString ends with userList=[a,
     * b],passiveMute=true}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PassiveMuteMicMessage{type=");
        builder.append(this.type);
        builder.append(",version=");
        builder.append(this.version);
        builder.append(",confId=");
        builder.append(this.confId);
        builder.append(",userList=");
        builder.append(this.userList);
        builder.append(",passiveMute=");
        builder.append(this.passiveMute);
        builder.append("}");
        return builder.toString();
    }

    /**
     * userList remains null here; code using this instance should set the public field or check
     * for null.
     */
    public PassiveMuteMicMessage() {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.passiveMute = false;
    }
}
