// Stand-in for the DingPaaS SDK (not served by the registry): a member of an RTC conference.
package com.alibaba.dingpaas.rtc;

public final class ConfUserModel {
    public String userId;
    public String nickname;

    public ConfUserModel(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "ConfUserModel{userId=" + userId + ", nickname=" + nickname + "}";
    }
}
