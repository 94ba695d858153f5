// Stand-in for the DingPaaS SDK document module (not served by the registry): the answer to one document RPC.
package com.alibaba.dingpaas.doc;

import com.alibaba.dingpaas.base.DPSError;

public interface DownloadDocCb {
    void onSuccess(DownloadDocRsp data);

    void onFailure(DPSError error);
}
