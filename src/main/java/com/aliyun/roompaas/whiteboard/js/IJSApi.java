package com.aliyun.roompaas.whiteboard.js;

/**
 * Marks classes that speak to the board through its JS API.
 */
public interface IJSApi {
}
