/*
 * Carries the target document id for a conversion task; the no-argument constructor leaves it as
 * an empty string, while the other constructor stores its argument as given, null included.
 */
package com.alibaba.dingpaas.doc;

public final class CreateDocConversionTaskRsp
{
    public String targetDocId = "";

    public CreateDocConversionTaskRsp(String targetDocId)
    {
        this.targetDocId = targetDocId;
    }

    public String getTargetDocId()
    {
        return targetDocId;
    }

    @Override
    public String toString()
    {
        return "CreateDocConversionTaskRsp{" + "targetDocId=" + targetDocId + "}";
    }

    public CreateDocConversionTaskRsp()
    {
    }
}
