// Stand-in for the DingPaaS SDK (not served by the registry): a user barred from commenting; the app only names the type.
package com.alibaba.dingpaas.chat;

public final class BanCommentUser {
}
