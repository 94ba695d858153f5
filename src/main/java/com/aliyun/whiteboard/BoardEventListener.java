package com.aliyun.whiteboard;

/**
 * Receives the board's events: the event name, the session it belongs to (the id an async API call was given) and
 * its data.
 */
public interface BoardEventListener {
    void onEventNotify(String eventName, String session, String eventData);
}
