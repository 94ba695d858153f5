// Stand-in for the RoomPaaS SDK chat module (not served by the registry): a room's comment plugin.
package com.aliyun.roompaas.chat.exposable;

import com.alibaba.dingpaas.chat.ListCommentRsp;
import com.aliyun.roompaas.base.exposable.Callback;

public interface ChatService {
    void addEventHandler(ChatEventHandler handler);

    void removeEventHandler(ChatEventHandler handler);

    /** Sends a comment to the room; the callback gets its id and everyone in the room receives it. */
    void sendComment(String content, Callback<String> callback);

    /** A page (from 1) of the room's comments, oldest first. */
    void listComment(int pageNum, int pageSize, Callback<ListCommentRsp> callback);
}
