/*
 * Returns one page of CommentModel entries together with a total count and a hasMore flag. The
 * three fields are set independently, so nothing ties total or hasMore to the size of the list.
 */
package com.alibaba.dingpaas.chat;

import java.util.ArrayList;

public final class ListCommentRsp
{
    public String toString()
    {
        return "ListCommentRsp{total=" + this.total + ",commentModelList=" + this.commentModelList + ",hasMore=" + this.hasMore + "}";
    }
    
    public ArrayList<CommentModel> getCommentModelList()
    {
        return this.commentModelList;
    }
    
    public boolean getHasMore()
    {
        return this.hasMore;
    }
    
    public int getTotal()
    {
        return this.total;
    }
    
    /**
     * The list is kept by reference. After the no-arg constructor it is null rather than empty, so
     * callers must check it before iterating.
     */
    public ListCommentRsp(final int total, final ArrayList<CommentModel> commentModelList, final boolean hasMore) {
        this.total = 0;
        this.hasMore = false;
        this.total = total;
        this.commentModelList = commentModelList;
        this.hasMore = hasMore;
    }
    
    public ListCommentRsp() {
        this.total = 0;
        this.hasMore = false;
    }
    
    public int total;
    public ArrayList<CommentModel> commentModelList;
    public boolean hasMore;
}
