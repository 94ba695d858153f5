package com.aliyun.roompaas.document.exposable.event;

/**
 * Handler type of the document plugin. Conversion results reach the plugin as room events, so it defines no
 * events of its own.
 */
public interface DocumentEventHandler {
}
