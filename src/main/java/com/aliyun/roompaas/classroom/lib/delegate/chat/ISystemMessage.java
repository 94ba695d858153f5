package com.aliyun.roompaas.classroom.lib.delegate.chat;

/**
 * Puts a system message (someone entered, the live stream started, ...) into the chat.
 */
public interface ISystemMessage {
    void addSystemMessage(String message);
}
