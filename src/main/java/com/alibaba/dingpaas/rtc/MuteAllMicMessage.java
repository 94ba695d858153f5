/*
 * Carries a conference-wide mute switch with an int type and long version; the class stores and
 * prints these values and does not interpret them.
 */
package com.alibaba.dingpaas.rtc;

public final class MuteAllMicMessage {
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
     * 控制全体静音开关状态
     */
    public boolean muteAll ;

    /**
     * Every field is overwritten from the arguments; only confId can end up null, since the other
     * fields are primitives.
     */
    public MuteAllMicMessage(int type, long version, String confId, boolean muteAll) {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.muteAll = false;
        this.type = type;
        this.version = version;
        this.confId = confId;
        this.muteAll = muteAll;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getMuteAll() {
        return this.muteAll;
    }

    public int getType() {
        return this.type;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Gives text like MuteAllMicMessage{type=1,version=5,confId=c1,muteAll=true}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MuteAllMicMessage{type=");
        builder.append(this.type);
        builder.append(",version=");
        builder.append(this.version);
        builder.append(",confId=");
        builder.append(this.confId);
        builder.append(",muteAll=");
        builder.append(this.muteAll);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Defaults are type 0, version 0, an empty confId and muteAll false.
     */
    public MuteAllMicMessage() {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.muteAll = false;
    }
}
