// Stand-in for the RoomPaaS SDK UI library (not served by the registry): copies text to the clipboard.
package com.aliyun.roompaas.uibase.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {
    /** Returns 0 when the text was copied, -1 when there was nothing to copy or no clipboard. */
    public static int copyText(String text) {
        ClipboardManager manager = (ClipboardManager) AppUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (TextUtils.isEmpty(text) || manager == null) {
            return -1;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        return 0;
    }
}
