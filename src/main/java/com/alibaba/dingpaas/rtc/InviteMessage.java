/*
 * Describes an invitation: an int type and long version, the callee as a plain ID string, and the
 * caller and conference as nested model objects. toString embeds the nested objects' own toString
 * output.
 */
package com.alibaba.dingpaas.rtc;

public final class InviteMessage {
    /**
     * 类型
     */
    public int type;
    /**
     * version
     */
    public long version;
    /**
     * 被邀请人
     */
    public String callee;
    /**
     * 邀请人
     */
    public ConfUserModel caller;
    /**
     * 会议信息
     */
    public ConfInfoModel confInfo;

    public InviteMessage(int type, long version, String callee, ConfUserModel caller, ConfInfoModel confInfo) {
        // Only the primitive and string fields get defaults here; caller and confInfo are taken
        // straight from the arguments and may be null.
        this.type = 0;
        this.version = 0L;
        this.callee = "";
        this.type = type;
        this.version = version;
        this.callee = callee;
        this.caller = caller;
        this.confInfo = confInfo;
    }

    public String getCallee() {
        return this.callee;
    }

    public ConfUserModel getCaller() {
        return this.caller;
    }

    public ConfInfoModel getConfInfo() {
        return this.confInfo;
    }

    public int getType() {
        return this.type;
    }

    public long getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("InviteMessage{type=");
        builder.append(this.type);
        builder.append(",version=");
        builder.append(this.version);
        builder.append(",callee=");
        builder.append(this.callee);
        builder.append(",caller=");
        builder.append(this.caller);
        builder.append(",confInfo=");
        builder.append(this.confInfo);
        builder.append("}");
        return builder.toString();
    }

    /**
     * The no-arg form leaves caller and confInfo null, so code reading them must check before
     * dereferencing; toString prints them as null.
     */
    public InviteMessage() {
        this.type = 0;
        this.version = 0L;
        this.callee = "";
    }
}
