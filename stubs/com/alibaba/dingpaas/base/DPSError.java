// Stand-in for the DingPaaS SDK (not served by the registry): an error reported by an RPC.
package com.alibaba.dingpaas.base;

public final class DPSError {
    public final int code;
    public final String reason;

    public DPSError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "DPSError{code=" + code + ", reason=" + reason + "}";
    }
}
