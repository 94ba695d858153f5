// Stand-in for the RoomPaaS SDK room base (not served by the registry): starts a room screen with its room id,
// title, nick, extra bundle and one serializable value (under PARAM_KEY_EXTRA_SERIALIZABLE + its class's simple name).
package com.aliyun.roompaas.roombase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class RoomRouter {
    public static void open(Class<? extends Activity> screen, Context context, String roomId, String title, String nick,
                            Bundle extras, Serializable value) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(Const.PARAM_KEY_ROOM_ID, roomId);
        intent.putExtra(Const.PARAM_KEY_ROOM_TITLE, title);
        intent.putExtra(Const.PARAM_KEY_NICK, nick);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (value != null) {
            intent.putExtra(Const.PARAM_KEY_EXTRA_SERIALIZABLE + value.getClass().getSimpleName(), value);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
