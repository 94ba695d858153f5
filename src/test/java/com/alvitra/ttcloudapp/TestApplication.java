package com.alvitra.ttcloudapp;

import com.alvitra.ttcloudapp.application.TTApplication;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;

import java.lang.reflect.Field;
import java.util.Map;

import push.notification.NotificationCache;

import app.loading.LoadingManager;
import app.manager.AppManager;
import app.prefs.SpUtils;
import app.request.PushManager;
import app.util.ToastUtil;

/**
 * The app's own application for tests (robolectric.properties). Robolectric starts a new
 * application for every test but keeps the classes loaded, so the app's process-wide caches would
 * still hold the previous test's preferences, dialog, activities and event observers: they are
 * emptied first, as a new process would have them, and then TTApplication starts as usual.
 */
public class TestApplication extends TTApplication {
    @Override
    public void onCreate() {
        SpUtils.instances.clear();
        LoadingManager.dialog = null;
        LoadingManager.counter.set(0);
        LoadingManager.currentName = "";
        LoadingManager.previousName = "";
        LoadingManager.dismissPending = false;
        AppManager.activityStack = null;
        ToastUtil.toast = null;
        TTApplication.agreement = null;
        PushManager.sInstance = null;
        NotificationCache.notifyIdMap.clear();
        try {
            Field bus = LiveEventBusCore.class.getDeclaredField("bus");
            bus.setAccessible(true);
            ((Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
