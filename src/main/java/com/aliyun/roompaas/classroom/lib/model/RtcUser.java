package com.aliyun.roompaas.classroom.lib.model;

import com.aliyun.roompaas.rtc.exposable.RtcUserStatus;

/**
 * A user of the class as the member list shows them: who, and where they stand with the link-mic conference.
 */
public class RtcUser {
    public String userId;
    public String nick;
    public RtcUserStatus status;

    @Override
    public String toString() {
        return "RtcUser{userId='" + userId + "', nick='" + nick + "', status=" + status + "}";
    }
}
