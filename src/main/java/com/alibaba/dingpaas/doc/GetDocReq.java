/*
 * Identifies a document within a room for a lookup request; both fields default to empty strings,
 * and toString renders them as GetDocReq{docId=...,roomId=...}.
 */
package com.alibaba.dingpaas.doc;

public final class GetDocReq
{
    public String docId = "";
    public String roomId = "";

    public GetDocReq(String docId, String roomId)
    {
        this.docId = docId;
        this.roomId = roomId;
    }

    public String getDocId()
    {
        return docId;
    }

    public String getRoomId()
    {
        return roomId;
    }

    @Override
    public String toString()
    {
        return "GetDocReq{" + "docId=" + docId + "," + "roomId=" + roomId + "}";
    }

    public GetDocReq()
    {
    }
}
