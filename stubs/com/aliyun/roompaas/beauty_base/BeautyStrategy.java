// Stand-in for the RoomPaaS SDK beauty module (not served by the registry): a plain stand-in; there is no camera
// filter, so setting up the beauty panel only remembers its container.
package com.aliyun.roompaas.beauty_base;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public enum BeautyStrategy {
    INSTANCE;

    private WeakReference<ViewGroup> container;

    public void setUp(ViewGroup container) {
        this.container = new WeakReference<>(container);
    }
}
