/*
 * Wraps one list of BanCommentUser entries. The list is stored and returned by reference, and it
 * stays null after the no-arg constructor, which toString prints as null.
 */
package com.alibaba.dingpaas.chat;

import java.util.ArrayList;

public final class ListBanCommentUsersRsp
{
    public String toString()
    {
        return "ListBanCommentUsersRsp{muteUserModelList=" + this.muteUserModelList + "}";
    }
    
    public ArrayList<BanCommentUser> getMuteUserModelList()
    {
        return this.muteUserModelList;
    }
    
    public ListBanCommentUsersRsp(final ArrayList<BanCommentUser> muteUserModelList) {
        this.muteUserModelList = muteUserModelList;
    }
    
    public ListBanCommentUsersRsp() {}
    
    public ArrayList<BanCommentUser> muteUserModelList;
}
