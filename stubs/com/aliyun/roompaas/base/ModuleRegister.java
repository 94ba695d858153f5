// Stand-in for the RoomPaaS SDK base library (not served by the registry): the set of registered LWP modules.
package com.aliyun.roompaas.base;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ModuleRegister {
    private static final Set<String> MODULES = new CopyOnWriteArraySet<>();

    public static void registerLwpModule(String moduleInfo) {
        MODULES.add(moduleInfo);
    }

    public static boolean isRegistered(String moduleInfo) {
        return MODULES.contains(moduleInfo);
    }
}
