/*
 * Carries a topic id and a user id as public, mutable strings. The getters return the stored
 * values, and toString prints both.
 */
package com.alibaba.dingpaas.chat;

public final class CancelMuteUserReq
{
    public String toString()
    {
        return "CancelMuteUserReq{topicId=" + this.topicId + ",cancelMuteUser=" + this.cancelMuteUser + "}";
    }
    
    public String getCancelMuteUser()
    {
        return this.cancelMuteUser;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    /**
     * The "" defaults are overwritten at once, so passing a null argument leaves that field null.
     */
    public CancelMuteUserReq(final String topicId, final String cancelMuteUser) {
        this.topicId = "";
        this.cancelMuteUser = "";
        this.topicId = topicId;
        this.cancelMuteUser = cancelMuteUser;
    }
    
    public CancelMuteUserReq() {
        this.topicId = "";
        this.cancelMuteUser = "";
    }
    
    public String topicId;
    public String cancelMuteUser;
}
