/*
 * Carries a screen-share switch for one user in a conference, tagged with an int type and long
 * version. Unlike the list-based mute messages, it names a single user ID.
 */
package com.alibaba.dingpaas.rtc;

public final class ShareScreenMessage {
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
     * 共享人ID
     */
    public String userId;
    /**
     * 共享屏幕开关状态
     */
    public boolean open;

    /**
     * Every field, including userId, gets a default before being overwritten, so the stored values
     * equal the arguments and only confId or userId can be null.
     */
    public ShareScreenMessage(int type, long version, String confId, String userId, boolean open) {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.userId = "";
        this.open = false;
        this.type = type;
        this.version = version;
        this.confId = confId;
        this.userId = userId;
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

    public String getUserId() {
        return this.userId;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Example: ShareScreenMessage{type=2,version=7,confId=c1,userId=u1,open=true}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShareScreenMessage{type=");
        builder.append(this.type);
        builder.append(",version=");
        builder.append(this.version);
        builder.append(",confId=");
        builder.append(this.confId);
        builder.append(",userId=");
        builder.append(this.userId);
        builder.append(",open=");
        builder.append(this.open);
        builder.append("}");
        return builder.toString();
    }

    /**
     * With no arguments every field has a non-null value: 0, 0, two empty strings and false.
     */
    public ShareScreenMessage() {
        this.type = 0;
        this.version = 0L;
        this.confId = "";
        this.userId = "";
        this.open = false;
    }
}
