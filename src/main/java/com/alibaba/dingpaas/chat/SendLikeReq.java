/*
 * Holds a topic id and an int count. Neither constructor checks the count, so zero or negative
 * values are kept as given, and zero is the default.
 */
package com.alibaba.dingpaas.chat;

public final class SendLikeReq
{
    public String toString()
    {
        return "SendLikeReq{topicId=" + this.topicId + ",count=" + this.count + "}";
    }
    
    public int getCount()
    {
        return this.count;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    public SendLikeReq(final String topicId, final int count) {
        this.topicId = "";
        this.count = 0;
        this.topicId = topicId;
        this.count = count;
    }
    
    public SendLikeReq() {
        this.topicId = "";
        this.count = 0;
    }
    
    public String topicId;
    public int count;
}
