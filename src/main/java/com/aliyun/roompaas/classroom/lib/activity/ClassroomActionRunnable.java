/*
 * Runnable that dispatches on an integer action code to one of three static ClassroomActivity
 * methods: 0 calls runPlayLive, 1 calls runLeaveRtcAndPlayLive, and any other value calls
 * runToggleApplyJoinRtc.
 */
package com.aliyun.roompaas.classroom.lib.activity;

public final class ClassroomActionRunnable
    implements Runnable
{

  public final int action;
  public final ClassroomActivity activity;

  public ClassroomActionRunnable(ClassroomActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    switch (action) {
      case 0:
        ClassroomActivity.runPlayLive(activity);
        return;
      case 1:
        ClassroomActivity.runLeaveRtcAndPlayLive(activity);
        return;
      default:
        ClassroomActivity.runToggleApplyJoinRtc(activity);
    }
  }
}
