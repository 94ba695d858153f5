/*
 * Reports a client's join state for a conference, including an identity, a nickname, an int join
 * status, an error code and int device states. All fields are public. The full constructor copies
 * its arguments in order, and the no-arg constructor leaves strings empty and ints zero. toString
 * lists the fields in declaration order.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportJoinStatusReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 源ID
     */
    public String sourceId;
    /**
     * 入会昵称
     */
    public String nickname ;
    /**
     * 当前入会状态
     */
    public int joinStatus ;
    /**
     * 错误码
     */
    public String errorCode;
    /**
     * 摄像头状态
     */
    public int cameraStatus ;
    /**
     * 麦克风状态
     */
    public int micphoneStatus;

    /**
     * Argument order matters: joinStatus, cameraStatus and micphoneStatus are all ints, so
     * swapping two of them compiles and is stored silently. Likewise confId, sourceId, nickname
     * and errorCode are all Strings.
     */
    public ReportJoinStatusReq(String confId, String sourceId, String nickname, int joinStatus, String errorCode,
            int cameraStatus, int micphoneStatus) {
        this.confId = "";
        this.sourceId = "";
        this.nickname = "";
        this.joinStatus = 0;
        this.errorCode = "";
        this.cameraStatus = 0;
        this.micphoneStatus = 0;
        this.confId = confId;
        this.sourceId = sourceId;
        this.nickname = nickname;
        this.joinStatus = joinStatus;
        this.errorCode = errorCode;
        this.cameraStatus = cameraStatus;
        this.micphoneStatus = micphoneStatus;
    }

    public int getCameraStatus() {
        return this.cameraStatus;
    }

    public String getConfId() {
        return this.confId;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public int getJoinStatus() {
        return this.joinStatus;
    }

    public int getMicphoneStatus() {
        return this.micphoneStatus;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    /**
     * Example:
     * ReportJoinStatusReq{confId=c1,sourceId=s1,nickname=n,joinStatus=1,errorCode=,cameraStatus=0,micphoneStatus=1},
     * where an empty errorCode prints as nothing after the equals sign.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReportJoinStatusReq{confId=");
        builder.append(this.confId);
        builder.append(",sourceId=");
        builder.append(this.sourceId);
        builder.append(",nickname=");
        builder.append(this.nickname);
        builder.append(",joinStatus=");
        builder.append(this.joinStatus);
        builder.append(",errorCode=");
        builder.append(this.errorCode);
        builder.append(",cameraStatus=");
        builder.append(this.cameraStatus);
        builder.append(",micphoneStatus=");
        builder.append(this.micphoneStatus);
        builder.append("}");
        return builder.toString();
    }

    /**
     * The status codes default to 0; what 0 means is not defined in this class.
     */
    public ReportJoinStatusReq() {
        this.confId = "";
        this.sourceId = "";
        this.nickname = "";
        this.joinStatus = 0;
        this.errorCode = "";
        this.cameraStatus = 0;
        this.micphoneStatus = 0;
    }
}
