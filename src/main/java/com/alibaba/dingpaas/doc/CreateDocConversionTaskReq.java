/*
 * Holds the four string fields of a request to create a document conversion task, with a getter
 * for each and a toString that lists every field; the fields are public, so callers can also set
 * them directly.
 */
package com.alibaba.dingpaas.doc;

public final class CreateDocConversionTaskReq
{
    /**
     * Fields start as empty strings, but the four-argument constructor stores whatever it is
     * given, so a null argument ends up here.
     */
    public String sourceDocId = "";
    public String targetType = "";
    public String targetName = "";
    public String roomId = "";

    public CreateDocConversionTaskReq(String sourceDocId, String targetType, String targetName, String roomId)
    {
        this.sourceDocId = sourceDocId;
        this.targetType = targetType;
        this.targetName = targetName;
        this.roomId = roomId;
    }

    public String getRoomId()
    {
        return roomId;
    }

    public String getSourceDocId()
    {
        return sourceDocId;
    }

    public String getTargetName()
    {
        return targetName;
    }

    public String getTargetType()
    {
        return targetType;
    }

    @Override
    public String toString()
    {
        return "CreateDocConversionTaskReq{" + "sourceDocId=" + sourceDocId + "," + "targetType=" + targetType + "," + "targetName=" + targetName + "," + "roomId=" + roomId + "}";
    }

    public CreateDocConversionTaskReq()
    {
    }
}
