/*
 * Adds a list of receiver strings to a topic id and body. All three are public fields that the
 * getters and toString read as stored.
 */
package com.alibaba.dingpaas.chat;

import java.util.ArrayList;

public final class SendSystemMessageToUsersReq
{
    public String toString()
    {
        return "SendSystemMessageToUsersReq{topicId=" + this.topicId + ",body=" + this.body + ",receiverList=" + this.receiverList + "}";
    }
    
    public String getBody()
    {
        return this.body;
    }
    
    /**
     * Returns the stored list itself, so adding to it changes this request. It is null when the
     * no-arg constructor was used and nothing set it afterwards.
     */
    public ArrayList<String> getReceiverList()
    {
        return this.receiverList;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    public SendSystemMessageToUsersReq(final String topicId, final String body, final ArrayList<String> receiverList) {
        this.topicId = "";
        this.body = "";
        this.topicId = topicId;
        this.body = body;
        this.receiverList = receiverList;
    }
    
    public SendSystemMessageToUsersReq() {
        this.topicId = "";
        this.body = "";
    }
    
    public String topicId;
    public String body;
    public ArrayList<String> receiverList;
}
