/*
 * Wraps a delegate, an item index and an action code into a Runnable, so an item update or removal
 * can be handed to anything that runs Runnables. When run, action 0 calls the delegate's static
 * updateItemAction and every other code calls removeItemAction, both with the stored delegate and
 * index.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

public final class LinkMicIndexedRunnable implements Runnable {

    public final int action;
    public final LinkMicFunBtnDelegate delegate;
    public final int index;

    public LinkMicIndexedRunnable(LinkMicFunBtnDelegate delegate, int index, int action) {
        this.action = action;
        this.delegate = delegate;
        this.index = index;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                LinkMicFunBtnDelegate.updateItemAction(delegate, index);
                break;

            // Every code other than 0 lands here, so only 0 means update and anything else removes
            // the item.
            default:
                LinkMicFunBtnDelegate.removeItemAction(delegate, index);
                break;
        }
    }

}
