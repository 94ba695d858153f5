/*
 * Holds the result of creating a document: its id, a bucket and object name, and a Credentials
 * object, each exposed through a getter and listed by toString.
 */
package com.alibaba.dingpaas.doc;

public final class CreateDocRsp
{
    public String docId = "";
    public String ossBucket = "";
    public String ossObject = "";
    /**
     * Unlike the string fields this one has no default, so it stays null after the no-argument
     * constructor and toString then prints credentials=null.
     */
    public Credentials credentials;

    public CreateDocRsp(String docId, String ossBucket, String ossObject, Credentials credentials)
    {
        this.docId = docId;
        this.ossBucket = ossBucket;
        this.ossObject = ossObject;
        this.credentials = credentials;
    }

    public Credentials getCredentials()
    {
        return credentials;
    }

    public String getDocId()
    {
        return docId;
    }

    public String getOssBucket()
    {
        return ossBucket;
    }

    public String getOssObject()
    {
        return ossObject;
    }

    @Override
    public String toString()
    {
        return "CreateDocRsp{" + "docId=" + docId + "," + "ossBucket=" + ossBucket + "," + "ossObject=" + ossObject + "," + "credentials=" + credentials + "}";
    }

    public CreateDocRsp()
    {
    }
}
