/*
 * Binds a delegate to one action code so that one of six static delegate operations can be handed
 * off as a Runnable and performed later. Codes 0 to 4 map, in order, to refreshing state, showing
 * the tip position, hiding the dialog, updating the link-mic button and resetting state. Any other
 * code dismisses the dialog. The delegate itself is passed unchanged to the chosen static method.
 */
package com.aliyun.roompaas.classroom.lib.fragment.feature;

public final class LinkMicRunnable implements Runnable {

    public final int action;
    public final LinkMicFunBtnDelegate delegate;

    public LinkMicRunnable(LinkMicFunBtnDelegate delegate, int action) {
        this.action = action;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                LinkMicFunBtnDelegate.refreshStateAction(delegate);
                break;

            case 1:
                LinkMicFunBtnDelegate.showTipPosAction(delegate);
                break;

            case 2:
                LinkMicFunBtnDelegate.hideDialogAction(delegate);
                break;

            case 3:
                LinkMicFunBtnDelegate.updateLinkMicBtnAction(delegate);
                break;

            case 4:
                LinkMicFunBtnDelegate.resetStateAction(delegate);
                break;

            // Not only code 5 reaches this branch: any value outside 0 to 4, including negatives,
            // dismisses the dialog.
            default:
                LinkMicFunBtnDelegate.dismissDialogAction(delegate);
                break;
        }
    }

}
