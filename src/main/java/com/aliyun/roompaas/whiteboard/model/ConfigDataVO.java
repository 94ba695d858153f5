package com.aliyun.roompaas.whiteboard.model;

/**
 * Replay part of the board config (serialised with fastjson).
 */
public class ConfigDataVO {
    public String accessToken;
    public String replayId;

    public ConfigDataVO(String accessToken, String replayId) {
        this.accessToken = accessToken;
        this.replayId = replayId;
    }
}
