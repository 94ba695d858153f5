package com.aliyun.roompaas.whiteboard.exposable.event;

/**
 * Board options; serialised (fastjson) over the document data and into the board config.
 */
public class WhiteBoardOption {
    /** Replay a recording instead of showing the live board. */
    public boolean replay;
    /** Replay server environment; empty for production. */
    public String replayEnv;
}
