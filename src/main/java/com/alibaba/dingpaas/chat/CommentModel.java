/*
 * Describes one comment as plain public fields: topic and comment ids, a numeric type, creator id
 * and nick, text content, a long creation value and a string-to-string extension map. Nothing is
 * validated or computed. The getters and toString only read the fields, so any field can also be
 * changed directly.
 */
package com.alibaba.dingpaas.chat;

import java.util.HashMap;

public final class CommentModel
{
    public String toString()
    {
        return "CommentModel{topicId=" + this.topicId + ",commentId=" + this.commentId + ",type=" + this.type + ",creatorId=" + this.creatorId + ",creatorNick=" + this.creatorNick + ",content=" + this.content + ",createAt=" + this.createAt + ",extension=" + this.extension + "}";
    }
    
    public String getCommentId()
    {
        return this.commentId;
    }
    
    public String getContent()
    {
        return this.content;
    }
    
    public long getCreateAt()
    {
        return this.createAt;
    }
    
    public String getCreatorId()
    {
        return this.creatorId;
    }
    
    public String getCreatorNick()
    {
        return this.creatorNick;
    }
    
    /**
     * Returns the map itself rather than a copy, so changes the caller makes show up in this
     * object. It is null after the no-arg constructor unless a caller sets it.
     */
    public HashMap<String, String> getExtension()
    {
        return this.extension;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    public int getType()
    {
        return this.type;
    }
    
    /**
     * The eight defaults are replaced by the arguments, so only the no-arg constructor guarantees
     * non-null strings. The extension map is stored by reference.
     */
    public CommentModel(final String topicId, final String commentId, final int type, final String creatorId, final String creatorNick, final String content, final long createAt, final HashMap<String, String> extension) {
        this.topicId = "";
        this.commentId = "";
        this.type = 0;
        this.creatorId = "";
        this.creatorNick = "";
        this.content = "";
        this.createAt = 0L;
        this.topicId = topicId;
        this.commentId = commentId;
        this.type = type;
        this.creatorId = creatorId;
        this.creatorNick = creatorNick;
        this.content = content;
        this.createAt = createAt;
        this.extension = extension;
    }
    
    public CommentModel() {
        this.topicId = "";
        this.commentId = "";
        this.type = 0;
        this.creatorId = "";
        this.creatorNick = "";
        this.content = "";
        this.createAt = 0L;
    }
    
    public String topicId;
    public String commentId;
    public int type;
    public String creatorId;
    public String creatorNick;
    public String content;
    public long createAt;
    public HashMap<String, String> extension;
}
