// Stand-in for the DingPaaS SDK (not served by the registry): one lesson (a teaching session) of a class room,
// with the ids its replay needs; endTime is 0 while it runs.
package com.alibaba.dingpaas.sceneclass;

public final class LessonModel {
    public String lessonId;
    public String roomId;
    public String title;
    public String confId;
    public String docKey;
    public String recordId;
    public long createTime;
    public long endTime;
}
