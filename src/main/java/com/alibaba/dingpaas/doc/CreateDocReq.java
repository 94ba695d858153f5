/*
 * Bundles a name, type, room id and permission string for a document-creation request; each field
 * is a public String that defaults to empty, has a getter, and is printed in declaration order by
 * toString.
 */
package com.alibaba.dingpaas.doc;

public final class CreateDocReq
{
    public String docName = "";
    public String docType = "";
    public String roomId = "";
    public String permission = "";

    /**
     * Arguments are assigned without checks, so a null argument replaces the empty-string default.
     */
    public CreateDocReq(String docName, String docType, String roomId, String permission)
    {
        this.docName = docName;
        this.docType = docType;
        this.roomId = roomId;
        this.permission = permission;
    }

    public String getDocName()
    {
        return docName;
    }

    public String getDocType()
    {
        return docType;
    }

    public String getPermission()
    {
        return permission;
    }

    public String getRoomId()
    {
        return roomId;
    }

    @Override
    public String toString()
    {
        return "CreateDocReq{" + "docName=" + docName + "," + "docType=" + docType + "," + "roomId=" + roomId + "," + "permission=" + permission + "}";
    }

    public CreateDocReq()
    {
    }
}
