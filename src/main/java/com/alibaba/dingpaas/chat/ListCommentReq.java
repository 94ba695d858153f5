/*
 * Carries the paging query for a topic's comments: a topic id, a sort selector, and a page number
 * and page size as ints. No bounds are checked here, so zero or negative values pass through
 * unchanged.
 */
package com.alibaba.dingpaas.chat;

public final class ListCommentReq
{
    public String toString()
    {
        return "ListCommentReq{topicId=" + this.topicId + ",sortType=" + this.sortType + ",pageNum=" + this.pageNum + ",pageSize=" + this.pageSize + "}";
    }
    
    public int getPageNum()
    {
        return this.pageNum;
    }
    
    public int getPageSize()
    {
        return this.pageSize;
    }
    
    public int getSortType()
    {
        return this.sortType;
    }
    
    public String getTopicId()
    {
        return this.topicId;
    }
    
    /**
     * Arguments come in the same order as the fields, and a null topicId replaces the empty
     * default.
     */
    public ListCommentReq(final String topicId, final int sortType, final int pageNum, final int pageSize) {
        this.topicId = "";
        this.sortType = 0;
        this.pageNum = 0;
        this.pageSize = 0;
        this.topicId = topicId;
        this.sortType = sortType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
    
    public ListCommentReq() {
        this.topicId = "";
        this.sortType = 0;
        this.pageNum = 0;
        this.pageSize = 0;
    }
    
    public String topicId;
    public int sortType;
    public int pageNum;
    public int pageSize;
}
