// Stand-in for the Aliyun video player SDK (AliPlayer, com.aliyun.player, not served by the
// registry): the kinds of player info the app reads.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition,
    BufferedPosition
}
