/*
 * Base Fragment that stores its context in onCreate and inflates the layout a subclass names. It
 * passes the inflated view to onCreateViewProcess for setup, and it offers shortcuts for posting
 * work, running on the main thread and showing toasts.
 */
package com.aliyun.roompaas.classroom.lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aliyun.roompaas.base.util.CommonUtil;
import com.aliyun.roompaas.base.util.ThreadUtil;

public abstract class BaseFragment extends Fragment {

    public Context context;
    public View inflatedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The context is captured before super.onCreate and is the one every showToast call uses.
        context = getContext();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of 0 or less skips inflation. onCreateViewProcess still runs and may receive
        // null on first creation, and returning null leaves the fragment without a view.
        if (layoutId > 0) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            inflatedView = inflater.inflate(layoutId, container, false);
        }
        onCreateViewProcess(inflatedView);
        return inflatedView;
    }

    public abstract int getLayoutId();

    public abstract void onCreateViewProcess(View inflatedView);

    /**
     * The arguments are passed on in the opposite order, delay first, as ThreadUtil.postDelay
     * takes them.
     */
    public void postDelay(Runnable runnable, long delayMills) {
        ThreadUtil.postDelay(delayMills, runnable);
    }

    public void postToMain(Runnable runnable) {
        ThreadUtil.runOnUiThread(runnable);
    }

    public void showToast(String msg) {
        CommonUtil.showToast(context, msg);
    }

    public void showToast(int resId) {
        CommonUtil.showToast(context, resId);
    }

}
