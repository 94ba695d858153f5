/*
 * Holds a snapshot of topic settings and counters: like and comment counts, two mute flags, a
 * maximum comment length and a send interval. All six fields are primitives, so none of them can
 * be null. The no-arg constructor leaves every count at zero and both flags false.
 */
package com.alibaba.dingpaas.chat;

public final class GetTopicInfoRsp
{
    public String toString()
    {
        return "GetTopicInfoRsp{likeCount=" + this.likeCount + ",commentCount=" + this.commentCount + ",mute=" + this.mute + ",sendCommentMaxLength=" + this.sendCommentMaxLength + ",sendCommentInterval=" + this.sendCommentInterval + ",muteAll=" + this.muteAll + "}";
    }
    
    public int getCommentCount()
    {
        return this.commentCount;
    }
    
    public int getLikeCount()
    {
        return this.likeCount;
    }
    
    public boolean getMute()
    {
        return this.mute;
    }
    
    public boolean getMuteAll()
    {
        return this.muteAll;
    }
    
    public int getSendCommentInterval()
    {
        return this.sendCommentInterval;
    }
    
    public int getSendCommentMaxLength()
    {
        return this.sendCommentMaxLength;
    }
    
    /**
     * Assigning zero and false before the arguments has no lasting effect. The result depends only
     * on the six arguments, which come in the same order as the toString output lists them.
     */
    public GetTopicInfoRsp(final int likeCount, final int commentCount, final boolean mute, final int sendCommentMaxLength, final int sendCommentInterval, final boolean muteAll) {
        this.likeCount = 0;
        this.commentCount = 0;
        this.mute = false;
        this.sendCommentMaxLength = 0;
        this.sendCommentInterval = 0;
        this.muteAll = false;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.mute = mute;
        this.sendCommentMaxLength = sendCommentMaxLength;
        this.sendCommentInterval = sendCommentInterval;
        this.muteAll = muteAll;
    }
    
    public GetTopicInfoRsp() {
        this.likeCount = 0;
        this.commentCount = 0;
        this.mute = false;
        this.sendCommentMaxLength = 0;
        this.sendCommentInterval = 0;
        this.muteAll = false;
    }
    
    /**
     * Counts are int, so no value above Integer.MAX_VALUE can be held. Nothing here rejects
     * negative numbers either.
     */
    public int likeCount;
    public int commentCount;
    public boolean mute;
    public int sendCommentMaxLength;
    public int sendCommentInterval;
    public boolean muteAll;
}
