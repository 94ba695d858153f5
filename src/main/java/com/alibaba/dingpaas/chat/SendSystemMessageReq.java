/*
 * Pairs a topic id with a string body, both empty after the no-arg constructor. The two-argument
 * constructor replaces them with its arguments, so a null argument gives a null field.
 */
package com.alibaba.dingpaas.chat;

public final class SendSystemMessageReq
{
    public String toString()
    {
        return "SendSystemMessageReq{topicId=" + this.topicId + ",body=" + this.body + "}";
    }
    
    public String getBody()
    {
        return this.body;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    public SendSystemMessageReq(final String topicId, final String body) {
        this.topicId = "";
        this.body = "";
        this.topicId = topicId;
        this.body = body;
    }
    
    public SendSystemMessageReq() {
        this.topicId = "";
        this.body = "";
    }
    
    public String topicId;
    public String body;
}
