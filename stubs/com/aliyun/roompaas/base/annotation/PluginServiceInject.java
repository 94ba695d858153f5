// Stand-in for the RoomPaaS SDK base library (not served by the registry): marks a room plugin service
// implementation, which RoomChannel.getPluginService creates for its interface.
package com.aliyun.roompaas.base.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginServiceInject {
}
