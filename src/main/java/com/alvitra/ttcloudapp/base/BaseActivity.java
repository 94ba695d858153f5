/*
 * Tracks the activity stack, scales fonts and resets on pause in the same way as Base2Activity. On
 * top of that it runs one loading dialog shared through static LoadingManager state. showLoading
 * records the requesting activity by its toString and counts repeated requests from that activity.
 * hideLoading acts only for that activity or when no owner is recorded. When the count reaches
 * zero, hideLoading posts DismissTask after LoadingManager.delay instead of dismissing at once. A
 * show made while the dialog is still showing clears dismissPending. onDestroy also removes
 * maskView from the window when it is set.
 */
package com.alvitra.ttcloudapp.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.prefs.SpUtils;

import app.loading.DismissTask;
import app.loading.LoadingDialog;
import app.loading.LoadingManager;

import java.util.Objects;
import java.util.Stack;

import app.manager.AppManager;

public abstract class BaseActivity extends AppCompatActivity {
    /** 
     * 字体大小调整
     */
    public float   fontScale = 0;
    public View maskView;

    @Override 
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (fontScale > 0.5) {
            config.fontScale = fontScale;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    public void hideLoading() {
        // Only the activity that last showed the dialog may hide it, or any activity when no owner
        // is recorded.
        if (TextUtils.equals(LoadingManager.currentName, toString()) || LoadingManager.currentName.isEmpty()) {
            if (LoadingManager.currentName.isEmpty()) {
                LoadingManager.counter.set(0);
            } else if (TextUtils.equals(LoadingManager.currentName, LoadingManager.previousName)) {
                LoadingManager.counter.decrementAndGet();
            } else {
                LoadingManager.counter.set(0);
            }
            // The counter is clamped back to 0 so that extra hides cannot drive it negative before
            // the next show.
            if (LoadingManager.counter.get() <= 0) {
                LoadingManager.counter.set(0);
                // dismissPending stops a second delayed DismissTask from being queued while one is
                // already waiting.
                if (LoadingManager.dialog != null && !LoadingManager.dismissPending) {
                    LoadingManager.dismissPending = true;
                    try {
                        LoadingManager.handler.postDelayed(DismissTask.instance,
                                LoadingManager.delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public void showLoading(String str) {
        Log.e("showLoading",getLifecycle().getCurrentState().name());
        // Calls made while the lifecycle is only CREATED or DESTROYED, as after onStop, do
        // nothing. Calls made during onCreate still pass, because the state is INITIALIZED until
        // onCreate returns.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED ||
                getLifecycle().getCurrentState() == Lifecycle.State.STARTED||getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            LoadingManager.previousName = LoadingManager.currentName;
            LoadingManager.currentName = toString();
            // When a different activity asks while a dialog exists, previousName is cleared and
            // the state is reset, so the counter below restarts at 1 for the new owner.
            if (!LoadingManager.currentName.equals(LoadingManager.previousName)) {
                if (LoadingManager.dialog != null) {
                    LoadingManager.previousName = "";
                    LoadingManager.counter.set(0);
                    LoadingManager.reset();
                }
            }

            // str is used only when a new dialog is built, so an existing dialog keeps its earlier
            // text.
            if (LoadingManager.dialog == null) {
                LoadingManager.dialog = new LoadingDialog(this,str);
            }

            if (!LoadingManager.dialog.isShowing()) {
                LoadingManager.dialog.show();
            } else {
                LoadingManager.dismissPending = false;
            }

            if (LoadingManager.currentName.isEmpty()) {
                LoadingManager.counter.set(1);
            } else {
                if (TextUtils.equals(LoadingManager.currentName, LoadingManager.previousName)) {
                    LoadingManager.counter.incrementAndGet();
                } else {
                    LoadingManager.counter.set(1);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Objects.requireNonNull(AppManager.getInstance());
        if (AppManager.activityStack == null) {
            AppManager.activityStack = new Stack<>();
        }
        AppManager.activityStack.add(this);

        fontScale=SpUtils.getInstance().preferences.getFloat("字体大小调整",0);//拿到刚刚保存的字体信息
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(AppManager.getInstance());
        AppManager.activityStack.remove(this);
        finish();
        // maskView is nulled after removal so that later code does not try to remove it from the
        // window a second time.
        if (maskView != null) {
            maskView.setBackgroundColor(0);
            getWindowManager().removeViewImmediate(maskView);
            maskView = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LoadingManager.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
