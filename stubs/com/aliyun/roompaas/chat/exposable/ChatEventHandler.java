// Stand-in for the RoomPaaS SDK chat module (not served by the registry): chat events of a room.
package com.aliyun.roompaas.chat.exposable;

import com.alibaba.dingpaas.chat.CommentModel;

public interface ChatEventHandler {
    void onCommentReceived(CommentModel comment);
}
