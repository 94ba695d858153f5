/*
 * Bundles the text of a comment for a topic with a string-to-string extension map, which the
 * no-arg constructor leaves null.
 */
package com.alibaba.dingpaas.chat;

import java.util.HashMap;

public final class SendCommentReq
{
    public String toString()
    {
        return "SendCommentReq{topicId=" + this.topicId + ",content=" + this.content + ",extension=" + this.extension + "}";
    }
    
    public String getContent()
    {
        return this.content;
    }
    
    public HashMap<String, String> getExtension()
    {
        return this.extension;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    /**
     * The strings start empty but are overwritten. The map is stored by reference, so later edits
     * to the caller's map change this request and its toString output.
     */
    public SendCommentReq(final String topicId, final String content, final HashMap<String, String> extension) {
        this.topicId = "";
        this.content = "";
        this.topicId = topicId;
        this.content = content;
        this.extension = extension;
    }
    
    public SendCommentReq() {
        this.topicId = "";
        this.content = "";
    }
    
    public String topicId;
    public String content;
    public HashMap<String, String> extension;
}
