// Stand-in for the RoomPaaS SDK base library (not served by the registry): receiver of an activity result.
package com.aliyun.roompaas.base;

import android.content.Intent;

public interface IActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
