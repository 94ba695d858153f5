/*
 * Carries a topic id, a user id and an int mute time as public fields. The getters and toString
 * read them unchanged.
 */
package com.alibaba.dingpaas.chat;

public final class MuteUserReq
{
    public String toString()
    {
        return "MuteUserReq{topicId=" + this.topicId + ",muteUser=" + this.muteUser + ",muteTime=" + this.muteTime + "}";
    }
    
    public int getMuteTime()
    {
        return this.muteTime;
    }
    
    public String getMuteUser()
    {
        return this.muteUser;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    /**
     * muteTime is stored as given. The no-arg constructor also leaves it at zero, so a caller
     * cannot tell an explicit zero from an unset value.
     */
    public MuteUserReq(final String topicId, final String muteUser, final int muteTime) {
        this.topicId = "";
        this.muteUser = "";
        this.muteTime = 0;
        this.topicId = topicId;
        this.muteUser = muteUser;
        this.muteTime = muteTime;
    }
    
    public MuteUserReq() {
        this.topicId = "";
        this.muteUser = "";
        this.muteTime = 0;
    }
    
    public String topicId;
    public String muteUser;
    public int muteTime;
}
