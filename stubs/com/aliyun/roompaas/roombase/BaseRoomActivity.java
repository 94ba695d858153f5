// Stand-in for the RoomPaaS SDK room base (not served by the registry): a room screen. onCreate reads the room
// from the intent, lets the subclass set up (init), asks for the permissions it names and enters the room; the
// subclass hears onEnterRoomSuccess or onEnterRoomError. Leaving the screen leaves the room.
package com.aliyun.roompaas.roombase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.dingpaas.room.RoomDetail;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;
import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.model.Result;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomActivity extends FragmentActivity {
    private static final String TAG = "BaseRoomActivity";

    public RoomChannel roomChannel;
    public String roomId;
    public String roomTitle;
    public String nick;
    public Context context;
    private String bizType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        parseParams(getIntent());
        init();
        if (roomChannel == null || isFinishing()) {
            return;
        }
        requestMissingPermissions(parsePermissionArray());
        roomChannel.enterRoom(nick, new Callback<RoomDetail>() {
            @Override
            public void onSuccess(RoomDetail roomDetail) {
                if (!isFinishing()) {
                    onEnterRoomSuccess(roomDetail);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (!isFinishing()) {
                    onEnterRoomError(errorMsg);
                }
            }
        });
    }

    public void parseParams(Intent intent) {
        roomId = intent.getStringExtra(Const.PARAM_KEY_ROOM_ID);
        roomTitle = intent.getStringExtra(Const.PARAM_KEY_ROOM_TITLE);
        nick = intent.getStringExtra(Const.PARAM_KEY_NICK);
    }

    /** Finds the room channel; it stays null when the user is not signed in or the room is unknown. */
    public void init() {
        Result<RoomChannel> result = RoomEngine.getInstance().getRoomChannel(roomId);
        roomChannel = result.success ? result.value : null;
        if (!result.success) {
            Logger.e(TAG, "getRoomChannel(" + roomId + ", " + bizType + "): " + result.errorMsg);
        }
    }

    public abstract void onEnterRoomSuccess(RoomDetail roomDetail);

    public abstract void onEnterRoomError(String errMsg);

    public String[] parsePermissionArray() {
        return new String[0];
    }

    private void requestMissingPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
        }
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void showToast(String msg) {
        CommonUtil.showToast(this, msg);
    }

    public void showToast(int resId) {
        CommonUtil.showToast(this, resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roomChannel != null) {
            roomChannel.leaveRoom();
        }
    }
}
