/*
 * Adds the activity to AppManager's shared activity stack in onCreate and removes it in onDestroy.
 * It applies a font scale read from preferences and resets LoadingManager whenever the activity
 * pauses.
 */
package com.alvitra.ttcloudapp.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.SpUtils;

import app.loading.LoadingManager;

import java.util.Objects;
import java.util.Stack;

import app.manager.AppManager;

public abstract class Base2Activity extends AppCompatActivity {
    /** 
     * 字体大小调整
     */
    public float   fontScale = 0;

    @Override 
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Values at or below 0.5 keep the system font scale; this includes the default 0 that
        // applies before onCreate reads preferences. For example, a saved 1.2 enlarges text by
        // 20%.
        if (fontScale > 0.5) {
            config.fontScale = fontScale;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(AppManager.getInstance());
        // The stack is created lazily, so the first activity to reach onCreate creates it.
        if (AppManager.activityStack == null) {
            AppManager.activityStack = new Stack<>();
        }
        AppManager.activityStack.add(this);

        fontScale = SpUtils.getInstance().preferences.getFloat("字体大小调整",0);//拿到刚刚保存的字体信息
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(AppManager.getInstance());
        AppManager.activityStack.remove(this);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        LoadingManager.reset();
    }

}
