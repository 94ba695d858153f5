// Stand-in for Huawei's HMS push SDK (not served by the registry): a received message.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;

    public RemoteMessage(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
