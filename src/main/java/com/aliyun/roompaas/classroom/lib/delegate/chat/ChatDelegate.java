/*
 * Keeps every chat line in one in-memory list. History from listComment goes in front, while live
 * comments from the chat service's handler and system messages are appended. Each change calls
 * refresh, which makes the fragment redraw, scroll to the last line and apply the comment-enabled
 * flag. The fragment reads the list and the flag straight from the delegate, so lines added before
 * its view exists appear once onCreateViewProcess runs. Live comments arrive only after
 * addEventHandler, and destroy removes that handler. The activity is held weakly, and toasts are
 * dropped once it is gone.
 */
package com.aliyun.roompaas.classroom.lib.delegate.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.dingpaas.chat.CommentModel;
import com.alibaba.dingpaas.chat.ListCommentRsp;
import com.aliyun.roompaas.base.IDestroyable;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.chat.exposable.ChatEventHandler;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.activity.ClassroomActivity;
import com.aliyun.roompaas.classroom.lib.fragment.BaseFragment;
import com.aliyun.roompaas.classroom.lib.view.ClassroomInputView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The classroom chat: history and new comments of the room plus system messages, shown by its ChatFragment, and
 * the comment bar that sends comments. The bar is disabled until the class starts; a read-only chat has none.
 * dismissAction runs after a comment has been sent.
 */
public class ChatDelegate implements IDestroyable, ISystemMessage {
    public static final String TAG = "ChatDelegate";
    /**
     * Only page 1, with up to this many comments, is requested. Older comments are not fetched.
     */
    private static final int HISTORY_PAGE_SIZE = 100;

    private final Reference<ClassroomActivity> activityRef;
    private final String userId;
    private final ChatService chatService;
    private final Runnable dismissAction;
    private final boolean readOnly;
    private final List<CharSequence> messages = new ArrayList<>();
    /**
     * Kept as a single instance so that the object removed in destroy is the same one added in
     * addEventHandler.
     */
    private final ChatEventHandler eventHandler = this::addComment;
    private ChatFragment chatFragment;
    /**
     * Starts true, so the bar is enabled until disableCommentInputForClassNotStart is called.
     */
    private boolean commentEnabled = true;

    public ChatDelegate(ClassroomActivity activity, String userId, ChatService chatService, Runnable dismissAction,
                        boolean readOnly) {
        this.activityRef = new WeakReference<>(activity);
        this.userId = userId;
        this.chatService = chatService;
        this.dismissAction = dismissAction;
        this.readOnly = readOnly;
    }

    public void addEventHandler() {
        if (chatService != null) {
            chatService.addEventHandler(eventHandler);
        }
    }

    /**
     * Created once and reused. The delegate is set on the field directly, so a ChatFragment
     * without one shows nothing, because onCreateViewProcess returns early.
     */
    public Fragment offerChatFragment() {
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.delegate = this;
        }
        return chatFragment;
    }

    /** Puts the room's earlier comments before what the chat shows now. */
    public void loadComment() {
        if (chatService == null) {
            return;
        }
        chatService.listComment(1, HISTORY_PAGE_SIZE, new Callback<ListCommentRsp>() {
            @Override
            public void onSuccess(ListCommentRsp rsp) {
                List<CharSequence> history = new ArrayList<>();
                if (rsp != null && rsp.commentModelList != null) {
                    for (CommentModel comment : rsp.commentModelList) {
                        history.add(asLine(comment));
                    }
                }
                // Inserting at index 0 keeps history ahead of lines that came in while the request
                // ran. For example, two system messages already shown end up after the history
                // lines.
                messages.addAll(0, history);
                refresh();
            }

            @Override
            public void onError(String errorMsg) {
                Logger.e(TAG, "loadComment: " + errorMsg);
            }
        });
    }

    @Override
    public void addSystemMessage(String message) {
        messages.add(message);
        refresh();
    }

    private void addComment(CommentModel comment) {
        messages.add(asLine(comment));
        refresh();
    }

    private CharSequence asLine(CommentModel comment) {
        // The comment's creator id is compared with this user's id. Matching comments show as "我",
        // all others show the creator's nickname.
        String who = TextUtils.equals(comment.creatorId, userId) ? "我" : comment.creatorNick;
        return who + ": " + comment.content;
    }

    public void enableCommentInputForClassStarted() {
        commentEnabled = true;
        refresh();
    }

    public void disableCommentInputForClassNotStart() {
        commentEnabled = false;
        refresh();
    }

    private void sendComment(String comment) {
        // Requires a non-null chatService, unlike the other methods, which check for null.
        chatService.sendComment(comment, new Callback<String>() {
            @Override
            public void onSuccess(String commentId) {
                Logger.i(TAG, "sendComment: " + commentId);
            }

            @Override
            public void onError(String errorMsg) {
                // The sent text is never appended here. It reaches the list only if it comes back
                // through addComment.
                toast("发送失败: " + errorMsg);
            }
        });
        // Runs as soon as the request is issued, not from the callback, so it runs even when
        // sending later fails.
        Utils.run(dismissAction);
    }

    private void toast(String msg) {
        ClassroomActivity activity = Utils.getRef(activityRef);
        if (!Utils.isActivityInvalid(activity)) {
            CommonUtil.showToast(activity, msg);
        }
    }

    private void refresh() {
        if (chatFragment != null) {
            chatFragment.refresh();
        }
    }

    @Override
    public void destroy() {
        if (chatService != null) {
            chatService.removeEventHandler(eventHandler);
        }
        // input is set only once the fragment's view has been created, hence the null check.
        if (chatFragment != null && chatFragment.input != null) {
            chatFragment.input.destroy();
        }
    }

    /** The chat list over the comment bar. */
    public static class ChatFragment extends BaseFragment {
        ChatDelegate delegate;
        private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        private RecyclerView list;
        ClassroomInputView input;

        @Override
        public int getLayoutId() {
            return R.layout.icr_fragment_chat;
        }

        @Override
        public void onCreateViewProcess(View view) {
            // Without a delegate the adapter stays null, so later refresh calls do nothing.
            if (delegate == null) {
                return;
            }
            list = view.findViewById(R.id.chatList);
            list.setLayoutManager(new LinearLayoutManager(view.getContext()));
            adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView line = new TextView(parent.getContext());
                    line.setPadding(24, 8, 24, 8);
                    return new RecyclerView.ViewHolder(line) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(delegate.messages.get(position));
                }

                @Override
                public int getItemCount() {
                    return delegate.messages.size();
                }
            };
            list.setAdapter(adapter);
            input = view.findViewById(R.id.chatInput);
            // A read-only chat hides the bar completely. Refresh still sets its enabled state.
            input.setVisibility(delegate.readOnly ? View.GONE : View.VISIBLE);
            input.setInterCallback(new ClassroomInputView.InterCallback() {
                @Override
                public void onCommentSubmit(String comment) {
                    delegate.sendComment(comment);
                }

                @Override
                public void onCommentLenReachLimit(int limit) {
                    delegate.toast("最多输入" + limit + "个字");
                }

                @Override
                public void onRespondingViewClicked() {
                }

                @Override
                public void onSendClickContentEmpty() {
                    delegate.toast("请输入内容");
                }
            });
            // Shows the lines gathered before the view existed and applies the current comment
            // flag.
            refresh();
        }

        void refresh() {
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
            // Math.max keeps the target at 0 for an empty list, where the count minus one would be
            // -1.
            list.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
            input.setEnabled(delegate.commentEnabled);
        }
    }
}
