package com.aliyun.roompaas.whiteboard.model;

import com.alibaba.fastjson.JSON;

/**
 * A pen: stroke colour (e.g. "#000000") and width. Its text form is the board's setCurrentBrush parameter.
 */
public class BrushItem {
    public String stroke;
    public int strokeWidth;

    public BrushItem(String stroke, int strokeWidth) {
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
