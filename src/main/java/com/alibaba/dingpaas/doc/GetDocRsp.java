/*
 * Carries a document's id, type, name, a list of URL strings, an integer status and an error
 * reason, with a getter for each and a toString that prints all six.
 */
package com.alibaba.dingpaas.doc;

import java.util.ArrayList;

public final class GetDocRsp
{
    public String docId = "";
    public String docType = "";
    public String docName = "";
    /**
     * The constructor keeps the caller's list reference rather than copying it, so later changes
     * through either side show in both; after the no-argument constructor it stays null.
     */
    public ArrayList<String> urlList;
    public int status = 0;
    public String errorReason = "";

    public GetDocRsp(String docId, String docType, String docName, ArrayList<String> urlList, int status, String errorReason)
    {
        this.docId = docId;
        this.docType = docType;
        this.docName = docName;
        this.urlList = urlList;
        this.status = status;
        this.errorReason = errorReason;
    }

    public String getDocId()
    {
        return docId;
    }

    public String getDocName()
    {
        return docName;
    }

    public String getDocType()
    {
        return docType;
    }

    public String getErrorReason()
    {
        return errorReason;
    }

    public int getStatus()
    {
        return status;
    }

    public ArrayList<String> getUrlList()
    {
        return urlList;
    }

    @Override
    public String toString()
    {
        return "GetDocRsp{" + "docId=" + docId + "," + "docType=" + docType + "," + "docName=" + docName + "," + "urlList=" + urlList + "," + "status=" + status + "," + "errorReason=" + errorReason + "}";
    }

    public GetDocRsp()
    {
    }
}
