/*
 * Sets a custom layout for a conference as a list of Pane objects.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class SetCustomLayoutReq {
    /**
     * 会议ID
     */
    public String confId ;
    /**
     * 窗格列表
     */
    public ArrayList<Pane> paneList;

    public SetCustomLayoutReq(String confId, ArrayList<Pane> paneList) {
        this.confId = "";
        this.confId = confId;
        // paneList is kept by reference with no default, so null stays null and the caller's later
        // changes remain visible.
        this.paneList = paneList;
    }

    public String getConfId() {
        return this.confId;
    }

    public ArrayList<Pane> getPaneList() {
        return this.paneList;
    }

    /**
     * Each Pane is printed through ArrayList.toString and so through the Pane's own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetCustomLayoutReq{confId=");
        builder.append(this.confId);
        builder.append(",paneList=");
        builder.append(this.paneList);
        builder.append("}");
        return builder.toString();
    }

    public SetCustomLayoutReq() {
        this.confId = "";
    }
}
