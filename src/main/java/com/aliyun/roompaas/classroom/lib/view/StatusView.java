/*
 * Shows one of three states over a region: a loading indicator, an error icon with a network-error
 * message, or nothing. The current state is kept in the status field. A click anywhere on the view
 * is only acted on in the error state. There it runs the callable set by the host, and if the
 * callable returns true the view goes back to loading. A new view starts in the loading state.
 */
package com.aliyun.roompaas.classroom.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.util.concurrent.Callable;

public class StatusView extends RelativeLayout {
    private static final int NONE = 0;
    private static final int LOADING = 1;
    private static final int ERROR = -1;
    private View statusIcon;
    private View statusLoading;
    private View rtcPlayerStatusGroup;
    private View infoTV;
    /**
     * Holds one of NONE, LOADING or ERROR and is set only by the three switchScene methods.
     */
    private int status;
    /**
     * Host-supplied retry action; its Boolean result decides whether a click in the error state
     * moves the view back to loading.
     */
    private Callable<Boolean> errorArouseClickResponse;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.icr_layout_status_view, this, true);

        this.rtcPlayerStatusGroup = this.findViewById(R.id.rtcPlayerStatusGroup);
        this.statusIcon = this.findViewById(R.id.statusIcon);
        this.statusLoading = this.findViewById(R.id.statusLoading);
        this.infoTV = this.findViewById(R.id.infoTV);
        // Called before the click binding, so a fresh view shows loading and ignores clicks until
        // switchSceneToErrorArouse is called.
        this.switchSceneToLoading();
        ViewUtil.bindClickActionWithClickCheck(this, new Runnable() {
            public void run() {
                StatusView.this.responseForErrorStatus();
            }
        });
        init(context);
    }

    private void init(Context context) {}

    public Callable<Boolean> getErrorArouseClickResponse() {
        return this.errorArouseClickResponse;
    }

    public boolean isStatusError() {
        return this.status == -1;
    }

    public void responseForErrorStatus() {
        if (this.status == -1) {
            // Runs the host callable through Utils.call and unboxes the result; only a true result
            // switches to loading, otherwise the error stays shown for another tap.
            if ((Boolean) Utils.call(this.getErrorArouseClickResponse())) {
                this.switchSceneToLoading();
            }
        }

    }

    public void setErrorArouseClickResponse(Callable<Boolean> errorArouseClickResponse) {
        this.errorArouseClickResponse = errorArouseClickResponse;
    }

    public void switchSceneToErrorArouse() {
        this.status = -1;
        ViewUtil.setVisible(new View[]{this.statusIcon, this.infoTV});
        ViewUtil.setInvisible(new View[]{this.statusLoading});
        // The message text is set after infoTV is made visible, and it is always the network-error
        // string.
        ViewUtil.applyText(this.infoTV, R.string.icr_class_network_status_error);
    }

    public void switchSceneToLoading() {
        this.status = 1;
        ViewUtil.setVisible(new View[]{this.statusLoading});
        ViewUtil.setInvisible(new View[]{this.statusIcon});
        // The message is made GONE here but only INVISIBLE in switchSceneToNone, so in the loading
        // state it takes no layout space.
        ViewUtil.setGone(new View[]{this.infoTV});
    }

    public void switchSceneToNone() {
        this.status = 0;
        ViewUtil.setInvisible(new View[]{this.statusIcon, this.statusLoading, this.infoTV});
    }
}
