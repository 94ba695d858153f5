// Stand-in for the DingPaaS SDK (not served by the registry): temporary storage credentials; the app only names the type.
package com.alibaba.dingpaas.doc;

public final class Credentials {
}
