/*
 * Bundles five library callbacks in one class whose shared instances differ by kind: dialog cancel
 * and confirm, list item click, HTML link tap and the default header factory for pull-to-refresh
 * layouts. Both dialog callbacks end by dismissing the dialog they receive, and the list click and
 * link tap change nothing on screen. Only onCancel looks at kind.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alvitra.ttcloudapp.activity.ContactActivity;
import com.alvitra.ttcloudapp.activity.MyOrderActivity;
import com.alvitra.ttcloudapp.activity.MyOrderDetailActivity;
import com.alvitra.ttcloudapp.activity.MyTaskStudentActivity;
import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.activity.SettingActivity;
import com.alvitra.ttcloudapp.activity.UserInfoActivity;
import com.alvitra.ttcloudapp.fragment.ShopFragment;

import app.dialog.DialogCancelListener;
import app.dialog.DialogClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import me.jingbin.library.ByRecyclerView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

/**
 * Shared dialog, list and link callbacks; {@code kind} tells the instances apart.
 */
public final class DialogActionHandler implements OnClickATagListener, DialogCancelListener,
        ByRecyclerView.OnItemClickListener, DefaultRefreshHeaderCreator,
        DialogClickListener {

    /**
     * Fixed at construction; onCancel is the only method that switches on it.
     */
    public final int kind;

    /**
     * DISMISS_HANDLER is also the link listener of the contact HTML view; kinds 0, 3, 7, 8, 9 and
     * 10 share the default cancel branch.
     */
    public static final DialogActionHandler DISMISS_HANDLER = new DialogActionHandler(0);
    public static final DialogActionHandler ORDER_HANDLER = new DialogActionHandler(1);
    public static final DialogActionHandler ORDER_DETAIL_HANDLER = new DialogActionHandler(2);
    public static final DialogActionHandler ATTR_HANDLER = new DialogActionHandler(3);
    public static final DialogActionHandler SEARCH_HANDLER = new DialogActionHandler(4);
    public static final DialogActionHandler SETTING_HANDLER = new DialogActionHandler(5);
    public static final DialogActionHandler USER_INFO_HANDLER = new DialogActionHandler(6);
    public static final DialogActionHandler SHOP_HANDLER = new DialogActionHandler(7);
    public static final DialogActionHandler TASK_HANDLER = new DialogActionHandler(8);
    public static final DialogActionHandler FRAGMENT_HANDLER = new DialogActionHandler(9);
    public static final DialogActionHandler CONTACT_HANDLER = new DialogActionHandler(10);

    public DialogActionHandler(int kind) {
        this.kind = kind;
    }

    // DialogCancelListener: dismiss
    @Override
    public void onCancel(String res, Dialog dialog) {
        // Each branch differs only in the static it reads and then dismisses the given dialog, so
        // a new kind without a case still closes its dialog through default.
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
            case 4: {
                int defaultValue = SearchActivity.DEFAULT_VALUE;
                dialog.dismiss();
                break;
            }
            case 5: {
                // The static reference is only read into a local and nothing is called on it, so a
                // null instance does not throw here.
                SettingActivity __instance = SettingActivity.instance;
                dialog.dismiss();
                break;
            }
            case 6: {
                int defaultType = UserInfoActivity.NO_FLAG;
                dialog.dismiss();
                break;
            }
            default: {
                int defaultPosition = ShopFragment.DEFAULT_VALUE;
                dialog.dismiss();
                break;
            }
        }
    }

    // DialogClickListener: dismiss
    @Override
    public void onClick(String res, Dialog dialog) {
        // Confirm is handled like cancel for every kind: the result text is dropped and the dialog
        // closes.
        dialog.dismiss();
    }

    // ByRecyclerView.OnItemClickListener
    @Override
    public void onClick(View view, int pos) {
        // The clicked position is not used, so tapping any row has no visible effect.
        int defaultCode = MyTaskStudentActivity.DEFAULT_CODE;
    }

    @Override
    public boolean onClick(View view, String text, String href) {
        // Returns false for each link, whatever text or href was tapped.
        int initialIndex = ContactActivity.INITIAL_INDEX;
        return false;
    }

    // DefaultRefreshHeaderCreator: the header of every SmartRefreshLayout
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // A new header is built on each call from the given context, so layouts never share one
        // header view.
        return new ClassicsHeader(context);
    }
}
