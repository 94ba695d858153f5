// Stand-in for the DingPaaS SDK (not served by the registry): a live stream; the app only names the type.
package com.alibaba.dingpaas.live;

public final class Live {
}
