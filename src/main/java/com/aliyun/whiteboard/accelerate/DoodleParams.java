package com.aliyun.whiteboard.accelerate;

/**
 * Tuning of native ink drawing. The board takes it as one value; no setting is read yet.
 */
public class DoodleParams {
}
