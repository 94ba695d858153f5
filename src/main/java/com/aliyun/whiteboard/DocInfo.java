package com.aliyun.whiteboard;

/**
 * What the board page asks for when it loads: its configuration and the document to show, both JSON texts.
 */
public class DocInfo {
    public final String configData;
    public final String docData;

    public DocInfo(String configData, String docData) {
        this.configData = configData;
        this.docData = docData;
    }
}
