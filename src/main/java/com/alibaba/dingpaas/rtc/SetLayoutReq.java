/*
 * Sets a conference layout from a list of user IDs and an int mode, which is stored in the field
 * named model.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class SetLayoutReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * ID列表
     */
    public ArrayList<String> userIds ;
    /**
     * 模式
     */
    public int model ;

    /**
     * userIds has no default and is stored by reference; model is stored as given with no range
     * check.
     */
    public SetLayoutReq(String confId, ArrayList<String> userIds, int model) {
        this.confId = "";
        this.model = 0;
        this.confId = confId;
        this.userIds = userIds;
        this.model = model;
    }

    public String getConfId() {
        return this.confId;
    }

    public int getModel() {
        return this.model;
    }

    public ArrayList<String> getUserIds() {
        return this.userIds;
    }

    /**
     * Prints text such as SetLayoutReq{confId=c1,userIds=[u1, u2],model=1}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetLayoutReq{confId=");
        builder.append(this.confId);
        builder.append(",userIds=");
        builder.append(this.userIds);
        builder.append(",model=");
        builder.append(this.model);
        builder.append("}");
        return builder.toString();
    }

    /**
     * userIds is null and model 0 after this constructor.
     */
    public SetLayoutReq() {
        this.confId = "";
        this.model = 0;
    }
}
