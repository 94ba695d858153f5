/*
 * Describes a downloadable document: id, bucket and object names, document type and a Credentials
 * object, stored as given by the five-argument constructor and read back through getters.
 */
package com.alibaba.dingpaas.doc;

public final class DownloadDocRsp
{
    public String docId = "";
    public String ossBucket = "";
    public String ossObject = "";
    public String docType = "";
    /**
     * Defaults to null; toString concatenates it directly, so the output uses Credentials' own
     * toString and shows null when unset.
     */
    public Credentials credentials;

    public DownloadDocRsp(String docId, String ossBucket, String ossObject, String docType, Credentials credentials)
    {
        this.docId = docId;
        this.ossBucket = ossBucket;
        this.ossObject = ossObject;
        this.docType = docType;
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

    public String getDocType()
    {
        return docType;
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
        return "DownloadDocRsp{" + "docId=" + docId + "," + "ossBucket=" + ossBucket + "," + "ossObject=" + ossObject + "," + "docType=" + docType + "," + "credentials=" + credentials + "}";
    }

    public DownloadDocRsp()
    {
    }
}
