// Stand-in for the RoomPaaS SDK UI library (not served by the registry): base of typed preference stores; each
// subclass keeps its values in its own SharedPreferences file and has one shared instance.
package com.aliyun.roompaas.uibase.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.roompaas.uibase.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class SpHelper {
    private static final Map<Class<?>, SpHelper> INSTANCES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T extends SpHelper> T getInstance(Class<T> type) {
        SpHelper instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
            }
            INSTANCES.put(type, instance);
        }
        return (T) instance;
    }

    protected SharedPreferences preferences() {
        return AppUtil.getContext().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    protected String getString(String key) {
        return preferences().getString(key, null);
    }

    protected void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
