package com.aliyun.roompaas.classroom.lib.manager;

import android.view.View;

import com.aliyun.roompaas.base.BaseDestroy;
import com.aliyun.roompaas.base.util.ThreadUtil;
import com.aliyun.roompaas.uibase.util.AnimUtil;

/**
 * The info panel over the player: action bar, exit button and bottom group. A tap on the player shows or hides it;
 * once shown it hides itself after AUTO_HIDE_DELAY unless tapped again.
 */
public class PlayerInfoPanelManager extends BaseDestroy {
    private static final long ANIM_DURATION = 200L;
    private static final long AUTO_HIDE_DELAY = 5000L;

    private final IVisibilityChange visibilityChange;
    private final View[] panelViews;
    private boolean shown;
    private int showCount;

    public PlayerInfoPanelManager(IVisibilityChange visibilityChange, View actionBar, View exitButton, View bottomGroup) {
        this.visibilityChange = visibilityChange;
        this.panelViews = new View[]{actionBar, exitButton, bottomGroup};
    }

    /** Shows the panel, which then hides itself after a while. */
    public void init() {
        show();
    }

    public void toggleInfoPanelCore() {
        if (shown) {
            hide();
        } else {
            show();
        }
    }

    private void show() {
        shown = true;
        AnimUtil.animIn(panelViews);
        notifyChange();
        final int thisShow = ++showCount;
        ThreadUtil.postDelay(AUTO_HIDE_DELAY, () -> {
            if (shown && thisShow == showCount) {
                hide();
            }
        });
    }

    private void hide() {
        shown = false;
        AnimUtil.animOut(View.INVISIBLE, panelViews);
        notifyChange();
    }

    private void notifyChange() {
        if (visibilityChange != null) {
            visibilityChange.onChange(shown, ANIM_DURATION);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // a pending auto-hide finds a newer count and does nothing
        showCount++;
        shown = false;
    }
}
