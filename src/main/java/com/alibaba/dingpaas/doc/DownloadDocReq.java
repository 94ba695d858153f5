/*
 * Pairs a document id with a room id for a download request; both default to empty strings and
 * change only through the constructor or the public fields.
 */
package com.alibaba.dingpaas.doc;

public final class DownloadDocReq
{
    public String docId = "";
    public String roomId = "";

    public DownloadDocReq(String docId, String roomId)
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
        return "DownloadDocReq{" + "docId=" + docId + "," + "roomId=" + roomId + "}";
    }

    public DownloadDocReq()
    {
    }
}
