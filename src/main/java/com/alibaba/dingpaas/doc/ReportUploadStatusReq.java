/*
 * Reports an integer upload status for a document in a room; the status defaults to 0 and the two
 * strings to empty, and the three-argument constructor overwrites all three with its arguments.
 */
package com.alibaba.dingpaas.doc;

public final class ReportUploadStatusReq
{
    public String docId = "";
    public int uploadStatus = 0;
    public String roomId = "";

    public ReportUploadStatusReq(String docId, int uploadStatus, String roomId)
    {
        this.docId = docId;
        this.uploadStatus = uploadStatus;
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

    public int getUploadStatus()
    {
        return uploadStatus;
    }

    @Override
    public String toString()
    {
        return "ReportUploadStatusReq{" + "docId=" + docId + "," + "uploadStatus=" + uploadStatus + "," + "roomId=" + roomId + "}";
    }

    public ReportUploadStatusReq()
    {
    }
}
