// Stand-in for the Aliyun video player SDK (AliPlayer, com.aliyun.player, not served by the
// registry): the player that AliPlayerFactory creates.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
