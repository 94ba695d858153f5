// Stand-in for the DingPaaS SDK document module (not served by the registry): the module entry point, one per
// signed-in user; it must be registered through ModuleRegister before use.
package com.alibaba.dingpaas.doc;

import com.aliyun.roompaas.base.ModuleRegister;

import java.util.HashMap;
import java.util.Map;

public final class DocModule {
    private static final String MODULE_INFO = "doc";
    private static final Map<String, DocModule> MODULES = new HashMap<>();

    private final DocRpcInterface rpcInterface;

    private DocModule(String uid) {
        rpcInterface = new DocRpcInterface(uid);
    }

    public static String getModuleInfo() {
        return MODULE_INFO;
    }

    /** Null when the module was never registered. */
    public static synchronized DocModule getModule(String uid) {
        if (!ModuleRegister.isRegistered(MODULE_INFO)) {
            return null;
        }
        DocModule module = MODULES.get(uid);
        if (module == null) {
            module = new DocModule(uid);
            MODULES.put(uid, module);
        }
        return module;
    }

    public DocRpcInterface getRpcInterface() {
        return rpcInterface;
    }
}
