/*
 * One confirm-button handler serves four screens, and the constructor used picks which one: kind 0
 * is MyTestActivity, 1 is ShopActivity, 2 is ShopFragment and 3 is StudyTestFragment. On click it
 * dismisses the dialog and then acts on the row at position in that screen's list. The two test
 * screens open StartTestActivity with the row's task ids, answer flag and time limit. The two shop
 * screens pass a one-item list to their delete method. target is stored as Object and cast back
 * according to kind, so kind and target always come from the same constructor.
 */
package v4;

import android.app.Dialog;
import app.dialog.DialogClickListener;
import com.alvitra.ttcloudapp.activity.MyTestActivity;
import com.alvitra.ttcloudapp.activity.ShopActivity;
import com.alvitra.ttcloudapp.activity.StartTestActivity;
import com.alvitra.ttcloudapp.bean.ShopListResponse;
import com.alvitra.ttcloudapp.fragment.ShopFragment;
import com.alvitra.ttcloudapp.fragment.StudyTestFragment;
import app.prefs.StringUtils;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Objects;

public final class DialogConfirmAction implements DialogClickListener {
    /**
     * Selects the branch in onClick. It is set once by the constructor and never changes.
     */
    public final int kind;
    public final Object target;
    /**
     * Index into the target's item list. It is captured when the dialog is built and read only
     * when the button is pressed.
     */
    public final int position;

    public DialogConfirmAction(MyTestActivity myTestActivity, int i) {
        this.kind = 0;
        this.target = myTestActivity;
        this.position = i;
    }

    public DialogConfirmAction(ShopActivity shopActivity, int i) {
        this.kind = 1;
        this.target = shopActivity;
        this.position = i;
    }

    public DialogConfirmAction(ShopFragment shopFragment, int i) {
        this.kind = 2;
        this.target = shopFragment;
        this.position = i;
    }

    public DialogConfirmAction(StudyTestFragment studyTestFragment, int i) {
        this.kind = 3;
        this.target = studyTestFragment;
        this.position = i;
    }

    @Override
    public final void onClick(String str, Dialog dialog) {
        // Kind 3 is handled by default, so any value other than 0, 1 or 2 is treated as a
        // StudyTestFragment target.
        switch (this.kind) {
            case 0:
                MyTestActivity myTestActivity = (MyTestActivity) this.target;
                int testPosition = this.position;
                int testDefaultCode = MyTestActivity.DEFAULT_CODE;
                Objects.requireNonNull(myTestActivity);
                // The dialog is dismissed before the row is read, so it is already closed if the
                // lookup or parsing below throws.
                dialog.dismiss();
                Intent intent = new Intent(myTestActivity, StartTestActivity.class);
                // position is read at click time and must still index the same row in
                // adapter.items. Concatenating with "" makes these extras Strings.
                intent.putExtra("taskId", "" + myTestActivity.adapter.items.get(testPosition).getTaskId());
                intent.putExtra("userTaskId", "" + myTestActivity.adapter.items.get(testPosition).getUserTaskId());
                intent.putExtra("isViewAnswer", myTestActivity.adapter.items.get(testPosition).getIsViewAnswer());
                // An empty task length sends time 0. Otherwise the string must parse as an int,
                // for example "45" becomes 45, and a non-numeric value throws
                // NumberFormatException.
                if (!StringUtils.isEmpty(myTestActivity.adapter.items.get(testPosition).getTaskLength())) {
                    intent.putExtra("time", Integer.parseInt(myTestActivity.adapter.items.get(testPosition).getTaskLength()));
                } else {
                    intent.putExtra("time", 0);
                }
                myTestActivity.startActivity(intent);
                return;
            case 1:
                ShopActivity shopActivity = (ShopActivity) this.target;
                int shopPosition = this.position;
                int shopDefaultIndex = ShopActivity.DEFAULT_INDEX;
                Objects.requireNonNull(shopActivity);
                dialog.dismiss();
                // The delete method takes a list, so the single row is wrapped in a new
                // one-element list. The row comes from shopItems, not from an adapter.
                ArrayList<ShopListResponse.DataBean> arrayList = new ArrayList<>();
                arrayList.add(shopActivity.shopItems.get(shopPosition));
                shopActivity.deleteShopItems(arrayList);
                return;
            case 2:
                ShopFragment shopFragment = (ShopFragment) this.target;
                int fragmentPosition = this.position;
                int fragmentDefaultPosition = ShopFragment.DEFAULT_VALUE;
                Objects.requireNonNull(shopFragment);
                dialog.dismiss();
                ArrayList<ShopListResponse.DataBean> fragmentItems = new ArrayList<>();
                fragmentItems.add(shopFragment.shopItems.get(fragmentPosition));
                shopFragment.deleteItems(fragmentItems);
                return;
            default:
                StudyTestFragment studyTestFragment = (StudyTestFragment) this.target;
                int studyPosition = this.position;
                int studyMode = StudyTestFragment.MODE_DEFAULT;
                Objects.requireNonNull(studyTestFragment);
                dialog.dismiss();
                // The fragment's host activity is the Intent's context. The four extras match case
                // 0 but are read from the fragment's adapter.items.
                Intent studyIntent = new Intent(studyTestFragment.getActivity(), StartTestActivity.class);
                studyIntent.putExtra("taskId", "" + studyTestFragment.adapter.items.get(studyPosition).getTaskId());
                studyIntent.putExtra("userTaskId", "" + studyTestFragment.adapter.items.get(studyPosition).getUserTaskId());
                studyIntent.putExtra("isViewAnswer", studyTestFragment.adapter.items.get(studyPosition).getIsViewAnswer());
                if (!StringUtils.isEmpty(studyTestFragment.adapter.items.get(studyPosition).getTaskLength())) {
                    studyIntent.putExtra("time", Integer.parseInt(studyTestFragment.adapter.items.get(studyPosition).getTaskLength()));
                } else {
                    studyIntent.putExtra("time", 0);
                }
                studyTestFragment.startActivity(studyIntent);
                return;
        }
    }
}
