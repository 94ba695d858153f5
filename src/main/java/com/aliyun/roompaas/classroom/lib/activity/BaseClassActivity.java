/*
 * Base screen for classroom activities: after the room base's init, it pulls the chat and live
 * plugin services from the room channel, then hands out player and pusher services created on
 * first request and reused after. A failed room entry is reported with code -1 and shown in a
 * dialog that closes the screen, and the runtime permission list adds two extra permissions to the
 * live linker set.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.monitor.MonitorHubChannel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.live.LivePermissionConst;
import com.aliyun.roompaas.live.exposable.LivePlayerService;
import com.aliyun.roompaas.live.exposable.LivePusherService;
import com.aliyun.roompaas.live.exposable.LiveService;
import com.aliyun.roompaas.roombase.BaseRoomActivity;
import com.aliyun.roompaas.uibase.util.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseClassActivity extends BaseRoomActivity {

  private static final String TAG = BaseClassActivity.class.getSimpleName();

  public String BIZ_TYPE = "standard_class";

  public ChatService chatService;
  public LiveService liveService;

  private LivePlayerService livePlayerService;
  private LivePusherService livePusherService;


  @Override
  public void init() {
    super.init();

    // Without a room channel the method stops here, so chatService and liveService stay null.
    if (roomChannel == null) {
      String msg = "roomChannel null";
      Logger.e(TAG, msg);
      showToast(msg);
      return;
    }

    chatService = roomChannel.getPluginService(ChatService.class);
    liveService = roomChannel.getPluginService(LiveService.class);
  }

  /**
   * Needs init to have set liveService; the player service is fetched once and then reused.
   */
  public LivePlayerService ofLivePlayerService() {
    if (livePlayerService == null) {
      livePlayerService = liveService.getPlayerService();
    }
    return livePlayerService;
  }

  public LivePusherService ofLivePusherService() {
    if (livePusherService == null) {
      livePusherService = liveService.getPusherService();
    }
    return livePusherService;
  }

  @Override
  public void onEnterRoomError(String errMsg) {
    MonitorHubChannel.reportEnterClass(-1, errMsg);

    // 提示告知
    DialogUtil.tips(context, "进入房间失败: " + errMsg, new Runnable() {
      @Override
      public void run() {
        finish();
      }
    });
  }

  // Linker permissions plus storage and phone state
  @Override
  public String[] parsePermissionArray() {
    // The list is copied into an ArrayList because the fixed-size list from Arrays.asList rejects
    // addAll.
    List<String> permissionList = new ArrayList<>(Arrays.asList(LivePermissionConst.PERMISSIONS_4_LINKER));
    permissionList.addAll(Arrays.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_PHONE_STATE"}));
    return permissionList.toArray(new String[0]);
  }

}
