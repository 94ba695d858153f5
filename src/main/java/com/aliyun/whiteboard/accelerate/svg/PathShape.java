/*
 * Holds one stroke's id, SVG path data, color and width, and turns them into JavaScript source
 * that calls aliyunBoard.invokeAPI with a JSON payload passed as a string literal. The add command
 * announces a finished path, and the selection command reports a stroke still being drawn.
 */
package com.aliyun.whiteboard.accelerate.svg;

public class PathShape {
    private String id;
    private float x;
    private float y;
    private float width;
    private float height;
    private String type;
    private String fill;
    private String d;
    private String stroke;
    private int strokeWidth;

    public PathShape(String id, float x, float y, float width,
                     float height, String type, String fill,
                     String d, String stroke, int strokeWidth) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.type = type;
        this.fill = fill;
        this.d = d;
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Each \\\" in the Java source becomes \" in the output, so the JSON can sit inside the outer
     * JavaScript string. Field values are inserted as they are, and type, fill, line cap, line
     * join, name and font size are fixed.
     */
    public String toAddShapCommand() {
        String command = "aliyunBoard.invokeAPI(\"addNativeShape\", \"{" + "\\\"id\\\":\\\"" + this.id + "\\\","
                + "\\\"type\\\":\\\"path\\\","
                + "\\\"fill\\\":\\\"none\\\","
                + "\\\"d\\\":\\\"" + this.d + "\\\","
                + "\\\"stroke\\\":\\\"" + stroke + "\\\","
                + "\\\"strokeWidth\\\":" + strokeWidth + ","
                + "\\\"strokeLinecap\\\":\\\"round\\\","
                + "\\\"strokeLinejoin\\\":\\\"round\\\","
                + "\\\"name\\\":\\\"light\\\","
                + "\\\"fontSize\\\":24"
                + "}\")";
        return command;
    }

    /**
     * The data array holds, in order, the id, the sequence number, the color, the width and the
     * path data.
     */
    public String toSelectionCommand(long sendNo) {
        String command = "aliyunBoard.invokeAPI(\"sendNativeSelection\", " + "\"{" + "\\\"type\\\":2," + "\\\"data\\\": [" + "\\\"" + id + "\\\"" +
                "," + sendNo
                + "," + "\\\"" + stroke + "\\\"" + ","
                + strokeWidth + "," + "\\\"" + d + "\\\"" + "]" + "}\")";
        return command;
    }

}
