// Stand-in for the RoomPaaS SDK chat module (not served by the registry): each room's comments are kept in memory;
// a sent comment reaches the chat services of everyone in the room. Answers arrive on the main thread.
package com.aliyun.roompaas.chat;

import android.text.TextUtils;

import com.alibaba.dingpaas.chat.CommentModel;
import com.alibaba.dingpaas.chat.ListCommentRsp;
import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.base.AbstractPluginService;
import com.aliyun.roompaas.base.RoomContext;
import com.aliyun.roompaas.base.annotation.PluginServiceInject;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.chat.exposable.ChatEventHandler;
import com.aliyun.roompaas.chat.exposable.ChatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@PluginServiceInject
public class ChatServiceImpl extends AbstractPluginService<ChatEventHandler> implements ChatService {
    private static final Map<String, List<CommentModel>> COMMENTS = new ConcurrentHashMap<>();

    public ChatServiceImpl(RoomContext roomContext) {
        super(roomContext);
    }

    @Override
    public String getPluginId() {
        return "chat";
    }

    private List<CommentModel> comments() {
        synchronized (COMMENTS) {
            List<CommentModel> list = COMMENTS.get(roomId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                COMMENTS.put(roomId, list);
            }
            return list;
        }
    }

    @Override
    public void sendComment(final String content, final Callback<String> callback) {
        ThreadUtil.runOnUiThread(() -> {
            if (TextUtils.isEmpty(content)) {
                callback.onError("empty comment");
                return;
            }
            RoomDetail room = RoomEngine.getInstance().findRoom(roomId);
            String nick = RoomEngine.getInstance().usersOf(roomId).get(userId);
            final CommentModel comment = new CommentModel(room != null ? room.pluginInstances.get("chat") : null,
                    RoomEngine.getInstance().nextId("comment-"), 0, userId, nick != null ? nick : userId, content,
                    System.currentTimeMillis(), new HashMap<>());
            comments().add(comment);
            callback.onSuccess(comment.commentId);
            for (ChatService service : RoomEngine.getInstance().servicesOf(roomId, ChatService.class)) {
                for (ChatEventHandler handler : ((ChatServiceImpl) service).eventHandlers) {
                    handler.onCommentReceived(comment);
                }
            }
        });
    }

    @Override
    public void listComment(final int pageNum, final int pageSize, final Callback<ListCommentRsp> callback) {
        ThreadUtil.runOnUiThread(() -> {
            List<CommentModel> all = comments();
            int from = Math.max(0, (pageNum - 1) * pageSize);
            int to = Math.min(all.size(), from + pageSize);
            ArrayList<CommentModel> page = new ArrayList<>(from < to ? all.subList(from, to) : new ArrayList<>());
            callback.onSuccess(new ListCommentRsp(all.size(), page, to < all.size()));
        });
    }
}
