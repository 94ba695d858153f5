/*
 * Holds two int values, interval and likeCount, both zero after the no-arg constructor. The class
 * only stores and prints them, and no rule links one to the other.
 */
package com.alibaba.dingpaas.chat;

public final class SendLikeRsp
{
    public String toString()
    {
        return "SendLikeRsp{interval=" + this.interval + ",likeCount=" + this.likeCount + "}";
    }
    
    public int getInterval()
    {
        return this.interval;
    }
    
    public int getLikeCount()
    {
        return this.likeCount;
    }
    
    public SendLikeRsp(final int interval, final int likeCount) {
        this.interval = 0;
        this.likeCount = 0;
        this.interval = interval;
        this.likeCount = likeCount;
    }
    
    public SendLikeRsp() {
        this.interval = 0;
        this.likeCount = 0;
    }
    
    public int interval;
    public int likeCount;
}
