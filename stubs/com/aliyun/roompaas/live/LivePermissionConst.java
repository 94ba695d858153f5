// Stand-in for the RoomPaaS SDK live module (not served by the registry): permissions a link-mic user needs.
package com.aliyun.roompaas.live;

import android.Manifest;

public class LivePermissionConst {
    public static final String[] PERMISSIONS_4_LINKER = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
