// Stand-in for the RoomPaaS SDK RTC module (not served by the registry): conference members an event is about.
package com.aliyun.roompaas.rtc.exposable.event;

import com.alibaba.dingpaas.rtc.ConfUserModel;

import java.util.List;

public class ConfUserEvent {
    public List<ConfUserModel> userList;

    public ConfUserEvent(List<ConfUserModel> userList) {
        this.userList = userList;
    }
}
