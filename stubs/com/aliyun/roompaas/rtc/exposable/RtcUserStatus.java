// Stand-in for the RoomPaaS SDK RTC module (not served by the registry): where a user stands with the conference.
package com.aliyun.roompaas.rtc.exposable;

public enum RtcUserStatus {
    /** invited (or let in after applying) but not joined yet */
    ON_JOINING,
    /** in the conference */
    ACTIVE,
    /** asked to join */
    APPLYING,
    /** not in the conference */
    LEAVE,
    /** left, refused or failed to join */
    JOIN_FAILED
}
