// Stand-in for the RoomPaaS SDK base library (not served by the registry): collection checks.
package com.aliyun.roompaas.base.util;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
