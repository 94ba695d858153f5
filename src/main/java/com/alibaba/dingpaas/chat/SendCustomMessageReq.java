/*
 * Pairs a topic id with a string body. The no-arg constructor leaves both empty, while the
 * two-argument one stores whatever it is given, including null.
 */
package com.alibaba.dingpaas.chat;

public final class SendCustomMessageReq
{
    public String toString()
    {
        return "SendCustomMessageReq{topicId=" + this.topicId + ",body=" + this.body + "}";
    }
    
    public String getBody()
    {
        return this.body;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    public SendCustomMessageReq(final String topicId, final String body) {
        this.topicId = "";
        this.body = "";
        this.topicId = topicId;
        this.body = body;
    }
    
    public SendCustomMessageReq() {
        this.topicId = "";
        this.body = "";
    }
    
    public String topicId;
    public String body;
}
