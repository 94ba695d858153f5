/*
 * Groups three library callbacks in one class whose shared instances are told apart by kind: a
 * dialog cancel callback, a link-tap callback for HTML text views and the default footer factory
 * for pull-to-refresh layouts. Every cancel branch ends by dismissing the given dialog, so the
 * kinds differ only in the static value a branch reads beforehand, if any. Link taps always return
 * false.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alvitra.ttcloudapp.activity.DealPictureActivity;
import com.alvitra.ttcloudapp.activity.MyOrderActivity;
import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.activity.MyTestActivity;
import com.alvitra.ttcloudapp.activity.ShopActivity;
import com.alvitra.ttcloudapp.fragment.StudyTestFragment;

import app.dialog.DialogCancelListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

/**
 * Shared dialog and link callbacks; {@code kind} tells the instances apart.
 */
public final class ActivityDialogHandler implements OnClickATagListener, DialogCancelListener, DefaultRefreshFooterCreator {

    /**
     * Fixed at construction; onCancel switches on it, while onClick and createRefreshFooter ignore
     * it.
     */
    public final int kind;

    /**
     * Shared instances; kinds 0, 5 and 7 have no case of their own in onCancel and fall to the
     * default branch.
     */
    public static final ActivityDialogHandler STUDY_TEST_HANDLER = new ActivityDialogHandler(0);
    public static final ActivityDialogHandler ORDER_HANDLER = new ActivityDialogHandler(1);
    public static final ActivityDialogHandler ORDER_DETAIL_HANDLER = new ActivityDialogHandler(2);
    public static final ActivityDialogHandler TEST_HANDLER = new ActivityDialogHandler(3);
    public static final ActivityDialogHandler SHOP_HANDLER = new ActivityDialogHandler(4);
    public static final ActivityDialogHandler NOOP_HANDLER = new ActivityDialogHandler(5);
    public static final ActivityDialogHandler DISMISS_HANDLER = new ActivityDialogHandler(6);
    public static final ActivityDialogHandler STUDY_TEST_FRAGMENT_HANDLER = new ActivityDialogHandler(7);

    public ActivityDialogHandler(int kind) {
        this.kind = kind;
    }

    // DialogCancelListener: dismiss
    @Override
    public void onCancel(String res, Dialog dialog) {
        // The res text is never read; whatever the kind, the dialog passed in is the one
        // dismissed, so one instance can serve several dialogs.
        switch (kind) {
            case 1: {
                int initialStatus = MyOrderActivity.initialStatus;
                dialog.dismiss();
                break;
            }
            case 2: {
                int defaultCode = MyOrderDetailActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            }
            case 3: {
                int defaultCode = MyTestActivity.DEFAULT_CODE;
                dialog.dismiss();
                break;
            }
            case 4: {
                int defaultIndex = ShopActivity.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
            case 6: {
                dialog.dismiss();
                break;
            }
            // Reached by kinds 0, 5 and 7, and by any kind built through the public constructor
            // that has no case above.
            default: {
                int modeDefault = StudyTestFragment.MODE_DEFAULT;
                dialog.dismiss();
                break;
            }
        }
    }

    @Override
    public boolean onClick(View view, String text, String href) {
        // Nothing is done with the tapped text or href, and false is returned for every link.
        int defaultIndex = DealPictureActivity.DEFAULT_INDEX;
        return false;
    }

    // DefaultRefreshFooterCreator: the footer of every SmartRefreshLayout
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // A fresh footer is built on each call from the given context, so no footer view is shared
        // between layouts.
        return new ClassicsFooter(context);
    }
}
